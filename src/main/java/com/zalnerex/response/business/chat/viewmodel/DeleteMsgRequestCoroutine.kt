/*
 * Sends a request described by XHRequestParams through XHRequestProxy with async turned off, and
 * returns the ResultState that the callback leaves in a shared holder.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 同步发起删除请求，返回请求结果
 */
internal class DeleteMsgRequestCoroutine(private val params: XHRequestParams) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): ResultState<Unit> {
        OLog.d("syncRequest", " request params：$params")
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                proxy.addHeader(key, value)
            }
        }
        // A body goes out only for POST, PUT or PATCH when one is set; every other case sends
        // queryMap as query parameters.
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        // isNeedPostBody attaches the body whatever the method, even after query parameters were
        // set above.
        if (params.isNeedPostBody) {
            proxy.setRequestBody(params.postBody)
        }
        if (params.needGzip) {
            proxy.gzipRequestBody()
        }
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        val result = Ref.ObjectRef<Any>()
        proxy.setCallback(DeleteMsgSyncRequestCallback(result, "")).request()
        // This relies on the callback having filled the holder by the time request() returns; an
        // empty holder makes the !! throw a NullPointerException.
        return result.element!! as ResultState<Unit>
    }
}
