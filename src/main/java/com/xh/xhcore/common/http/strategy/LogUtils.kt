package com.xh.xhcore.common.http.strategy

import android.util.Log
import com.xh.xhcore.common.config.XHAppConfigProxy

/**
 * Log lines of the app under one default tag. Verbose, debug and info lines are written only in a
 * debug build (BaseXHAppConfig.isAppBuildTypeDebug); warnings and errors always.
 */
object LogUtils {
    private const val TAG = "XHLog"

    private fun debug(): Boolean = XHAppConfigProxy.getInstance().isAppBuildTypeDebug

    @JvmStatic fun v(msg: Any?) = v(TAG, msg)
    @JvmStatic fun v(tag: String?, msg: Any?) {
        if (debug()) Log.v(tag ?: TAG, msg.toString())
    }

    @JvmStatic fun d(msg: Any?) = d(TAG, msg)
    @JvmStatic fun d(tag: String?, msg: Any?) {
        if (debug()) Log.d(tag ?: TAG, msg.toString())
    }

    @JvmStatic fun i(msg: Any?) = i(TAG, msg)
    @JvmStatic fun i(tag: String?, msg: Any?) {
        if (debug()) Log.i(tag ?: TAG, msg.toString())
    }

    @JvmStatic fun w(msg: Any?) = w(TAG, msg)
    @JvmStatic fun w(tag: String?, msg: Any?) {
        Log.w(tag ?: TAG, msg.toString())
    }

    @JvmStatic fun e(msg: Any?) = e(TAG, msg)
    @JvmStatic fun e(tag: String?, msg: Any?) {
        Log.e(tag ?: TAG, msg.toString())
    }
}
