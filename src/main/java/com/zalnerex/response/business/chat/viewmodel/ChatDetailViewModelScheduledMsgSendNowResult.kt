/*
 * Sends a synchronous request that tells the server to send a scheduled message now, and returns
 * ScheduleMsgSendNowRespBean wrapped in a ResultState. The request is built from XHRequestParams:
 * headers, a body or query map, gzip and a log tag. A callback then records the outcome in a local
 * variable. The caller can pass a success result on to scheduledMsgInsert, which needs a Success.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.chat.entity.resp.ScheduleMsgSendNowRespBean
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

/**
 * 定时消息立即发送请求（同步）
 */
suspend fun scheduledMsgSendNowResult(params: XHRequestParams) =
    AppMethodBeat.i(3201).run {
        // Null until success or onError assigns it; no other code writes it.
        var result: ResultState<ScheduleMsgSendNowRespBean>? = null
        OLog.d("syncRequest", " request params：$params")
        // With async off, the callback's effect is read right after request() rather than waited
        // for.
        XHRequestProxy.createOkHttp().setServerType(params.serviceType).setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false).apply {
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        addHeader(key, value)
                    }
                }
                // POST/PUT/PATCH 且有 post body 时使用 body，否则使用查询参数
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    this.setRequestBody(params.postBody)
                } else {
                    this.setQueryParams(params.queryMap)
                }
                // This is checked separately from the method test above. A body set here is
                // applied even when query parameters were already chosen, for example for a GET.
                if (params.isNeedPostBody) {
                    setRequestBody(params.postBody)
                }
                // Runs only when needGzip is set, after the body steps.
                if (params.needGzip) {
                    gzipRequestBody()
                }
                tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(params.allowLog)
                )
                setCallback(object : ExceptionHandle.BusinessCallBack<ScheduleMsgSendNowRespBean>() {
                    override fun success(data: ScheduleMsgSendNowRespBean) {
                        AppMethodBeat.i(3370)
                        // Wraps the parsed response bean; its message field is what
                        // scheduledMsgInsert stores locally.
                        result = ResultState.onAppSuccess(data)
                        AppMethodBeat.o(3370)
                    }

                    override fun onError(code: Int, msg: String) {
                        AppMethodBeat.i(3375)
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        // Turns the server code and message into an AppException and then into an
                        // error state through ExceptionHandle.
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                        AppMethodBeat.o(3375)
                    }
                })
                request()
            }
        // Non-null assertion on the callback's state; the trace exit marker is recorded inside
        // apply before the state is returned.
        result!!.apply {
            AppMethodBeat.o(3201)
        }
    }
