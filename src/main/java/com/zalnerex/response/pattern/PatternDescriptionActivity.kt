/*
 * Shows a static mode description screen; it only sets the layout and status bar color, and
 * initView does nothing.
 */
package com.zalnerex.response.pattern

import androidx.core.content.ContextCompat
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity

/**
 * 说明：情境模式描述界面
 */
class PatternDescriptionActivity : BaseVmActivity<BaseViewModel>() {
    override fun statusBarColor() = ContextCompat.getColor(this, R.color.bg_color)
    override fun getLayoutResId() = R.layout.activity_pattern_description
    override fun initView() {}
}
