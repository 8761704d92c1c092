/*
 * Receives the result of the session-pinning request and stores it in a shared Ref cell, which the
 * caller reads once the blocking request returns. Success wraps the parsed bean. Errors are logged
 * with the hint, converted through ExceptionHandle and stored as an error state, so the cell holds
 * one outcome after either path.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.chat.entity.resp.SessionTopRespBean
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 会话列表置顶 请求结果回调
 */

internal class SessionTopCallback(private val result: Ref.ObjectRef<ResultState<SessionTopRespBean>>, private val logHint: String) : ExceptionHandle.BusinessCallBack<SessionTopRespBean>() {
    override fun success(t: SessionTopRespBean) {
        AppMethodBeat.i(3176)
        result.element = ResultState.onAppSuccess(t)
        AppMethodBeat.o(3176)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(3178)
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:" + msg)
        result.element = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        AppMethodBeat.o(3178)
    }

}
