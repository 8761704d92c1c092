package com.xh.response.libcommon.base.core

import com.yzy.http.exception.BusinessBean
import com.yzy.http.exception.XhNetException
import kotlinx.coroutines.flow.FlowCollector

/**
 * The handlers of one view-model request (see request/requestNoLoading).
 */
class ViewModelReqBuilder<T> {
    internal var successBlock: (suspend (T) -> Unit)? = null
    internal var errorBlock: ((Throwable) -> Unit)? = null
    internal var completionBlock: (() -> Unit)? = null
    internal val businessCodeBlocks =
        HashMap<Long, suspend FlowCollector<T>.(BusinessBean, XhNetException) -> Unit>()

    fun success(block: suspend (T) -> Unit) {
        successBlock = block
    }

    /** Like success, with the result as a business result (code 0, the result as data). */
    fun onSuccess(block: (BusinessBean?) -> Unit) {
        successBlock = { block(BusinessBean(data = it)) }
    }

    /**
     * Takes over a failure: the default failure tip is not shown.
     */
    fun error(block: (Throwable) -> Unit) {
        errorBlock = block
    }

    fun catch(block: (Throwable) -> Unit) = error(block)

    /**
     * Like error, with the business code (or the HTTP code, or -1) and the failure text.
     */
    fun onError(block: (code: Int, msg: String?) -> Unit) {
        errorBlock = { block(((it as? XhNetException)?.businessCode ?: -1L).toInt(), it.message) }
    }

    /** Runs after success or failure. */
    fun completion(block: () -> Unit) {
        completionBlock = block
    }

    /**
     * Handles a refusal with this business code instead of failing; [block] runs on the flow's
     * collector (it may emit a result) with the server's error body and the failure.
     */
    fun onBusinessCode(businessCode: Long, block: suspend FlowCollector<T>.(BusinessBean, XhNetException) -> Unit) {
        businessCodeBlocks[businessCode] = block
    }

    /** The message of a PROGRESS_CODE refusal (the chosen study progress exists already) goes to [block]. */
    fun onProgress(block: (String) -> Unit) = onBusinessCode(PROGRESS_CODE) { bean, _ -> block(bean.msg) }

    companion object {
        const val PROGRESS_CODE = 1003L
    }
}
