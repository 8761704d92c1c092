/*
 * Records a string request's outcome in a caller-supplied Ref holder instead of returning it:
 * success stores the possibly null string as a success state, while failure logs with logHint,
 * passes the error through ExceptionHandle.handleException and stores an error state.
 */
package com.zalnerex.response.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

class CheckUpdateByUrlAndKeyCallBack(val result: Ref.ObjectRef<ResultState<Any?>>, val logHint:String) : ExceptionHandle.BusinessCallBack<String>() {
	override fun success(t: String?) {
		AppMethodBeat.i(10729)
		result.element = ResultState.onAppSuccess(t)
		AppMethodBeat.o(10729)
	}

	override fun onError(code: Int, msg: String) {
		AppMethodBeat.i(10736)
		OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
		result.element =  ResultState.onAppError(
				ExceptionHandle.handleException(AppException(code, msg)))
		AppMethodBeat.o(10736)
	}
}
