/*
 * Sends a blocking HTTP request built from XHRequestParams and returns its outcome as a
 * ResultState. The proxy is set up in a fixed chain: headers, then body or query parameters, then
 * an optional forced body, then optional gzip, then a logging tag and a callback. The request is
 * not async, so the callback sets the local result before request() returns.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

internal fun ChatMoreDetailViewModel.setSessionDisturbingResultState(params: XHRequestParams): ResultState<*> {
    OLog.d("syncRequest", " request params：" +params)

    var result: ResultState<*>? = null
    XHRequestProxy.createOkHttp().setServerType(
        params.serviceType
    ).setUrl(
        params.url
    ).setMethod(
        params.method
    ).setIsAsync(
        false
    ).also { requestOkHttpProxy ->
        (
                // 添加头信息
                if (params.headers.isNotEmpty()) {
                    params.headers.forEach { entry ->
                        requestOkHttpProxy.addHeader(entry.key, entry.value)
                    }
                    requestOkHttpProxy
                } else {
                    requestOkHttpProxy
                }
                )
            .let {
                // 添加请求参数
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    // A body is set only for POST, PUT or PATCH with a non-null postBody. For
                    // example, a GET always sends queryMap instead.
                    it.setRequestBody(params.postBody)
                } else {
                    it.setQueryParams(params.queryMap)
                }
            }.let {
                // When isNeedPostBody is true, postBody is set regardless of method, even after
                // query parameters were set.
                if (params.isNeedPostBody) {
                    it.setRequestBody(params.postBody)
                } else it
            }
            .let {
                if (params.needGzip) {
                    it.gzipRequestBody()
                } else it
            }.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog)).setCallback(object : ExceptionHandle.BusinessCallBack<Any?>() {
                // A success wraps the payload. An error is logged and converted through
                // ExceptionHandle.handleException into an error state.
                override fun success(t: Any?) {
                    result = ResultState.onAppSuccess(t)
                }
                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", "" + " 失败 code:" +code+" msg:"+msg)
                    result = ResultState.onAppError<Any?>(
                        ExceptionHandle.handleException(
                            AppException(code, msg)
                        )
                    )
                }
            }).request()
    }
    // This relies on success or onError having run during request(). If neither ran, the !!
    // throws.
    return result!!
}
