/*
 * Cancels a scheduled chat message by sending its token in a POST to a URL built from the
 * message's session id. The network call runs on Dispatchers.IO through a synchronous
 * XHRequestProxy whose callback fills a local ResultState. On success, the message is published to
 * deleteChatMsg and then deleted locally by chatMsgHelper on Dispatchers.DB. On error, a toast is
 * shown and nothing is deleted.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.chat.entity.req.CancelScheduleMsgReqBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatDetailViewModel.cancelScheduledMsgTask(chatMsg: ChatMsg) {
    AppMethodBeat.i(3142)
    val bean = CancelScheduleMsgReqBean(chatMsg.token)
    val params = XHRequestParams().apply {
        url = RequestUrl.cancelScheduledMsg(chatMsg.sessionId)
        method = "POST"
        postBody = bean
    }
    val resultState = withContext(Dispatchers.IO) {
        // Blocking request: the callback sets the result before request() returns
        OLog.d("syncRequest", " request params：$params")
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                proxy.addHeader(key, value)
            }
        }
        // The body is sent only for POST, PUT or PATCH; any other method sends queryMap as query
        // parameters instead. Here the method is "POST" and postBody is the bean, so the bean
        // becomes the request body.
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        // When isNeedPostBody is set, postBody is attached whatever the method, even where the
        // branch above chose query parameters.
        if (params.isNeedPostBody) {
            proxy.setRequestBody(params.postBody)
        }
        if (params.needGzip) {
            proxy.gzipRequestBody()
        }
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        var result: ResultState<Unit>? = null
        val logHint = ""
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<Unit>() {
            override fun success(t: Unit) {
                result = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        }).request()
        // Because of setIsAsync(false), this relies on success or onError having run before
        // request() returned; if neither ran, the !! throws NullPointerException.
        result!!
    }
    when (resultState) {
        is ResultState.Success -> {
            // Observers of deleteChatMsg are told before the database row is removed, so the UI
            // can update while the delete is still running.
            deleteChatMsg.value = chatMsg
            withContext(Dispatchers.DB) {
                chatMsgHelper.delete(chatMsg)
            }
        }
        is ResultState.Error -> {
            ToastUtil.showToastMessage("撤回消息失败")
        }
        else -> {}
    }
    AppMethodBeat.o(3142)
}
