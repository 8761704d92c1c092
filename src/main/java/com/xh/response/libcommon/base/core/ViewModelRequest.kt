package com.xh.response.libcommon.base.core

import androidx.lifecycle.viewModelScope
import com.xh.response.libcommon.base.LibBaseViewModel
import com.yzy.http.exception.XhNetException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Collects [flow] in the view model's scope with the loading shown.
 */
fun <T> LibBaseViewModel.request(flow: Flow<T>, builder: ViewModelReqBuilder<T>.() -> Unit = {}): Job =
    launchRequest(flow, true, builder)

/**
 * Collects [flow] in the view model's scope without the loading.
 */
fun <T> LibBaseViewModel.requestNoLoading(flow: Flow<T>, builder: ViewModelReqBuilder<T>.() -> Unit = {}): Job =
    launchRequest(flow, false, builder)

internal fun <T> LibBaseViewModel.launchRequest(
    flow: Flow<T>,
    loading: Boolean,
    builder: ViewModelReqBuilder<T>.() -> Unit
): Job {
    val req = ViewModelReqBuilder<T>().apply(builder)
    // Posted to the main thread, not run at once in the caller's frame: what the caller sets up after
    // the call is in place when an answer that needs no waiting (a cached one) arrives.
    return viewModelScope.launch(Dispatchers.Main) {
        if (loading) loadingChange.value = true
        try {
            flow.catch { e ->
                // A refusal whose business code has a handler goes to it instead of failing.
                val exception = e as? XhNetException ?: throw e
                val bean = exception.businessBean ?: throw e
                val block = req.businessCodeBlocks[bean.code] ?: throw e
                block(this, bean, exception)
            }.collect { req.successBlock?.invoke(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val errorBlock = req.errorBlock
            if (errorBlock != null) errorBlock(e) else failedMsg.value = e.message ?: "请求失败"
        } finally {
            if (loading) loadingChange.value = false
            req.completionBlock?.invoke()
        }
    }
}
