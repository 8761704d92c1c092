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
