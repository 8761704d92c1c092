/*
 * Fetches a BrowserStatusCount for the logged-in user with one blocking XHRequestProxy call and
 * returns it as a ResultState. The request parameters are filled first and then copied onto the
 * proxy. The anonymous BusinessCallBack stores either the success value or the error in a shared
 * Ref, which is read once request() returns.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.control.bean.BrowserStatusCount
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * Nothing in the body suspends, so the network call holds the caller's thread until it finishes.
 */
suspend fun browserCountByStatusRequest(): ResultState<BrowserStatusCount> {
    AppMethodBeat.i(1240)
    val xhRequestParams = XHRequestParams().apply {
        // The status filter is fixed at "0". It reaches the server only when the query branch
        // below is taken.
        this.queryMap["status"] = "0"
        this.url = RequestUrl.getBrowserCountByStatus(LoginManagerUtils.getUserId())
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
    // This picks either the body or the query. With method "POST" and a non-null postBody, only
    // the body is set and status=0 is not sent. With "GET", the queryMap is sent and postBody is
    // ignored.
    if (xhRequestParams.postBody != null && (xhRequestParams.method == "POST" || xhRequestParams.method == "PUT" || xhRequestParams.method == "PATCH")) {
        requestOkHttpProxy.setRequestBody(xhRequestParams.postBody) // post参数
    } else {
        requestOkHttpProxy.setQueryParams(xhRequestParams.queryMap) // query参数
    }
    if (xhRequestParams.isNeedPostBody){ //强行传post参数
        requestOkHttpProxy.setRequestBody(xhRequestParams.postBody)
    }
    if (xhRequestParams.needGzip) {
        requestOkHttpProxy.gzipRequestBody()
    }
    requestOkHttpProxy.tag(AllowUploadNetworkError::class.java,AllowUploadNetworkError(xhRequestParams.allowLog))

    val data = Ref.ObjectRef<ResultState<BrowserStatusCount>>()
    requestOkHttpProxy.setCallback(object : ExceptionHandle.BusinessCallBack<BrowserStatusCount>() {
        override fun success(t: BrowserStatusCount) {
            AppMethodBeat.i(1337)
            data.element = ResultState.onAppSuccess(t)
            AppMethodBeat.o(1337)
        }

        override fun onError(code: Int, msg: String) {
            AppMethodBeat.i(1343)
            OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
            data.element = ResultState.onAppError<BrowserStatusCount>(ExceptionHandle.handleException(AppException(code, msg)))
            AppMethodBeat.o(1343)
        }
    }).request()
    // This relies on setIsAsync(false) so that a callback has run by now. If neither success nor
    // onError set element, the !! throws.
    val state = data.element!!
    AppMethodBeat.o(1240)
    return state
}
