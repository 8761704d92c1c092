/*
 * Turns BusinessCallBack outcomes into ResultState for the protect-eye request. The outcome goes
 * into the Ref holder shared with protectEyeDurationResult, which reads it after request() returns
 * and casts it.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.control.bean.ProtectEyeResBean
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog

import kotlin.jvm.internal.Ref

class ProtectEyeDurationSyncCallback(private val result: Ref.ObjectRef<Any>, private val tag: String) :
    ExceptionHandle.BusinessCallBack<ProtectEyeResBean>() {

    override fun success(t: ProtectEyeResBean) {
        AppMethodBeat.i(1473)
        result.element = ResultState.onAppSuccess(t)
        AppMethodBeat.o(1473)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(1477)
        OLog.e("syncRequest", "$tag 失败 code:$code msg:$msg")
        // Wraps code and msg in an AppException and passes it through
        // ExceptionHandle.handleException before storing it. The caller therefore receives an
        // error ResultState instead of the raw values.
        result.element = ResultState.onAppError<Any>(ExceptionHandle.handleException(AppException(code, msg)))
        AppMethodBeat.o(1477)
    }
}
