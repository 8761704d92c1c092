package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.business.session.SessionRepository

/**
 * @Description: 执行请求操作的协程
 */
internal class ConfirmReadMsgPostCoroutine(val msgId: Long?, val viewModel: ChatDetailViewModel) {
    suspend fun run() {
        // A null or non-positive msgId means there is nothing to confirm, so no read request is
        // posted.
        msgId?.apply {
            if (this > 0) {
                SessionRepository.postSessionReadMsg(
                    viewModel.sessionId,
                    viewModel.sessionType,
                    this
                )
            }
        }
    }
}
