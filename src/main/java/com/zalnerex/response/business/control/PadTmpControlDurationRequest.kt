/*
 * Fetches the temporary pad control duration for one student and returns it as a ResultState
 * without suspending. The URL comes from RequestUrl.getPadTmpControlDuration, and the other
 * request settings come from a default XHRequestParams. They are copied onto a non-async OkHttp
 * XHRequestProxy. A BusinessCallBack then stores either the parsed PadTmpControlDuration or a
 * handled error in the local result, and the function returns that value once request() is done.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.control.bean.PadTmpControlDuration
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

fun padTmpControlDurationRequest(
    studentId: Long
): ResultState<PadTmpControlDuration> {
    AppMethodBeat.i(971)
    // Only url is set here. The method, headers, body and flags keep XHRequestParams defaults.
    val params = XHRequestParams().also {
        it.url = RequestUrl.getPadTmpControlDuration(studentId)
    }
    OLog.d("syncRequest", " request params：$params")
    var result: ResultState<PadTmpControlDuration >? = null

    val requestProxy = XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
    if (params.headers.isNotEmpty()) {
        params.headers.forEach { (key, value) -> requestProxy.addHeader(key, value) }
    }
    // A body is used only for POST, PUT or PATCH with a non-null postBody. Otherwise queryMap is
    // attached as query parameters.
    if (params.postBody != null &&
        (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")
    ) {
        requestProxy.setRequestBody(params.postBody)
    } else {
        requestProxy.setQueryParams(params.queryMap)
    }
    // This runs after the branch above and sets postBody as the body whenever isNeedPostBody is
    // true, whatever the method.
    if (params.isNeedPostBody) {
        requestProxy.setRequestBody(params.postBody)
    }
    if (params.needGzip) {
        requestProxy.gzipRequestBody()
    }
    // allowLog is attached as an AllowUploadNetworkError tag keyed by that class.
    requestProxy
        .tag<AllowUploadNetworkError>(
            AllowUploadNetworkError::class.java,
            AllowUploadNetworkError(params.allowLog)
        )
    // The request is synchronous, so the callback sets result before request() returns.
    requestProxy
        .setCallback(object : ExceptionHandle.BusinessCallBack<PadTmpControlDuration>(){
            override fun success(data: PadTmpControlDuration) {
                AppMethodBeat.i(1395)
                result = ResultState.onAppSuccess(data)
                AppMethodBeat.o(1395)
            }
            override fun onError(code: Int, msg: String) {
                AppMethodBeat.i(1401)
                OLog.e("syncRequest",   "${""} 失败 code:$code msg:$msg")
                // The code and msg are logged, then turned into an AppException and mapped by
                // ExceptionHandle.handleException into the error state.
                result = ResultState.onAppError(ExceptionHandle
                    .handleException( AppException(code, msg)))
                AppMethodBeat.o(1401)
            }
        }
    ).request()

    // This needs one of the callbacks to have run; a null result makes !! throw
    // NullPointerException.
    val state = result!!
    AppMethodBeat.o(971)
    return state
}
