/*
 * Sends a PATCH that sets the status of one relation request for the logged-in manager and returns
 * the server's reply as a ResultState. The body is a map of managerId, requestId and status, sent
 * to the relation apply list URL. The proxy runs with setIsAsync(false), so request() returns only
 * after the callback has stored a success or an error in syncResult. Failures are logged and
 * passed through ExceptionHandle.handleException.
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog

suspend fun changeRelationStatus(requestId: Long, status: Int): ResultState<*> {
    val params: XHRequestParams = XHRequestParams()
    params.url = RequestUrl.relationApplyListUrl
    val requestBody = HashMap<String, Any?>()
    // managerId is sent as a string, while requestId and status keep their numeric types in the
    // map.
    requestBody["managerId"] = LoginManagerUtils.getUserId().toString()
    requestBody["requestId"] = requestId
    requestBody["status"] = status
    params.postBody = requestBody
    params.method = "PATCH"

    OLog.d("syncRequest", " request params：$params")
    val proxy: XHRequestOkHttpProxy = XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
    if (params.headers.isNotEmpty()) {
        for ((key, value) in params.headers) {
            proxy.addHeader(key, value)
        }
    }
    // PATCH is one of the body-carrying methods, so the map goes in as the request body rather
    // than as query parameters.
    if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
        proxy.setRequestBody(params.postBody)
    } else {
        proxy.setQueryParams(params.queryMap)
    }
    if (params.isNeedPostBody) {
        proxy.setRequestBody(params.postBody)
    }
    if (params.needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
    // the request runs synchronously, so the callback has set syncResult when request() returns
    var syncResult: ResultState<Any?>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<Any?>() {
        override fun success(t: Any?) {
            syncResult = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
            syncResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        }
    }).request()
    // The result is returned unchanged; if no callback ran, !! throws NullPointerException.
    return syncResult!!
}
