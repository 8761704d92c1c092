/*
 * A business callback that writes a success or error ResultState into a shared Ref, so a caller
 * running a blocking request can read result.element afterwards. Errors are logged with logHint
 * put in front.
 */
package com.zalnerex.response.http

import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

class DeleteFriendCallback(
    private val result: Ref.ObjectRef<Any?>,
    private val logHint: String
) : ExceptionHandle.BusinessCallBack<Any?>() {
    override fun success(t: Any?) {
        result.element = ResultState.onAppSuccess(t)
    }
    override fun onError(code: Int, msg: String) {
        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
        result.element = ResultState.onAppError<Any>(ExceptionHandle.handleException(AppException(code, msg)))
    }
}
