/*
 * Posts a parent's comment on a focus entry and returns the server's reply string as a
 * ResultState. The body is a map holding focusId, which may be null, and the ParentDetailComment
 * object, sent as a blocking POST through an OkHttp proxy. The callback is typed to String, so on
 * success syncResult holds the reply text. On failure the code and message are logged and
 * converted by ExceptionHandle.handleException.
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.good_habit.bean.ParentDetailComment
import com.zalnerex.response.log.OLog

//提交家长对该学生的评语
suspend fun commitParentComment(focusId: String?, comment: ParentDetailComment): ResultState<String> {
    val params: XHRequestParams = XHRequestParams()
    params.url = RequestUrl.commitParentCommentUrl
    val requestBody = HashMap<String, Any?>()
    requestBody["focusId"] = focusId
    requestBody["parentComment"] = comment

    params.postBody = requestBody
    params.method = "POST"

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
    // A POST with a non-null map always takes the body branch here.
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
    var syncResult: ResultState<String>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
        override fun success(t: String) {
            syncResult = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
            syncResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        }
    }).request()
    // If neither callback set syncResult, !! throws NullPointerException.
    return syncResult!!
}
