/*
 * Draws a default avatar as a filled circle in a color chosen from the id, with the text drawn in
 * white and centered on it. Both drawing passes share one Paint, so color, alpha and size are
 * reset before each pass.
 */
package com.sydalor.lib.utils.avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import com.zalnerex.provider.utils.CPVDAvatar
import com.zalnerex.provider.utils.TextAvatarDrawable

/**
** @Description: 默认头像
 */
class XyTextAvatarDrawable(var text: String, var id: Long) : TextAvatarDrawable(text, id) {
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Runs once at construction and replaces text with the result of CPVDAvatar.subLast2,
        // which is what draw renders.
        text = CPVDAvatar.subLast2(text)
    }

    override fun draw(canvas: Canvas) {
        // The radius fits the smaller side; for example, 100x80 bounds give a radius of 40.
        val radius =
            Math.min(bounds.width(), bounds.height()) / 2f
        paint.color = XyCPVDAvatar.getColorByUserId(id)
        paint.alpha = drawAlpha
        canvas.drawCircle(
            bounds.exactCenterX(), bounds.exactCenterY(), radius,
            paint
        )
        paint.color = Color.WHITE
        paint.alpha = drawAlpha
        // Text size scales with the circle; a radius of 40 gives 29.6.
        paint.textSize = radius * 0.74f
        val textBounds = Rect()
        paint.getTextBounds(text, 0,text.length, textBounds)
        // Subtracting textBounds.left and top moves from the measured glyph box back to the
        // drawing origin, so the glyphs are centered and not the baseline. The leftover space is
        // halved with integer division.
        val textCenterX: Float = bounds.left.toFloat() - textBounds.left + (bounds.width() - textBounds.width()) / 2
        val textCenterY: Float = bounds.top.toFloat() - textBounds.top + (bounds.height() - textBounds.height()) / 2
        canvas.drawText(text, textCenterX, textCenterY, paint)
    }

}
