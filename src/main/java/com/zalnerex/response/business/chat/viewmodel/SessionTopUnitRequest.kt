/*
 * Runs a blocking session-pinning request whose response body is ignored and returns a
 * ResultState<Unit>. Parameters are applied to the proxy in the same order as in
 * sessionTopRequest. SessionTopUnitCallback writes the outcome into a Ref cell, which is read
 * after the synchronous request() returns.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 会话列表置顶 请求
 */

internal suspend fun sessionTopUnitRequest(headParams: XHRequestParams): ResultState<Unit> {
    AppMethodBeat.i(3435)
    OLog.d("syncRequest", " request params：${headParams}")
    val okHttpProxy = XHRequestProxy.createOkHttp()
            .setServerType(headParams.serviceType)
            .setUrl(headParams.url)
            .setMethod(headParams.method)
            .setIsAsync(false)

    if (headParams.headers.isNotEmpty()) {
        for (entry in headParams.headers) {
            okHttpProxy.addHeader(entry.key, entry.value)
        }
    }

    val localPostBody: Any? = headParams.postBody
    if (localPostBody == null || !(headParams.method == "POST" || headParams.method == "PUT" || headParams.method == "PATCH")) {
        okHttpProxy.setQueryParams(headParams.queryMap)
    } else {
        okHttpProxy.setRequestBody(headParams.postBody)
    }
    // isNeedPostBody sets the body even when query parameters were chosen above, so a GET with
    // this flag carries both queryMap and postBody.
    if (headParams.isNeedPostBody) {
        okHttpProxy.setRequestBody(headParams.postBody)
    }
    if (headParams.needGzip) {
        okHttpProxy.gzipRequestBody()
    }
    okHttpProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(headParams.allowLog))
    val baseResp = Ref.ObjectRef<ResultState<Unit>>()
    okHttpProxy.setCallback(SessionTopUnitCallback(baseResp, "")).request()
    // This read depends on the callback having run inside the synchronous request(); if it did
    // not, the !! throws NullPointerException.
    val state = baseResp.element!!
    AppMethodBeat.o(3435)
    return state
}
