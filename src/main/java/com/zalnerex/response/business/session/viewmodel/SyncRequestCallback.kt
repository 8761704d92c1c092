/*
 * Records a business request's outcome in a shared Ref.ObjectRef so a caller can read it after a
 * synchronous request. Success wraps the value in ResultState.onAppSuccess. Errors are logged with
 * logHint, then mapped through ExceptionHandle into ResultState.onAppError.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog

import kotlin.jvm.internal.Ref

class SyncRequestCallback<T>(
    private val result: Ref.ObjectRef<Any>,
    private val logHint: String,
) : ExceptionHandle.BusinessCallBack<T>() {
    override fun success(t: T) {
        result.element = ResultState.onAppSuccess(t)
    }

    override fun onError(code: Int, msg: String) {
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element = ResultState.onAppError<Any?>(ExceptionHandle.handleException(AppException(code, msg)))
    }
}
