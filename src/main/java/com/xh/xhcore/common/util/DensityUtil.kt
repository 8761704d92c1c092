package com.xh.xhcore.common.util

import android.content.res.Resources
import com.xh.xhcore.common.base.XhBaseApplication

/**
 * dp and sp to pixels with the app's (adapted) display metrics.
 */
object DensityUtil {
    private fun metrics() = (XhBaseApplication.mContext?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * metrics().density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(sp: Float): Int = (sp * metrics().scaledDensity + 0.5f).toInt()
}
