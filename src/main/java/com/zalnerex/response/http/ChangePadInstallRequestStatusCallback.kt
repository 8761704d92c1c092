/*
 * A business callback that writes a success or error ResultState into a shared Ref.ObjectRef, so a
 * caller can read the outcome once a synchronous request has finished; logHint prefixes the error
 * log line.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

class ChangePadInstallRequestStatusCallback(
    private val result: Ref.ObjectRef<Any?>,
    private val logHint: String
) :
    ExceptionHandle.BusinessCallBack<Any?>() {

    override fun success(data: Any?) {
        AppMethodBeat.i(6897)
        result.element = ResultState.onAppSuccess(data)
        AppMethodBeat.o(6897)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(6902)
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        // The error state is built with onAppError<Any> and stored in the same untyped reference
        // as success values.
        result.element = ResultState.onAppError<Any>(
            ExceptionHandle.handleException(
                AppException(
                    code,
                    msg
                )
            )
        )
        AppMethodBeat.o(6902)
    }
}
