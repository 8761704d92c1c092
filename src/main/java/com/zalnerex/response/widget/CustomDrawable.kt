package com.zalnerex.response.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Draws another drawable with a hole cut out along srcPath (the highlighted part of a guide page).
 */
class CustomDrawable(private val srcDrawable: Drawable?) : Drawable() {
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var srcPath: Path? = null

    fun setSrcPath(path: Path) {
        srcPath = path
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val layer = canvas.saveLayer(RectF(bounds), null)
        srcDrawable?.let {
            it.bounds = bounds
            it.draw(canvas)
        }
        srcPath?.let { canvas.drawPath(it, clearPaint) }
        canvas.restoreToCount(layer)
    }

    override fun setAlpha(alpha: Int) {
        srcDrawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        srcDrawable?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
