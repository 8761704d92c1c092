package com.xh.xhcore.common.http.strategy.xh.upload

/**
 * Where uploads are made: each call gives a new upload proxy.
 */
object XHUploadProxy {
    @JvmStatic
    fun createOkHttp(): XHUploadOkHttpProxy = XHUploadOkHttpProxy.createOkHttp()
}
