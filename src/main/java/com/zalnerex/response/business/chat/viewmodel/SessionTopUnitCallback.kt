/*
 * Works like the pinned-session bean callback, but for requests whose response body is not used,
 * so a success is stored as ResultState<Unit> and errors go through the same log and
 * ExceptionHandle conversion.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 会话列表置顶 请求结果回调
 */

internal class SessionTopUnitCallback(private val result: Ref.ObjectRef<ResultState<Unit>>, private val logHint: String) : ExceptionHandle.BusinessCallBack<Any?>() {
    @Suppress("UNCHECKED_CAST")
    override fun success(t: Any?) {
        AppMethodBeat.i(3195)
        // Generics are erased, so this cast never checks t, and the stored state still carries
        // whatever payload the server returned.
        result.element = ResultState.onAppSuccess(t) as ResultState<Unit>
        AppMethodBeat.o(3195)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(4125)
        OLog.e("syncRequest", logHint + " 失败 code:" + code + " msg:" + msg)
        result.element = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        AppMethodBeat.o(4125)
    }

}
