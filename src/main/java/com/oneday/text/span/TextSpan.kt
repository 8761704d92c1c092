/*
 * Draws text under the span at a fixed pixel size and color.
 */
package com.oneday.text.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Text of [textSize] pixels in [color].
 */
class TextSpan(private val textSize: Int, private val color: Int) : MetricAffectingSpan() {

    /**
     * Measuring sets only the size, because color does not change layout.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.textSize = textSize.toFloat()
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.textSize = textSize.toFloat()
        paint.color = color
    }
}
