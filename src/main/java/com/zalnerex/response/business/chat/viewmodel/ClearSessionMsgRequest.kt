/*
 * Clears a chat session's messages on the server by POSTing the newest valid message ID for that
 * session through a blocking request helper. The helper copies the headers, body or query
 * parameters and flags onto a request proxy, runs the request synchronously, and returns whatever
 * the callback stored.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 清空会话消息记录
 */
internal fun ChatMoreDetailViewModel.clearSessionMsgRequest(sessionId: String):ResultState<*> {
    val params = XHRequestParams().apply {
        method = "POST"
        url = RequestUrl.clearSessionMsg(sessionId)

        val maxMsg = chatMsgDaoHelper.getValidMaxMsgId(sessionId, "SINGLE")
        postBody = mutableMapOf<String, String>().apply {
            // If no valid message is found, msgId is sent as "0".
            put("msgId", "${maxMsg?.msgId ?: 0L}")
        }
    }
    return syncRequest(params)
}

/**
 * 按请求参数发起同步请求，返回回调写入的结果
 */
internal fun syncRequest(params: XHRequestParams, logHint: String = ""): ResultState<*> {
    OLog.d("syncRequest", " request params：$params")

    //采用同步请求模式
    val proxy = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
    if (params.headers.isNotEmpty()) {
        for ((key, value) in params.headers) {
            proxy.addHeader(key, value)
        }
    }
    // Only methods that carry a body get it here; any other method, or a POST with a null body,
    // falls back to query parameters.
    if (params.postBody != null
        && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")
    ) {
        proxy.setRequestBody(params.postBody)
    } else {
        proxy.setQueryParams(params.queryMap)
    }
    // This flag sets the body whatever the method is.
    if (params.isNeedPostBody) {
        proxy.setRequestBody(params.postBody)
    }
    if (params.needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))

    //回调在同步请求中写入结果
    val resultState = Ref.ObjectRef<ResultState<*>>()
    proxy.setCallback(ClearSessionMsgCallback(resultState, logHint)).request()
    // This relies on request() running the callback before it returns; if neither callback method
    // ran, this line throws.
    return resultState.element!!
}
