/*
 * Stores the outcome of the plan category request in a shared reference. success wraps the
 * PlanCategoryBean as given, null included, in a success state. onError logs the code and message
 * after logHint and stores the error state that ExceptionHandle.handleException builds from an
 * AppException.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref
import com.zalnerex.response.service.bean.PlanCategoryBean

class NetRequestGetPlanCategorySyncCallback(private val result: Ref.ObjectRef<Any>,
                                            private val logHint: String) : ExceptionHandle.BusinessCallBack<PlanCategoryBean>() {
    override fun success(t: PlanCategoryBean?) {
        AppMethodBeat.i(7435)
        result.element = ResultState.onAppSuccess(t)
        AppMethodBeat.o(7435)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(7440)
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element = ResultState.onAppError<Any>(ExceptionHandle.handleException(AppException(code, msg)))
        AppMethodBeat.o(7440)
    }
}
