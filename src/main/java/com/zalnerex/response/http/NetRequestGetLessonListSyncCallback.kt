/*
 * Stores the outcome of the lesson list request in a shared reference. success wraps the
 * LessonBean as given, null included, in a success state. onError logs the code and message after
 * logHint, then stores an error state built by ExceptionHandle.handleException from an
 * AppException.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref
import com.zalnerex.response.service.bean.LessonBean

class NetRequestGetLessonListSyncCallback(
    private val result: Ref.ObjectRef<Any>,
    private val logHint: String
) : ExceptionHandle.BusinessCallBack<LessonBean>() {
    override fun success(t: LessonBean?) {
        AppMethodBeat.i(7062)
        result.element = ResultState.onAppSuccess(t)
        AppMethodBeat.o(7062)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(7069)
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element =
                ResultState.onAppError<Any>(ExceptionHandle.handleException(AppException(code, msg)))
        AppMethodBeat.o(7069)
    }
}
