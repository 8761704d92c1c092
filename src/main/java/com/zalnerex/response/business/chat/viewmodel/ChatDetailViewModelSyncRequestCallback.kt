/*
 * Turns a business callback into a shared result holder. A success stores a success state. An
 * error logs the code and message with `logHint`, then stores an error state built through
 * `ExceptionHandle`. Callers read `result.element` once the request finishes.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog

import kotlin.jvm.internal.Ref

class ChatDetailViewModelSyncRequestCallback(
    private val result: Ref.ObjectRef<Any?>,
    private val logHint: String
) : ExceptionHandle.BusinessCallBack<Any?>() {
    override fun success(t: Any?) {
        result.element = ResultState.onAppSuccess(t)
    }

    override fun onError(code: Int, msg: String) {
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element = ResultState.onAppError<Any?>(AppException(code, msg).let { ExceptionHandle.handleException(it) })
    }
}
