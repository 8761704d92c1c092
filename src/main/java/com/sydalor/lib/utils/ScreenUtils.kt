package com.sydalor.lib.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.xh.xhcore.common.base.XhBaseApplication

/**
 * Screen sizes and dp conversion.
 */
object ScreenUtils {
    @JvmStatic
    fun dipToPX(dip: Float): Int {
        val resources = XhBaseApplication.mContext?.resources ?: Resources.getSystem()
        return (dip * resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The measure spec for a popup side of [size]: unbounded for WRAP_CONTENT, else exact. */
    @JvmStatic
    fun makeDropDownMeasureSpec(size: Int): Int {
        val mode = if (size == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode)
    }
}
