/*
 * Sends one blocking HTTP request built from XHRequestParams and returns the app-use-time config
 * wrapped in a ResultState. The request proxy is configured from the params, then
 * SyncRequestCallback writes the outcome into a shared Ref holder, which is read once request()
 * returns.
 */
package com.zalnerex.response.business.control

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.control.bean.AppUseTimeConfigBean
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

import kotlin.jvm.internal.Ref

suspend fun requestParentConfig(params: XHRequestParams): ResultState<AppUseTimeConfigBean> {
    OLog.d("syncRequest", " request params：$params")
    val xhRequestProxy =
        XHRequestProxy.createOkHttp().setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
    if (params.headers.isNotEmpty()) {
        for (map in params.headers) {
            xhRequestProxy.addHeader(map.key, map.value)
        }
    }
    // A body is sent only for POST, PUT or PATCH with a non-null body; otherwise, for example on a
    // GET, the query map is used.
    if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
        xhRequestProxy.setRequestBody(params.postBody)
    } else {
        xhRequestProxy.setQueryParams(params.queryMap)
    }
    // This check runs after the branch above, so isNeedPostBody also sets the body for methods
    // that took the query-map path.
    if (params.isNeedPostBody) {
        xhRequestProxy.setRequestBody(params.postBody)
    }
    if (params.needGzip) {
        xhRequestProxy.gzipRequestBody()
    }

    xhRequestProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
    // The request runs synchronously, so the callback has filled the result once request() returns
    val ref: Ref.ObjectRef<Any?> = Ref.ObjectRef<Any?>()
    xhRequestProxy.setCallback(SyncRequestCallback(ref, "")).request()
    // The !! throws if no callback filled the holder.
    @Suppress("UNCHECKED_CAST")
    return ref.element!! as ResultState<AppUseTimeConfigBean>
}
