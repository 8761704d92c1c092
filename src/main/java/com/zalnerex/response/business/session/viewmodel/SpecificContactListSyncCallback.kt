/*
 * Stores the outcome of a synchronous request in a shared reference as a ResultState, in the same
 * way as DeleteSessionSyncCallback.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

class SpecificContactListSyncCallback(private val result: Ref.ObjectRef<Any?>, private val logHint: String) :
    ExceptionHandle.BusinessCallBack<Any?>() {
    /**
     * On success, the raw response is wrapped unchanged, whatever its type.
     */
    override fun success(t: Any?) {
        result.element = ResultState.onAppSuccess(t)
    }


    /**
     * On failure, it logs with logHint as the prefix and stores the error that ExceptionHandle
     * derives from an AppException built from code and msg.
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
