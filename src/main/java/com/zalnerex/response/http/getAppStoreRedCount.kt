/*
 * Asks the server synchronously for the red-dot count of the parent-side app store and wraps it in
 * ResultState<Int>. It follows the same build, copy, callback and read sequence as the other sync
 * requests. XHRequestParams feeds an XHRequestProxy, whose BusinessCallBack sets a local state
 * that is returned once request() finishes.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog

/**
 * 家长端应用商店 红点
 */
suspend fun getAppStoreRedCount(): ResultState<Int> {
    AppMethodBeat.i(7023)
    val params = XHRequestParams().also {
        it.url = RequestUrl.getAppInstallRedCount()
        // The logged-in user id is sent as parentId, but it reaches the request only through
        // setQueryParams on the non-body branch below.
        it.queryMap["parentId"] = LoginManagerUtils.getUserId().toString()
    }
    OLog.d("syncRequest", " request params：${params}")
    var requestProxy = XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
    if (!params.headers.isNullOrEmpty()) {
        for (entry in params.headers.entries) {
            requestProxy.addHeader(entry.key, entry.value)
        }
    }
    //如果是POST、PUT、PATCH 采用FormBody  否则为填写queryMap
    if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
        requestProxy.setRequestBody(params.postBody)
    } else {
        requestProxy.setQueryParams(params.queryMap)
    }

    if (params.isNeedPostBody) {
        //如果需要自定义body
        requestProxy.setRequestBody(params.postBody)
    }

    //是否gzip压缩
    if (params.needGzip) {
        requestProxy.gzipRequestBody()
    }

    //是否需要上传错误日志
    requestProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
    // Typed ResultState<Int> so that the success count and the error state share one variable, and
    // onError logs with an empty hint before converting.
    var resultStateValue: ResultState<Int>? = null
    requestProxy.setCallback(object : ExceptionHandle.BusinessCallBack<Int>() {
        override fun success(t: Int) {
            resultStateValue = ResultState.onAppSuccess(t)
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            OLog.e("syncRequest", "" + " 失败 code:${errorCode} msg:${errorMessage}")
            resultStateValue = ResultState.onAppError(
                ExceptionHandle.handleException(
                    AppException(
                        errorCode,
                        errorMessage
                    )
                )
            )
        }
    }).request()
    // The non-null assertion relies on one of the callback branches having run during the
    // synchronous request.
    val result=resultStateValue!!
    AppMethodBeat.o(7023)
    return result
}
