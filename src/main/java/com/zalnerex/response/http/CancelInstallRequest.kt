/*
 * Asks the server to cancel an installation for a child's package by sending a PATCH with a map
 * body, and returns the outcome as a ResultState. The request is first described as
 * XHRequestParams. Those values are then copied onto an XHRequestProxy OkHttp builder set to
 * synchronous mode. Its callback stores either the data or a converted error in a local variable,
 * which the function returns.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog

/**
 * note     : 取消安装
 */
suspend fun cancelInstallRequest(childrenId: Long, packageName: String): ResultState<String> {
    AppMethodBeat.i(6981)
    val xhRequest = XHRequestParams()
    xhRequest.url = RequestUrl.cancelInstallUrl()
    xhRequest.queryMap["userId"] = "$childrenId"
    xhRequest.queryMap["installationStatuses"] = "2"
    val postBody = hashMapOf<String, Any>().apply {
        put("userId", childrenId)
        put("packageName", packageName)
        // parentId comes from LoginManagerUtils.getUserId() when the body is built, not from a
        // parameter of this function.
        val parentId = LoginManagerUtils.getUserId()
        put("parentId", parentId)
        put("source", 10)
    }
    xhRequest.postBody = postBody
    xhRequest.method = "PATCH"
    OLog.d("syncRequest", " request params：$xhRequest")
    // Null until success or onError assigns it during request(); the final return unwraps it with
    // !!.
    var result: ResultState<String>? = null
    XHRequestProxy.createOkHttp()
        .setServerType(xhRequest.serviceType)
        .setUrl(xhRequest.url)
        .setMethod(xhRequest.method)
        .setIsAsync(false)
        .run {
            if (xhRequest.headers.isNotEmpty()) {
                xhRequest.headers.forEach {
                    this.addHeader(it.key, it.value)
                }
            }
            // Here the method is PATCH and postBody was just set, so the body branch runs and
            // queryMap is not attached. A GET, or a call with no body, would send queryMap
            // instead.
            if (xhRequest.postBody != null && (xhRequest.method == "POST" || xhRequest.method == "PUT" ||
                        xhRequest.method == "PATCH")
            ) {
                this.setRequestBody(xhRequest.postBody)
            } else {
                this.setQueryParams(xhRequest.queryMap)
            }
            if (xhRequest.isNeedPostBody) {
                this.setRequestBody(xhRequest.postBody)
            }
            if (xhRequest.needGzip) {
                this.gzipRequestBody()
            }
            this.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(xhRequest.allowLog))
            this.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                override fun success(data: String) {
                    result = ResultState.onAppSuccess(data)
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e(
                        "syncRequest",
                        " 失败 code:$code msg:$msg"
                    )
                    // The raw code and message are wrapped in AppException and passed through
                    // ExceptionHandle.handleException before they become an error ResultState.
                    result = ResultState.onAppError(
                        ExceptionHandle.handleException(
                            AppException(code, msg)
                        )
                    )
                }

            })
        }.request()
    AppMethodBeat.o(6981)
    return result!!
}
