/*
 * Requests the ClientStatus for a given id synchronously and turns the outcome into a ResultState.
 * Only the URL is built here, from RequestUrl.getClientStatus(queryId). All other proxy settings
 * come from a fresh XHRequestParams, and the callback writes into a Ref that is read after
 * request() returns.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.control.bean.ClientStatus
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

suspend fun clientStatusRequest(queryId: Long): ResultState<ClientStatus> {
    AppMethodBeat.i(1414)
    val xhRequestParams = XHRequestParams().apply {
        this.url = RequestUrl.getClientStatus(queryId)
        OLog.d("syncRequest", " request params：$this")
    }
    val requestOkHttpProxy = XHRequestProxy.createOkHttp()
        .setServerType(xhRequestParams.serviceType) // 服务器类型
        .setUrl(xhRequestParams.url) // 请求地址
        .setMethod(xhRequestParams.method) // 请求方式
        .setIsAsync(false)
    for ((key, value) in xhRequestParams.headers) {
        requestOkHttpProxy.addHeader(key, value)
    }
    if (xhRequestParams.postBody != null && (xhRequestParams.method == "POST" || xhRequestParams.method == "PUT" || xhRequestParams.method == "PATCH")) {
        requestOkHttpProxy.setRequestBody(xhRequestParams.postBody) // post参数
    } else {
        requestOkHttpProxy.setQueryParams(xhRequestParams.queryMap) // query参数
    }
    // This runs after the if/else, so a body is attached even when the query branch was taken, and
    // both query parameters and a body may be sent.
    if (xhRequestParams.isNeedPostBody){ //强行传post参数
        requestOkHttpProxy.setRequestBody(xhRequestParams.postBody)
    }
    if (xhRequestParams.needGzip) {
        requestOkHttpProxy.gzipRequestBody()
    }
    // Attaches an AllowUploadNetworkError, keyed by its class, that carries the allowLog flag from
    // the params.
    requestOkHttpProxy.tag(AllowUploadNetworkError::class.java,AllowUploadNetworkError(xhRequestParams.allowLog))

    val data = Ref.ObjectRef<ResultState<ClientStatus>>()
    requestOkHttpProxy.setCallback(object : ExceptionHandle.BusinessCallBack<ClientStatus>() {
        override fun success(t: ClientStatus) {
            AppMethodBeat.i(1324)
            data.element = ResultState.onAppSuccess(t)
            AppMethodBeat.o(1324)
        }

        override fun onError(code: Int, msg: String) {
            AppMethodBeat.i(1332)
            OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
            // The code and message are wrapped in an AppException and passed through
            // ExceptionHandle.handleException before they become the error state.
            data.element = ResultState.onAppError<ClientStatus>(ExceptionHandle.handleException(AppException(code, msg)))
            AppMethodBeat.o(1332)
        }
    }).request()
    val state = data.element!!
    AppMethodBeat.o(1414)
    return state
}
