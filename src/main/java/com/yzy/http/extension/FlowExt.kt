package com.yzy.http.extension

import com.yzy.http.exception.XhNetException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Gives a failed request [tip] as the text to show, unless the server sent its own message; the
 * failure itself passes on, so business codes can still be handled downstream.
 */
fun <T> Flow<T>.catchXhNetTip(tip: String): Flow<T> = catch { e ->
    if (e is XhNetException && e.tip == null) {
        e.tip = tip
    }
    throw e
}
