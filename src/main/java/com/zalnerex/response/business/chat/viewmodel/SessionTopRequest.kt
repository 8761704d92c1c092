/*
 * Builds and runs a blocking HTTP call that pins a session and returns the outcome as a
 * ResultState. Settings from XHRequestParams are copied onto the proxy, SessionTopCallback fills a
 * Ref cell, and the value is read once request() returns.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.chat.entity.resp.SessionTopRespBean
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 会话列表置顶 请求
 */

internal suspend fun sessionTopRequest(headParams: XHRequestParams): ResultState<SessionTopRespBean> {
    AppMethodBeat.i(3183)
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
    // Query parameters are used unless there is a body and the method is POST, PUT or PATCH. For
    // example, a GET with a body sends queryMap, and so does a POST with a null body.
    if (localPostBody == null || !(headParams.method == "POST" || headParams.method == "PUT" || headParams.method == "PATCH")) {
        okHttpProxy.setQueryParams(headParams.queryMap)
    } else {
        okHttpProxy.setRequestBody(headParams.postBody)
    }
    if (headParams.isNeedPostBody) {
        okHttpProxy.setRequestBody(headParams.postBody)
    }
    if (headParams.needGzip) {
        okHttpProxy.gzipRequestBody()
    }
    okHttpProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(headParams.allowLog))
    val baseResp = Ref.ObjectRef<ResultState<SessionTopRespBean>>()
    okHttpProxy.setCallback(SessionTopCallback(baseResp, ""))
            .request()
    // setIsAsync(false) makes request() synchronous, so the callback has filled the cell before
    // this read; the !! throws NullPointerException if neither callback method ran.
    val state = baseResp.element!!
    AppMethodBeat.o(3183)
    return state
}
