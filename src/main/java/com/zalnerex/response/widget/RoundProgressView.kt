/*
 * Draws a horizontal progress bar as a rounded rectangle filled from the left edge. Callers set
 * the value through setProgress, which clamps it and requests a redraw; onDraw then turns the
 * stored percentage into the filled width.
 */
package com.zalnerex.response.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class RoundProgressView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The lazy paint reads this value only on its first use, so changing it after the first draw
     * does not change the bar's colour.
     */
    internal var progressColor: Int = Color.parseColor("#4297E6")

    private val paint: Paint by lazy {
        Paint().apply {
            color = progressColor
        }
    }

    private var progress: Int = 0

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (null == canvas) {
            return
        }
        val viewWidth = width
        if (viewWidth <= 0) {
            return
        }
        val viewHeight = height
        if (viewHeight <= 0) {
            return
        }
        // Half of the shorter side gives pill-shaped ends. For example, 300x40 gives a radius of
        // 20.
        val cornerRadius: Int = if (viewWidth > viewHeight) {
            viewHeight / 2
        } else {
            viewWidth / 2
        }
        // The right edge scales the view width by the percentage. For example, width 200 at
        // progress 40 gives 80f, and progress 0 draws a zero-width rectangle.
        canvas.drawRoundRect(
                0f,
                0f,
                viewWidth * progress / 100f,
                viewHeight.toFloat(),
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                paint)
    }

    /**
     * Values below 0 become 0 and values above 100 become 100, so the drawn width never exceeds
     * the view.
     */
    fun setProgress(progress: Int) {
        var validProgress = progress
        if (validProgress < 0) {
            validProgress = 0
        } else if (validProgress > 100) {
            validProgress = 100
        }
        this.progress = validProgress
        invalidate()
    }
}
