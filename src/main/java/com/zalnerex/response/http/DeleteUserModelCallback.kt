/*
 * Receives the outcome of the mode-deletion request and writes it into a Ref.ObjectRef owned by
 * the caller. A success wraps the returned data, while an error is logged with logHint and
 * converted through ExceptionHandle.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 删除模式业务数据处理回调
 */
class DeleteUserModelCallback(
    private val result: Ref.ObjectRef<Any?>,
    private val logHint: String
) : ExceptionHandle.BusinessCallBack<Any?>() {
    override fun success(data: Any?) {
        AppMethodBeat.i(6875)
        // Overwrites the holder that the caller reads after request() returns.
        result.element = ResultState.onAppSuccess(data)
        AppMethodBeat.o(6875)
    }

    override fun onError(errCode: Int, errMsg: String) {
        AppMethodBeat.i(6880)
        OLog.e("syncRequest", "$logHint 失败 code:$errCode msg:$errMsg")
        result.element = ResultState.onAppError<Any>(
            ExceptionHandle.handleException(
                AppException(
                    errCode,
                    errMsg
                )
            )
        )
        AppMethodBeat.o(6880)
    }

}
