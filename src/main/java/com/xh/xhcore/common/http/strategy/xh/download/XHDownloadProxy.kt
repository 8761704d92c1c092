package com.xh.xhcore.common.http.strategy.xh.download

/**
 * Where downloads are made: each call gives a new download proxy.
 */
object XHDownloadProxy {
    @JvmStatic
    fun createOkHttp(): XHDownloadOkHttpProxy = XHDownloadOkHttpProxy()
}
