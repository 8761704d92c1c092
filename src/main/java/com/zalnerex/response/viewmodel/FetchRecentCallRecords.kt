/*
 * Sends a blocking HTTP request built from XHRequestParams and turns the callback's outcome into a
 * ResultState for the caller. The builder is set non-async, and the function relies on one of the
 * two callbacks storing into the local result before request() returns; it then reads and casts
 * that value. Errors are logged and wrapped through ExceptionHandle before being stored.
 */
package com.zalnerex.response.viewmodel

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

/**
 * 拉取最近电话记录
 */
suspend fun MainViewModel.fetchRecentCallRecords(params: XHRequestParams): ResultState<RecentCallRecordResponse> {
    OLog.d("syncRequest", " request params：$params")
    // 同步请求，结果由回调写入
    var result: ResultState<*>? = null
    XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
        .apply {
            if (params.headers.isNotEmpty()) {
                params.headers.forEach {
                    this.addHeader(it.key, it.value)
                }
            }
            // A body is sent only for POST, PUT or PATCH with a non-null postBody; any other case,
            // such as a GET with a body, sends queryMap instead.
            if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                setRequestBody(params.postBody)
            }else {
                setQueryParams(params.queryMap)
            }
            // This applies postBody whatever the method, so a GET can carry both query params and
            // a body.
            if (params.isNeedPostBody) {
                setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                gzipRequestBody()
            }
            tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        }.setCallback(object : ExceptionHandle.BusinessCallBack<RecentCallRecordResponse>() {
            override fun success(t: RecentCallRecordResponse?) {
                result = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", " 失败 code:$code msg:${msg}")
                result = ResultState.onAppError<Any>(
                    ExceptionHandle.handleException(
                        AppException(code, msg)
                    )
                )
            }
        }).request()
    // onError stores a ResultState<Any>, so this cast is unchecked; if no callback ran, the
    // non-null assertion throws.
    @Suppress("UNCHECKED_CAST")
    return result!! as ResultState<RecentCallRecordResponse>
}
