package com.xh.xhcore.common.util

import com.xh.xhcore.common.http.strategy.LogUtils

/**
 * Tagged log lines; the same rules as LogUtils.
 */
object XHLog {
    @JvmStatic fun d(tag: String?, msg: Any?) = LogUtils.d(tag, msg)
    @JvmStatic fun i(tag: String?, msg: Any?) = LogUtils.i(tag, msg)
    @JvmStatic fun w(tag: String?, msg: Any?) = LogUtils.w(tag, msg)
    @JvmStatic fun e(tag: String?, msg: Any?) = LogUtils.e(tag, msg)
}
