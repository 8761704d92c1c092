/*
 * Asks the server to change a device's manager by sending a PATCH. The body holds the given parent
 * and student ids plus the current user's id as managerId, and the outcome comes back as
 * ResultState<Any?>. It follows the same build, synchronous send and callback-capture path as the
 * other requests here. Unlike them, it sets no query parameters, and its success data may be null.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog

/**
 * note     : 更改设备管理员
 */
suspend fun changeAdmin(parentId: Long, studentId: Long): ResultState<Any?> {
    AppMethodBeat.i(6929)
    val xhRequest = XHRequestParams()
    xhRequest.url = RequestUrl.changeManagerUrl()
    val postBody = hashMapOf<String, Any>().apply {
        put("parentId", parentId)
        put("studentId", studentId)
        // managerId is read from LoginManagerUtils.getUserId() when the body is built; the caller
        // does not supply it.
        put("managerId", LoginManagerUtils.getUserId())
    }
    xhRequest.postBody = postBody
    xhRequest.method = "PATCH"
    OLog.d("syncRequest", " request params：$xhRequest")
    var result: ResultState<Any?>? = null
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
            // queryMap is not filled in this function, so the else branch would attach only
            // whatever XHRequestParams starts with; with PATCH and a body, the body branch is
            // taken.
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
            // Typed Any? so that a success with a null payload is still stored as an app success.
            this.setCallback(object : ExceptionHandle.BusinessCallBack<Any?>() {
                override fun success(data: Any?) {
                    AppMethodBeat.i(7046)
                    result = ResultState.onAppSuccess(data)
                    AppMethodBeat.o(7046)
                }

                override fun onError(code: Int, msg: String) {
                    AppMethodBeat.i(7052)
                    OLog.e(
                        "syncRequest",
                        " 失败 code:$code msg:$msg"
                    )
                    result = ResultState.onAppError(
                        ExceptionHandle.handleException(
                            AppException(
                                code,
                                msg
                            )
                        )
                    )
                    AppMethodBeat.o(7052)
                }

            })
        }.request()
    AppMethodBeat.o(6929)
    // The !! applies to the ResultState holder, not its payload, so a null success payload does
    // not trigger it.
    return result!!
}
