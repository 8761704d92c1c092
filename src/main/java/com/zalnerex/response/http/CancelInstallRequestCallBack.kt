/*
 * Puts the outcome of a business request into a shared Ref holder as a ResultState, so the caller
 * can read it afterwards. Success wraps the data; failure logs the hint and the code.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

class CancelInstallRequestCallBack(
        private val result: Ref.ObjectRef<ResultState<*>?>,
        private val logHint: String
): ExceptionHandle.BusinessCallBack<Any>() {
    override fun success(data: Any?) {
        AppMethodBeat.i(6919)
        result.element = ResultState.onAppSuccess(data)
        AppMethodBeat.o(6919)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(6922)
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        // The code and message go through ExceptionHandle.handleException before wrapping, so the
        // stored error is whatever that mapping returns.
        result.element = ResultState.onAppError<Any>(ExceptionHandle.handleException(AppException(code, msg)))
        AppMethodBeat.o(6922)
    }
}
