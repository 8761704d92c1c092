/*
 * Queries the server for a child's install-finished count on the IO dispatcher and returns it as a
 * ResultState. It fills XHRequestParams, copies them onto an OkHttp proxy, then fires a non-async
 * request. That request's callback stores the outcome in a local variable, which is returned after
 * request() comes back.
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询安装完成数
 */
suspend fun requestInstallFinishedCount(childrenId: Long): ResultState<Int> = withContext(Dispatchers.IO) {
    val requestParams = XHRequestParams().apply {
        url = RequestUrl.requestInstallFinishedCountUrl()
        // The Long id is sent as text, e.g. 42 becomes "42".
        queryMap["userId"] = childrenId.toString()
        queryMap["installationStatuses"] = "2"
    }
    OLog.d("syncRequest", " request params：$requestParams")
    val proxy: XHRequestOkHttpProxy = XHRequestProxy.createOkHttp().setServerType(requestParams.serviceType)
        .setUrl(requestParams.url)
        .setMethod(requestParams.method)
        .setIsAsync(false)
    if (requestParams.headers.isNotEmpty()) {
        for ((key, value) in requestParams.headers) {
            proxy.addHeader(key, value)
        }
    }
    // No body is set here, so unless XHRequestParams supplies one by default, the else branch
    // sends queryMap (userId and installationStatuses) as query parameters.
    if (requestParams.postBody != null && (requestParams.method == "POST"
            || requestParams.method == "PUT" || requestParams.method == "PATCH")) {
        proxy.setRequestBody(requestParams.postBody)
    } else {
        proxy.setQueryParams(requestParams.queryMap)
    }
    if (requestParams.isNeedPostBody) {
        proxy.setRequestBody(requestParams.postBody)
    }
    if (requestParams.needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestParams.allowLog))
    // Filled only by the callback; if neither success nor onError runs before request() returns,
    // the !! below throws NullPointerException.
    var result: ResultState<Int>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<Int>() {
            override fun success(t: Int) {
                result = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
                // The server code and message are wrapped in AppException and passed through
                // ExceptionHandle before becoming an error state.
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        })
        .request()
    result!!
}
