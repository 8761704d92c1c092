/*
 * A reusable business callback that records a request's untyped result into a Ref owned by the
 * caller, who reads result.element after a synchronous request() returns.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

class PadTmpControlDurationCallback(
    private val result: Ref.ObjectRef<ResultState<*>>,
    private val logHint: String,
) : ExceptionHandle.BusinessCallBack<Any?>() {

    override fun success(t: Any?) {
        AppMethodBeat.i(859)
        result.element = ResultState.onAppSuccess(t)
        AppMethodBeat.o(859)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(862)
        // logHint prefixes the failure log so that requests sharing this class can be told apart.
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element = ResultState.onAppError<Any>(ExceptionHandle.handleException(AppException(code, msg)))
        AppMethodBeat.o(862)
    }
}
