/*
 * Carries a request outcome into a shared Ref holder that the caller reads afterwards. Success
 * wraps the payload as an app success. An error logs its code and message, then stores an app
 * error built from an AppException through ExceptionHandle.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

internal class DeleteMsgSyncRequestCallback(
    private val result: Ref.ObjectRef<Any>,
    private val logHint: String,
) : ExceptionHandle.BusinessCallBack<Any?>() {
    override fun success(t: Any?) {
        result.element = ResultState.onAppSuccess(t)
    }

    override fun onError(code: Int, msg: String) {
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element = ResultState.onAppError<Any?>(ExceptionHandle.handleException(AppException(code, msg)))
    }
}
