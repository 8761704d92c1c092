/*
 * Runs the protect-eye request on the IO dispatcher, then shows a short toast once withContext
 * returns, back on the caller's dispatcher.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setupProtectEyeDuration(userId: Long, useMinute: Int, restMinute: Int) {
    withContext(Dispatchers.IO) {
        setupProtectEyeDurationResult(userId, useMinute, restMinute)
    }.let {
        // Success shows a fixed text, Error shows the server's message, and any other state shows
        // nothing.
        when (it) {
            is ResultState.Success -> {
                showToastShort("护眼模式设置成功")
            }
            is ResultState.Error -> {
                showToastShort(it.error.errorMsg)
            }
            else -> {}
        }
    }
}
