package com.zalnerex.provider.core

import com.xh.xhcore.common.config.XHAppConfigProxy

/**
 * The app as the shared provider knows it.
 */
object CPVDManager {
    /** The app's id (its code at the platform). */
    @JvmStatic
    val appCode: String
        get() = XHAppConfigProxy.getInstance().appId
}
