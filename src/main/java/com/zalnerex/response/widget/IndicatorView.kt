/*
 * Inflates layout_indicator into itself as a single indicator item. setCustomSelect sets the
 * selected state of both the root and the image view together. The views are found by id with safe
 * calls, so a missing one is skipped.
 */
package com.zalnerex.response.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalnerex.response.R

class IndicatorView(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_indicator, this, true)
    }

    /**
     * 设置样式
     * @param flag 是否选中
     */
    fun setCustomSelect(flag: Boolean) {
        findViewById<FrameLayout>(R.id.fl_root)?.isSelected = flag
        findViewById<ImageView>(R.id.iv_ll)?.isSelected = flag
    }

}
