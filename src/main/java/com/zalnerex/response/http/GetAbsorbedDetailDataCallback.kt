/*
 * Turns a business response into a ResultState stored in a Ref.ObjectRef supplied by the caller. A
 * success wraps the returned data as is. An error is logged with logHint, wrapped in an
 * AppException and passed through ExceptionHandle.handleException.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 获取吸收详情数据的业务数据处理回调
 */
class GetAbsorbedDetailDataCallback(
    private val result: Ref.ObjectRef<Any?>,
    private val logHint: String
) : ExceptionHandle.BusinessCallBack<Any?>() {
    override fun success(data: Any?) {
        AppMethodBeat.i(7145)
        // The holder is only written here or in onError, so the caller sees whichever callback ran
        // last.
        result.element = ResultState.onAppSuccess(data)
        AppMethodBeat.o(7145)
    }

    override fun onError(errCode: Int, errMsg: String) {
        AppMethodBeat.i(7154)
        OLog.e("syncRequest", "$logHint 失败 code:$errCode msg:$errMsg")
        result.element = ResultState.onAppError<Any>(
            ExceptionHandle.handleException(
                AppException(
                    errCode,
                    errMsg
                )
            )
        )
        AppMethodBeat.o(7154)
    }

}
