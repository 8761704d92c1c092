package com.zalnerex.launcher.common.util

import android.view.View
import com.zalnerex.response.R

/** RippleUtil.convertToRippleDrawable as an extension. */
fun View.convertToRippleDrawable(pressed: Int = R.color.color_1A000000) =
    RippleUtil.convertToRippleDrawable(this, pressed)

/** RippleUtil.convertToRippleDrawableWithoutBackground as an extension. */
fun View.convertToRippleDrawableWithoutBackground(pressed: Int = R.color.color_1A000000) =
    RippleUtil.convertToRippleDrawableWithoutBackground(this, pressed)
