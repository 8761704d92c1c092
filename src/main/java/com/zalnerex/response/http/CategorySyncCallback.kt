/*
 * Adapts a business callback so its outcome lands in a shared holder: success wraps the payload as
 * a success state, and failure logs with the given hint and stores a converted error state.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

class CategorySyncCallback(
    private val result: Ref.ObjectRef<Any?>,
    private val logHint: String,
) : ExceptionHandle.BusinessCallBack<Any?>() {

    override fun success(t: Any?) {
        AppMethodBeat.i(8074)
        result.element = ResultState.onAppSuccess(t)
        AppMethodBeat.o(8074)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(8081)
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        // The caller reads result.element after the request, so both paths must assign it.
        result.element = ResultState.onAppError<Any>(
            ExceptionHandle.handleException(AppException(code, msg)),
        )
        AppMethodBeat.o(8081)
    }
}
