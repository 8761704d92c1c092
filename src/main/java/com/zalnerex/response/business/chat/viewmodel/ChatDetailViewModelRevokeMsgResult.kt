/*
 * Sends a message revoke request synchronously from the settings in XHRequestParams and returns
 * the outcome as a ResultState<Unit>. The builder gets headers, then a body or query parameters,
 * optional gzip and a logging tag. A callback stores success or error in a local variable, which
 * is read once request() returns.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

/**
 * 撤回消息请求（同步）
 */
suspend fun revokeMsgResult(params: XHRequestParams) =
    AppMethodBeat.i(3184).run {
        // Assigned only by the callback below; it stays null until one of its methods runs.
        var result: ResultState<Unit>? = null
        OLog.d("syncRequest", " request params：$params")
        // Because the request is not async, the result comes from the callback and not from a
        // return value, and it is read directly after request().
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
                // This runs after the body-or-query choice. For example, a GET with isNeedPostBody
                // true sends both queryMap and postBody.
                if (params.isNeedPostBody) {
                    setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    gzipRequestBody()
                }
                // Passes params.allowLog to the request in an AllowUploadNetworkError tag, keyed
                // by that class.
                tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                setCallback(object : ExceptionHandle.BusinessCallBack<Unit>() {
                    override fun success(data: Unit) {
                        AppMethodBeat.i(3117)
                        result = ResultState.onAppSuccess(data)
                        AppMethodBeat.o(3117)
                    }

                    override fun onError(code: Int, msg: String) {
                        AppMethodBeat.i(3118)
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        // Code and message are wrapped in AppException and handled by
                        // ExceptionHandle.handleException before becoming an error state.
                        result = ResultState.onAppError(
                            ExceptionHandle.handleException(
                                AppException(
                                    code, msg
                                )
                            )
                        )
                        AppMethodBeat.o(3118)
                    }
                })
                request()
            }
        // Returns whichever state the callback set; the trace exit marker runs inside apply just
        // before it is handed back.
        result!!.apply {
            AppMethodBeat.o(3184)
        }
    }
