/*
 * Sends a blocking DELETE for one session and turns the outcome into a ResultState. Settings come
 * from a fresh XHRequestParams with url and method overridden, and they are copied onto an OkHttp
 * proxy. The proxy's callback writes into a shared reference that is read once request() returns.
 */
package com.zalnerex.response.business.session.viewmodel

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 请求删除会话
 */
internal fun requestDeleteSession(sessionId: String, sessionType: String): ResultState<Unit> {
    val params = XHRequestParams()
    params.url = RequestUrl.deleteSession(sessionId, sessionType)
    params.method = "DELETE"
    OLog.d("syncRequest", " request params：$params")
    // setIsAsync(false) makes request() run on the calling thread, so the callback has filled
    // result before it is read below.
    val proxy = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
        .setUrl(params.url).setMethod(params.method).setIsAsync(false)
    //添加header
    if (params.headers.isNotEmpty()) {
        for ((key, value) in params.headers) {
            proxy.addHeader(key, value)
        }
    }
    //post body
    if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
        proxy.setRequestBody(params.postBody)
    } else {
        proxy.setQueryParams(params.queryMap)
    }
    //post body
    if (params.isNeedPostBody) {
        proxy.setRequestBody(params.postBody)
    }
    if (params.needGzip) {
        proxy.gzipRequestBody()
    }
    // 标记是否支持上传日志
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))

    val result = Ref.ObjectRef<Any?>()
    proxy.setCallback(DeleteSessionSyncCallback(result, "")).request()
    // The element is typed Any?, so it is cast to the ResultState that callers expect.
    return result.element!! as ResultState<Unit>
}
