/*
 * Single-method success callback; the in variance lets a handler of a supertype accept subtype
 * results.
 */
package com.zalnerex.agora.utils

/**
 * 重试请求成功的回调
 */
interface RetryCallback<in T> {
    fun onSuccess(data: T)
}
