/*
 * Fills a caller-owned Ref holder with the outcome of a request. On success it stores the payload
 * as an app success. On an error it logs the code and message under logHint, then stores an app
 * error converted by ExceptionHandle.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

internal class GroupSilenceSyncRequestCallback(
    private val result: Ref.ObjectRef<Any>,
    private val logHint: String,
) : ExceptionHandle.BusinessCallBack<Any?>() {
    override fun success(t: Any?) {
        result.element = ResultState.onAppSuccess(t)
    }

    override fun onError(code: Int, msg: String) {
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element = ResultState.onAppError<Any?>(ExceptionHandle.handleException(AppException(code, msg)))
    }
}
