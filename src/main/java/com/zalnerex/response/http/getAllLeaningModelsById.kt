/*
 * Fetches every learning model for one child with a synchronous GET and returns the callback's
 * outcome as a ResultState. Parameters are built in XHRequestParams and copied onto an
 * XHRequestProxy. The callback then stores its state in a local that is returned after request().
 * Unlike the detail request, the list is returned exactly as received, with no empty-case mapping.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.appservice.bean.LearningModelBean
import com.zalnerex.response.log.OLog

suspend fun getAllLeaningModelsById(childrenId: Long): ResultState<List<LearningModelBean>?> {
    AppMethodBeat.i(7065)
    //发同步请求 拿数据
    var params = XHRequestParams().also {
        // The child id is passed only through the URL builder, and no query parameters are added
        // here.
        it.url = RequestUrl.getAllLeaningModeUrl(childrenId)
        it.method = "GET"
    }

    OLog.d("syncRequest", " request params：${params}")
    var requestProxy = XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
    //添加请求头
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
    var resultStateValue: ResultState<List<LearningModelBean>>? = null
    requestProxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<LearningModelBean>>() {
        override fun success(t: List<LearningModelBean>) {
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
    // Taken after request() returns: success holds the list, and failure holds an error state
    // built by ExceptionHandle.handleException.
    val result=resultStateValue!!
    AppMethodBeat.o(7065)
    return result
}
