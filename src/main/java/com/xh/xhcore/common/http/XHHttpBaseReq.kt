package com.xh.xhcore.common.http

import com.xh.networkclient.HttpRequest
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy

/**
 * One-call requests: [data] goes as the JSON body (or, for GET and DELETE, nothing), the answer to
 * [callback] on the main thread.
 */
object XHHttpBaseReq {
    /** Starts the request and returns its id. */
    @JvmStatic
    fun <T> requestWithObject(
        url: String,
        method: HttpRequest.RequestMethod,
        data: Any?,
        callback: XHRequestCallBack.HttpCallBack<T>
    ): Int = XHRequestProxy.createOkHttp()
        .setUrl(url)
        .setMethod(method.name)
        .setRequestBody(data)
        .setCallback(callback)
        .request()
        .id
}
