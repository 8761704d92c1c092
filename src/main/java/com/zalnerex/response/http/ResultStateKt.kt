@file:JvmName("ResultStateKt")

package com.zalnerex.response.http

import androidx.lifecycle.MutableLiveData

/** 请求结果
 * @param result T 泛型 请求的结果类
 */
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: T) {
    // A null result becomes SuccessEmpty, never Success(null). Assigning value means this must run
    // on the main thread.
    value = if (result != null) {
        ResultState.onAppSuccess(result)
    } else {
        ResultState.onAppSuccessEmpty()
    }
}



/** 请求失败
 * @param e Throwable 错误信息
 */
fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    value = ResultState.onAppError(ExceptionHandle.handleException(e))
}

/**
 * The same two, called with the LiveData as first argument: paresResult(state, data).
 */
@JvmName("paresResultTo")
fun <T> paresResult(resultState: MutableLiveData<ResultState<T>>, result: T?) {
    @Suppress("UNCHECKED_CAST")
    resultState.paresResult(result as T)
}

@JvmName("paresExceptionTo")
fun <T> paresException(resultState: MutableLiveData<ResultState<T>>, e: Throwable) = resultState.paresException(e)
