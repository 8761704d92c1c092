/*
 * A reusable business callback that writes the success or error state into a caller-provided Ref
 * holder, prefixing error logs with logHint.
 */
package com.zalnerex.response.http

import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

class SearchPreAppByKeyWordsCallBack(
    private val result: Ref.ObjectRef<ResultState<*>>,
    private val logHint: String
) : ExceptionHandle.BusinessCallBack<Any>() {

    /**
     * t may be null and is stored unchanged as a success state.
     */
    override fun success(t: Any?) {
        result.element = ResultState.onAppSuccess(t)
    }

    override fun onError(code: Int, msg: String) {
        OLog.e("syncRequest", logHint + " 失败 code:" + code + " msg:" + msg)
        result.element = ResultState.onAppError<Any>(ExceptionHandle.handleException(AppException(code, msg)))
    }
}
