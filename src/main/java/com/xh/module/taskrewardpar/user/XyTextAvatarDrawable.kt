/*
 * Draws a text avatar: a filled circle in the colour picked from the id, with the last two
 * characters of the text centred in white on top, both at the drawable's alpha.
 */
package com.xh.module.taskrewardpar.user

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.zalnerex.provider.utils.CPVDAvatar
import com.zalnerex.provider.utils.TextAvatarDrawable
import kotlin.math.min

class XyTextAvatarDrawable(text: String, id: Long) : TextAvatarDrawable(text,id) {
    // only the last two characters are drawn
    var text: String = CPVDAvatar.subLast2(text)

    var id: Long = id

    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        // The radius fits the shorter side, so a 100x60 bound gives a 30 px circle.
        val radius = min(bounds.width(), bounds.height()) / 2f
        paint.color = XyCPVDAvatar.getColorByUserId(id)
        paint.alpha = drawAlpha
        canvas.drawCircle(bounds.exactCenterX(),bounds.exactCenterY(),radius, paint)
        // The also block sets the text size as a side effect before the colour is assigned; the
        // size is 0.74 of the radius, so radius 30 gives 22.2.
        paint.color = Color.WHITE.also { paint.textSize = (radius * 0.74f) }
        paint.alpha = drawAlpha
        val txtR = Rect().also { paint.getTextBounds(text, 0, text.length, it)  }
        // Subtracting the measured left and top offsets puts the glyph box, not the baseline, at
        // the bound's centre; the halving is integer division.
        canvas.drawText(text, bounds.left.toFloat() - txtR.left + (bounds.width() - txtR.width()) / 2 , bounds.top.toFloat() - txtR.top + (bounds.height() - txtR.height()) / 2, paint)
    }
}
