/*
 * Stores the outcome of the pad install request list in a shared reference. success wraps the list
 * as given, null included, in a success state. onError logs the code and message after logHint and
 * stores an error state built from an AppException with that same code and message.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref
import com.zalnerex.response.appservice.bean.PadInstallRequestBean

class NetRequestGetPadInstallRequestListSyncCallback(
        private val result: Ref.ObjectRef<Any>,
        private val logHint: String
) : ExceptionHandle.BusinessCallBack<List<PadInstallRequestBean>>() {
    override fun success(t: List<PadInstallRequestBean>?) {
        AppMethodBeat.i(7114)
        result.element = ResultState.onAppSuccess(t)
        AppMethodBeat.o(7114)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(7122)
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element =
                ResultState.onAppError<Any>(ExceptionHandle.handleException(AppException(code, msg)))
        AppMethodBeat.o(7122)
    }
}
