/*
 * Stores the outcome of a business request in a shared Ref.ObjectRef holder. On success it holds a
 * ResultState wrapping the returned KeyInfoBean; on error it logs the failure with the caller's
 * hint and holds an error ResultState built from the code and message.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.log.OLog
import com.zalnerex.response.service.bean.KeyInfoBean
import kotlin.jvm.internal.Ref

class KeyInfoCallback(private val result: Ref.ObjectRef<ResultState<KeyInfoBean>?>,
                       private val logHint: String,
) : ExceptionHandle.BusinessCallBack<KeyInfoBean>() {
    override fun success(t: KeyInfoBean?) {
        AppMethodBeat.i(7163)
        result.element = (ResultState.onAppSuccess(t) as ResultState<KeyInfoBean>)
        AppMethodBeat.o(7163)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(7164)
        OLog.e("syncRequest", "${logHint} 失败 code:$code msg:$msg")
        result.element = (ResultState.onAppError(ExceptionHandle.handleException(
                AppException(code, msg))))
        AppMethodBeat.o(7164)
    }
}
