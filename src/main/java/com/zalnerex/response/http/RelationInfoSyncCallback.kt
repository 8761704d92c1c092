/*
 * Callback for synchronous relation-list requests that hands the outcome back through a
 * caller-supplied Ref.ObjectRef. On success it stores a ResultState wrapping the list; onError
 * logs the code and message prefixed by logHint, then stores the mapped error state.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref
import com.zalnerex.response.main.bean.ChildrenRelationBean

/**
 * 关系接口同步回调
 */
class RelationInfoSyncCallback(
    private val result: Ref.ObjectRef<Any?>,
    private val logHint: String
) : ExceptionHandle.BusinessCallBack<List<ChildrenRelationBean>>() {
    override fun success(t: List<ChildrenRelationBean>?) {
        AppMethodBeat.i(7039)
        result.element = ResultState.onAppSuccess(t)
        AppMethodBeat.o(7039)
    }

    override fun onError(code: Int, msg: String) {
        AppMethodBeat.i(7047)
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element = ResultState.onAppError<Any>(ExceptionHandle.handleException(AppException(code, msg)))
        AppMethodBeat.o(7047)
    }
}
