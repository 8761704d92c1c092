/*
 * Turns the callback-style request API into a direct return by storing each outcome as a
 * ResultState in the caller's Ref holder, which requestParentConfig reads after its synchronous
 * call.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.AppUseTimeConfigBean
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog

import kotlin.jvm.internal.Ref

class SyncRequestCallback(private val result: Ref.ObjectRef<Any?>, private val logHint: String) : ExceptionHandle.BusinessCallBack<AppUseTimeConfigBean>() {
    override fun success(t: AppUseTimeConfigBean) {
        result.element = ResultState.onAppSuccess(t)
    }

    override fun onError(code: Int, msg: String) {
        // The failure is logged with logHint as a prefix, then converted through ExceptionHandle
        // into an error state.
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element =
            ResultState.onAppError<Any>(ExceptionHandle.handleException(AppException(code, msg)))
    }
}
