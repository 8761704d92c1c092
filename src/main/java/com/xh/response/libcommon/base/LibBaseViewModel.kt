package com.xh.response.libcommon.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.xh.response.libcommon.base.core.ViewModelReqBuilder
import com.xh.response.libcommon.base.core.launchRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Base of the modules' view models. The view that owns one (see MVVMCommonHelper.handleBaseView)
 * follows [loadingChange], [toastMsg] and [failedMsg] with its progress, toasts and failure tips.
 */
open class LibBaseViewModel : ViewModel() {

    /** true while a request with loading runs. */
    val loadingChange = MutableLiveData<Boolean>()

    val toastMsg = MutableLiveData<String>()

    /** The text of a request that failed with no error handler of its own. */
    val failedMsg = MutableLiveData<String>()

    /**
     * Collects [flow] with the loading shown, handing results and failures to the handlers that
     * [successWrap] sets.
     */
    fun <T> request(flow: Flow<T>, successWrap: ViewModelReqBuilder<T>.() -> Unit): Job =
        launchRequest(flow, true, successWrap)
}
