/*
 * Moves the read confirmation for a message onto the IO dispatcher by delegating to
 * ConfirmReadMsgPostCoroutine.
 */
package com.zalnerex.response.business.chat.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description: 执行请求操作的协程
 */
internal class ConfirmReadMsgCoroutine(val msgId: Long?, val viewModel: ChatDetailViewModel) {
    suspend fun run() {
        withContext(Dispatchers.IO) { ConfirmReadMsgPostCoroutine(msgId, viewModel).run() }
    }
}
