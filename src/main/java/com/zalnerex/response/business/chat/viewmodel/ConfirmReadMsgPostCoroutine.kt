package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.business.session.SessionRepository

/**
 * @Description: 执行请求操作的协程
 */
internal class ConfirmReadMsgPostCoroutine(val s: Long?, val viewModel: ChatDetailViewModel) {
    suspend fun run() {
        // A null or non-positive s means there is nothing to confirm, so no read request is
        // posted.
        s?.apply {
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
