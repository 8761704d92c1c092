/*
 * Draws a filled circle whose color comes from id, with white text centered on it. When multiply
 * is set, two translucent copies are drawn first, offset to the right, so the avatar looks
 * stacked. The constructor stores the result of CPVDAvatar.subLast2 as text and creates an
 * anti-aliased paint. draw recomputes all geometry from the current bounds on each call. setAlpha
 * and setColorFilter change the paint state used by later draws and request a redraw.
 */
package com.sydalor.lib.utils.avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.sydalor.lib.utils.ScreenUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.provider.utils.CPVDAvatar

import kotlin.math.min

/**
 * 纯色圆形文字头像
 * @param multiply 是否有后面重叠的大头贴样式
 */
class TextAvatarMultiDrawable(text: String? = "", id: Long, multiply: Boolean = false) : Drawable() {
    /**
     * 显示名字的后面2个字
     */
    var text: String? = "";
    var id: Long = 0L
    val multiply: Boolean
    var paint: Paint
    /**
     * Holds the alpha from setAlpha, from 0 to 255. It is applied to the main circle and the text,
     * and scaled down for the back circles.
     */
    private var drawAlpha = 0xff

    /**
     * The radius is half the shorter side of bounds, so a 100 by 80 bound gives 40, and every
     * circle uses that radius.
     */
    override fun draw(canvas: Canvas) {
        AppMethodBeat.i(49533)
        //圆心为界面中心
        val radius = min(
            bounds.width(),
            bounds.height()
        ) / 2f
        paint.color = XyCPVDAvatar.getColorByUserId(id)
        if (multiply) {
            // The back circles get 0x66 scaled by drawAlpha: 102 at full alpha, and 102*128/255 =
            // 51 in integer math at drawAlpha 128. The 4dp circle is drawn before the 2dp one, and
            // the main circle goes on top of both.
            paint.alpha = 0x66 * drawAlpha / 0xff
            //画第2个半透明圆形
            canvas.drawCircle(
                bounds.exactCenterX() + ScreenUtils.dipToPX(4.0f),
                bounds.exactCenterY(),
                radius,
                paint
            )
            //画第3个半透明圆形
            canvas.drawCircle(
                bounds.exactCenterX() + ScreenUtils.dipToPX(2.0f),
                bounds.exactCenterY(),
                radius,
                paint
            )
        }
        // Use the alpha given through setAlpha for the main circle.
        paint.alpha = drawAlpha
        //画主圆形
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint)

        paint.color = Color.WHITE
        paint.alpha = drawAlpha
        // Text size is 0.74 of the radius, for example 29.6 for a radius of 40.
        paint.textSize = radius * 0.74f
        // Measured text bounds are relative to the drawing origin. Subtracting textBounds.left and
        // textBounds.top in the drawText call below shifts the glyphs so their box sits centered
        // in bounds.
        val textBounds = Rect()
        //文本内容使居中
        paint.getTextBounds(text!!, 0, text!!.length, textBounds)
        //drawText 的 y 为基线位置，减去 textBounds.top 使文字垂直居中
        canvas.drawText(
            text!!,
            bounds.left.toFloat() - textBounds.left + (bounds.width() - textBounds.width()) / 2,
            bounds.top.toFloat() - textBounds.top + (bounds.height() - textBounds.height()) / 2,
            paint
        )
        AppMethodBeat.o(49533)
    }

    override fun setAlpha(alpha: Int) {
        AppMethodBeat.i(49535)
        drawAlpha = alpha
        invalidateSelf()
        AppMethodBeat.o(49535)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        AppMethodBeat.i(49536)
        paint.colorFilter = colorFilter
        invalidateSelf()
        AppMethodBeat.o(49536)
    }

    override fun getOpacity(): Int {
        // Reports translucent because the corners outside the circle are left unpainted and alpha
        // can be lowered.
        return PixelFormat.TRANSLUCENT
    }

    init {
        AppMethodBeat.i(49171)
        this.text = CPVDAvatar.subLast2(text)
        this.id = id
        this.multiply = multiply
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        AppMethodBeat.o(49171)
    }
}
