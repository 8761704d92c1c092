/*
 * Bridges a business-request callback for a list of ReportActionBean into the supplied LiveData,
 * so its observers receive the outcome as a ResultState; each callback is bracketed by Matrix
 * AppMethodBeat tracing calls.
 */
package com.zalnerex.response.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.report.ReportActionBean
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult

class CheckReportLogCallBack(val resultState: MutableLiveData<ResultState<MutableList<ReportActionBean>>>) : ExceptionHandle.BusinessCallBack<MutableList<ReportActionBean>>() {
	override fun success(t: MutableList<ReportActionBean>?) {
		AppMethodBeat.i(10767)
		paresResult(resultState, t)
		AppMethodBeat.o(10767)
	}

	override fun onError(code: Int, msg: String) {
		AppMethodBeat.i(10772)
		// The code and message are wrapped in an AppException so errors reach observers through
		// the same LiveData as successes.
		paresException(resultState, AppException(code, msg))
		AppMethodBeat.o(10772)
	}

}
