/*
 * Follows the same steps as the cancel-install call but targets RequestUrl.cancelUnInstallUrl().
 * It sends a PATCH with the child id, package name, current user id and a fixed source of 10, and
 * returns a ResultState. Control runs from building XHRequestParams, through a synchronous
 * XHRequestProxy builder, to a callback that fills a local result, which is returned after
 * request() finishes. Each callback method has its own AppMethodBeat enter/exit pair.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog

suspend fun cancelUnInstallRequest(childrenId: Long, packageName: String): ResultState<String> {
    // Entry marker, matched by AppMethodBeat.o(7141) just before the return; any early exit added
    // between them would leave the pair unbalanced.
    AppMethodBeat.i(7141)
    val xhRequest = XHRequestParams()
    xhRequest.url = RequestUrl.cancelUnInstallUrl()
    xhRequest.queryMap["userId"] = "$childrenId"
    xhRequest.queryMap["installationStatuses"] = "2"
    val postBody = hashMapOf<String, Any>().apply {
        put("userId", childrenId)
        put("packageName", packageName)
        val parentId = LoginManagerUtils.getUserId()
        put("parentId", parentId)
        put("source", 10)
    }
    xhRequest.postBody = postBody
    xhRequest.method = "PATCH"
    OLog.d("syncRequest", " request params：$xhRequest")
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
            if (xhRequest.postBody != null && (xhRequest.method == "POST" || xhRequest.method == "PUT" ||
                        xhRequest.method == "PATCH")
            ) {
                this.setRequestBody(xhRequest.postBody)
            } else {
                this.setQueryParams(xhRequest.queryMap)
            }
            // isNeedPostBody is checked apart from the method test above, so setRequestBody can
            // also be called for methods other than POST, PUT and PATCH.
            if (xhRequest.isNeedPostBody) {
                this.setRequestBody(xhRequest.postBody)
            }
            if (xhRequest.needGzip) {
                this.gzipRequestBody()
            }
            // The request is tagged with an AllowUploadNetworkError built from xhRequest.allowLog,
            // keyed by its class so it can be looked up by type.
            this.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(xhRequest.allowLog))
            this.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                override fun success(data: String) {
                    AppMethodBeat.i(7005)
                    result = ResultState.onAppSuccess(data)
                    AppMethodBeat.o(7005)
                }

                override fun onError(code: Int, msg: String) {
                    AppMethodBeat.i(7012)
                    OLog.e(
                        "syncRequest",
                        " 失败 code:$code msg:$msg"
                    )
                    result = ResultState.onAppError(
                        ExceptionHandle.handleException(
                            AppException(code, msg)
                        )
                    )
                    AppMethodBeat.o(7012)
                }

            })
        }.request()
    AppMethodBeat.o(7141)
    // Returns whatever a callback stored: on success the server string, on error the handled
    // AppException.
    return result!!
}
