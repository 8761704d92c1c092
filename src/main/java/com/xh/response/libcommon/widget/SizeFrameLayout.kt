/*
 * Caps a FrameLayout's measured size by rewriting the measure specs before FrameLayout's own
 * measuring sees them.
 */
package com.xh.response.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A FrameLayout no larger than [maxWidth] x [maxHeight] (0 = no limit).
 */
class SizeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Setting maxHeight or maxWidth directly takes effect at the next layout; changeMaxHeight and
     * changeMaxWidth also request one.
     */
    var maxHeight: Int = 0

    var maxWidth: Int = 0

    fun changeMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        requestLayout()
    }

    fun changeMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight))
    }

    private fun limit(measureSpec: Int, max: Int): Int {
        // A max of 0 or below leaves the spec as given.
        if (max <= 0) return measureSpec
        val size = View.MeasureSpec.getSize(measureSpec)
        return when (View.MeasureSpec.getMode(measureSpec)) {
            // An unbounded spec becomes at most max. Other modes keep their mode with the smaller
            // size, e.g. EXACTLY 800 with max 500 gives EXACTLY 500.
            View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
            else -> View.MeasureSpec.makeMeasureSpec(minOf(size, max), View.MeasureSpec.getMode(measureSpec))
        }
    }
}
