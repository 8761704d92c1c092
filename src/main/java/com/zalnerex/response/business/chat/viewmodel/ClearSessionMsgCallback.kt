/*
 * Stores the outcome of a blocking request in a shared holder that the caller reads afterwards; a
 * success wraps the payload, and a failure is logged with the hint.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 同步请求的结果回调，把结果写入result
 */
class ClearSessionMsgCallback(
    private val result: Ref.ObjectRef<ResultState<*>>,
    private val logHint: String
): ExceptionHandle.BusinessCallBack<Any>() {
    override fun success(t: Any?) {
        result.element = ResultState.onAppSuccess(t)
    }

    override fun onError(code: Int, msg: String) {
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        // The code and message pass through the shared exception handler before the error result
        // is stored.
        result.element = ResultState.onAppError<Any?>(ExceptionHandle.handleException(AppException(code, msg)))
    }
}
