/*
 * Builds one equal-width label per star when the view is constructed, and sends each tap, as that
 * label's star count, to the callback set most recently.
 */
package com.xh.module.taskrewardpar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of star choices (1 to [MAX_STAR]); a tap reports the chosen count to the callback.
 */
class SelectStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Read when a tap happens, so taps before setCallBack do nothing.
     */
    private var callBack: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // With MAX_STAR at 3, the second label reads 2星 and a tap on it reports 2.
        for (star in 1..MAX_STAR) {
            addView(TextView(context).apply {
                text = "${star}星"
                gravity = Gravity.CENTER
                setOnClickListener { callBack?.invoke(star) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setCallBack(callBack: (Int) -> Unit) {
        this.callBack = callBack
    }

    companion object {
        const val MAX_STAR = 3
    }
}
