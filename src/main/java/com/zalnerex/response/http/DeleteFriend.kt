/*
 * Sends a synchronous DELETE request that removes a friend of the logged-in user and returns the
 * outcome as a ResultState. It builds XHRequestParams and copies them onto an OkHttp request from
 * XHRequestProxy. It also hands DeleteFriendCallback a Ref.ObjectRef that the callback fills in.
 * The function reads that holder once request() returns.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 删除好友
 *
 * @return ResultState<*>
 */
suspend fun deleteFriend(friendId: Long): ResultState<*> {
    // Matrix trace entry marker; it pairs with AppMethodBeat.o(7143) just before the return.
    AppMethodBeat.i(7143);
    val params = XHRequestParams().apply {
        // The current user id and friendId are both passed to RequestUrl.deleteFriendUrl, and no
        // query values are added here.
        url = RequestUrl.deleteFriendUrl(LoginManagerUtils.getUserId(), friendId)
        method = "DELETE"
    }
    OLog.d("syncRequest", " request params：$params")
    // Holder shared with the callback; it stays null until the callback writes a success or error
    // state.
    val result = Ref.ObjectRef<Any?>()
    XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
        .apply {
            // 添加请求头
            if (params.headers.isNotEmpty()) {
                for ((key, value) in params.headers) {
                    addHeader(key, value)
                }
            }
            // 添加POST请求body或者QueryBody
            if (params.postBody != null && (params.method == "POST"
                    || params.method == "PUT"
                    || params.method == "PATCH")
            ) {
                setRequestBody(params.postBody)
            } else {
                setQueryParams(params.queryMap)
            }
            // isNeedPostBody表示不管请求类型是什么，都需要放postBody到请求体中
            if (params.isNeedPostBody) {
                setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                gzipRequestBody()
            }
            // 添加网络请求错误是否上传参数
            tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
            setCallback(DeleteFriendCallback(result, ""))
        }.request()
    // Read right after request(), which relies on setIsAsync(false) having let the callback run
    // already; if the holder is still null, the !! throws.
    val state = result.element!! as ResultState<*>
    AppMethodBeat.o(7143);
    return state
}
