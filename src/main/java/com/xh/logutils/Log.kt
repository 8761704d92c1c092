package com.xh.logutils

import com.xh.xhcore.common.http.strategy.LogUtils

/**
 * Module log lines; the same rules as LogUtils.
 */
object Log {
    @JvmStatic
    fun d(tag: String?, msg: String?) = LogUtils.d(tag, msg)
}
