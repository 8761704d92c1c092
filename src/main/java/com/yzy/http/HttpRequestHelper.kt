package com.yzy.http

/**
 * Switches for the module request layer.
 */
object HttpRequestHelper {

    /**
     * When on, ApiRequestHelper logs each request and its outcome.
     */
    @Volatile
    var isPrintLog: Boolean = true
        private set

    fun setPrintLog(printLog: Boolean) {
        isPrintLog = printLog
    }
}
