package com.xh.xhcore.common.http.strategy.xh.request

/**
 * Where requests are made: each call gives a new OkHttp request proxy. The typed form only names
 * the answer's type for the reader; the callback's type argument decides how the answer is parsed.
 */
object XHRequestProxy {
    @JvmStatic
    fun createOkHttp(): XHRequestOkHttpProxy = XHRequestOkHttpProxy.createOkHttp()

    @JvmStatic
    @JvmName("createTypedOkHttp")
    fun <T> createOkHttp(): XHRequestOkHttpProxy = XHRequestOkHttpProxy.createOkHttp()
}
