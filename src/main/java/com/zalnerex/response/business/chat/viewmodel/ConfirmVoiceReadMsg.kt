/*
 * Marks one voice message as read on the server with a synchronous PATCH whose URL is built from
 * the view model's session id and type and the message id. The request is assembled in
 * XHRequestParams, copied onto an OkHttp request from XHRequestProxy, and its callback stores the
 * outcome in a local variable. That variable is then returned, so the call blocks until the
 * callback has set it.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

internal fun ChatDetailViewModel.confirmVoiceReadMsg(chatMsg: ChatMsg): ResultState<Unit> {
    // Entry trace marker, paired with o(3547) just before the return; every exit path must pass
    // that call to keep the pair balanced.
    AppMethodBeat.i(3547)
    var resultState: ResultState<Unit>? = null
    XHRequestParams().apply {
        url = RequestUrl.confirmVoiceReadMsg(this@confirmVoiceReadMsg.sessionId, this@confirmVoiceReadMsg.sessionType, chatMsg.msgId)
        method = "PATCH"
        OLog.d("syncRequest", " request params：$this")
    }.let {
        XHRequestProxy.createOkHttp().setServerType(it.serviceType)
                .setUrl(it.url)
                .setMethod(it.method)
                .setIsAsync(false)
                .apply {
                    // Headers are copied pair by pair onto the builder.
                    if (it.headers.isNotEmpty()) {
                        it.headers.forEach { (key, value) ->
                            addHeader(key, value)
                        }
                    }
                    // A body is attached only for POST, PUT or PATCH with a non-null postBody;
                    // every other case sends queryMap as query parameters instead.
                    if (it.postBody != null && (it.method == "POST" || it.method == "PUT" || it.method == "PATCH")) {
                        setRequestBody(it.postBody)
                    } else {
                        setQueryParams(it.queryMap)
                    }
                    // isNeedPostBody sets the body whatever the method, even after the query
                    // branch above ran.
                    if (it.isNeedPostBody) {
                        setRequestBody(it.postBody)
                    }
                    if (it.needGzip) {
                        gzipRequestBody()
                    }
                    // The allowLog flag travels to the HTTP layer as a request tag keyed by its
                    // class.
                    tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(it.allowLog))
                }
                .setCallback(object : ExceptionHandle.BusinessCallBack<Any?>() {
                    override fun success(t: Any?) {
                        AppMethodBeat.i(3404)
                        // The success payload is cast to ResultState<Unit> unchecked, so its
                        // actual content is not inspected.
                        resultState = ResultState.onAppSuccess(t) as ResultState<Unit>
                        AppMethodBeat.o(3404)
                    }

                    override fun onError(code: Int, msg: String) {
                        AppMethodBeat.i(3411)
                        OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
                        // Server code and message pass through AppException and handleException so
                        // the error state carries the app's mapped exception.
                        resultState = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                        AppMethodBeat.o(3411)
                    }
                })
                .request()
    }
    AppMethodBeat.o(3547)
    // Throws NullPointerException if neither callback ran before request() returned.
    return resultState!!
}
