/*
 * Converts the business callback of a synchronous request into a ResultState. The result is stored
 * in a shared reference, which the caller reads once the request returns.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

class DeleteSessionSyncCallback(private val result: Ref.ObjectRef<Any?>, private val logHint: String) :
    ExceptionHandle.BusinessCallBack<Any?>() {
    override fun success(t: Any?) {
        result.element = ResultState.onAppSuccess(t)
    }


    /**
     * Logs the failure with logHint as the prefix. It then wraps code and msg in an AppException
     * and stores the error state that ExceptionHandle derives from it.
     */
    override fun onError(code: Int, msg: String) {
        OLog.e("syncRequest", logHint + " 失败 code:" + code + " msg:" + msg)
        result.element = ResultState.onAppError<Any?>(
            ExceptionHandle.handleException(
                AppException(
                    code,
                    msg
                )
            )
        )
    }
}
