/*
 * Builds a blocking OkHttp request from XHRequestParams, runs it on the calling thread and turns
 * the callback outcome into a ResultState. The callback stores either a success or a handled
 * AppException in a local variable, which is read after request() returns.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

/**
 * 同步请求服务器，修改消息的发送时间
 *
 * @param params         请求参数
 */
internal fun requestModifyMsgSendTime(params: XHRequestParams): ResultState<Unit?> {
    OLog.d("syncRequest", " request params："+ params.toString())
    // setIsAsync(false) makes request() block, so the callback has already run when the result is
    // read at the end.
    val requestProxy = XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)

    // 增加请求头
    if (params.headers.isNotEmpty()) {
        params.headers.forEach {
            requestProxy.addHeader(it.key, it.value)
        }
    }

    // 根据请求方式，选择设置请求体
    if (params.postBody != null
        && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")
    ) {
        requestProxy.setRequestBody(params.postBody)
    } else {
        // The query map is sent instead when postBody is null or the method is not POST, PUT or
        // PATCH.
        requestProxy.setQueryParams(params.queryMap)
    }

    // This can set a body even after the query-params branch above.
    if (params.isNeedPostBody) {
        requestProxy.setRequestBody(params.postBody)
    }
    // 是否需要使用gzip压缩body
    if (params.needGzip) {
        requestProxy.gzipRequestBody()
    }

    requestProxy.tag(
        AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog)
    )

    var resultState: ResultState<Unit?>? = null

    requestProxy.setCallback(object : ExceptionHandle.BusinessCallBack<Unit?>() {
        override fun success(response: Unit?) {
            resultState = ResultState.onAppSuccess(response)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
            resultState = ResultState.onAppError(
                ExceptionHandle.handleException(AppException(code, msg)))
        }
    })
        .request()

    // Throws NullPointerException if neither callback method ran during request().
    return resultState!!
}
