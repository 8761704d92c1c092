/*
 * Deletes a mode for a child through a synchronous DELETE request and returns a
 * ResultState<String>. The child id goes to RequestUrl.deleteUserModelUrl, while packageName and
 * modeId go into the query map. The request is built the same way as in the other delete calls,
 * and DeleteUserModelCallback fills the shared holder that is read after request() returns.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 删除模式
 *
 * @return ResultState<String>
 */
suspend fun deleteUserModel(childrenId: Long, packageName: String, modeId: String): ResultState<String> {
    AppMethodBeat.i(7172);
    val params = XHRequestParams()
        .apply {
            url = RequestUrl.deleteUserModelUrl(childrenId)
            queryMap.apply {
                put("packageName", packageName)
                put("modeId", modeId)
            }
            method = "DELETE"
        }
    OLog.d("syncRequest", " request params：$params")
    val result = Ref.ObjectRef<Any?>()
    XHRequestProxy.createOkHttp().setServerType(params.serviceType).setUrl(params.url)
        .setMethod(params.method).setIsAsync(false).apply {
            if (params.headers.isNotEmpty()) {
                for ((key, value) in params.headers) {
                    addHeader(key, value)
                }
            }
            if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                setRequestBody(params.postBody)
            } else {
                // With the method fixed to DELETE the POST/PUT/PATCH test is false, so packageName
                // and modeId are sent as query parameters.
                setQueryParams(params.queryMap)
            }
            if (params.isNeedPostBody) {
                setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                gzipRequestBody()
            }
            tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
            setCallback(DeleteUserModelCallback(result, ""))
        }.request()
    // The callback stores a ResultState built from Any? data, so this cast is unchecked. Its
    // String type argument is erased and not verified at runtime.
    @Suppress("UNCHECKED_CAST")
    val state = result.element!! as ResultState<String>
    AppMethodBeat.o(7172);
    return state
}
