/*
 * Fetches the recently used apps for the given user id and returns them as a ResultState without
 * suspending. The caller passes userId directly, and it is used to build the URL through
 * RequestUrl.getRecentlyUsedApp. All other request settings come from a default XHRequestParams
 * and are copied onto a non-async OkHttp XHRequestProxy. The BusinessCallBack's success or onError
 * writes the local result, which the function returns after request() completes.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.control.bean.RecentlyUsedApp
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

fun recentlyUsedAppRequest(
    userId: Long
): ResultState<List<RecentlyUsedApp>> {
    AppMethodBeat.i(491)
    // Only url is assigned. Method, headers, queryMap, body and flags stay at XHRequestParams
    // defaults.
    val params = XHRequestParams().also {
        it.url = RequestUrl.getRecentlyUsedApp(
            userId
        )
    }
    OLog.d("syncRequest", " request params：$params")
    var result: ResultState<List<RecentlyUsedApp>>? = null

    val requestProxy = XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
    if (params.headers.isNotEmpty()) {
        params.headers.forEach { (key, value) -> requestProxy.addHeader(key, value) }
    }
    // A request body goes out only for POST, PUT or PATCH when postBody is non-null. Any other
    // method, or a null body, sends queryMap as query parameters instead.
    if (params.postBody != null &&
        (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")
    ) {
        requestProxy.setRequestBody(params.postBody)
    } else {
        requestProxy.setQueryParams(params.queryMap)
    }
    // This check is separate from the branch above, so isNeedPostBody sets the body even for
    // methods that took the query path.
    if (params.isNeedPostBody) {
        requestProxy.setRequestBody(params.postBody)
    }
    if (params.needGzip) {
        requestProxy.gzipRequestBody()
    }
    // The allowLog flag is passed as an AllowUploadNetworkError tag keyed by its class.
    requestProxy
        .tag<AllowUploadNetworkError>(
            AllowUploadNetworkError::class.java,
            AllowUploadNetworkError(params.allowLog)
        )
    // The request is synchronous, so the callback sets result before request() returns.
    requestProxy
        .setCallback(object : ExceptionHandle.BusinessCallBack<List<RecentlyUsedApp>>(){
            override fun success(data: List<RecentlyUsedApp>) {
                AppMethodBeat.i(1395)
                result = ResultState.onAppSuccess(data)
                AppMethodBeat.o(1395)
            }
            override fun onError(code: Int, msg: String) {
                AppMethodBeat.i(1401)
                OLog.e("syncRequest",   "${""} 失败 code:$code msg:$msg")
                // Errors are not returned raw: code and msg become an AppException, and
                // ExceptionHandle.handleException maps it before it is wrapped with onAppError.
                result = ResultState.onAppError(ExceptionHandle
                    .handleException( AppException(code, msg)))
                AppMethodBeat.o(1401)
            }
        }
    ).request()

    // A null result here, meaning no callback ran, makes !! throw NullPointerException rather than
    // return a state.
    val state = result!!
    AppMethodBeat.o(491)
    return state
}
