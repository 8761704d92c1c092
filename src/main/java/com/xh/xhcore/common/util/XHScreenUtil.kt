/*
 * Reads the width and height in pixels from the application context's current display metrics,
 * again at each call.
 */
package com.xh.xhcore.common.util

import com.xh.xhcore.common.base.XhBaseApplication

/**
 * The screen size in pixels.
 */
object XHScreenUtil {
    @JvmStatic
    fun getScreenWidth(): Int = XhBaseApplication.mContext.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = XhBaseApplication.mContext.resources.displayMetrics.heightPixels
}
