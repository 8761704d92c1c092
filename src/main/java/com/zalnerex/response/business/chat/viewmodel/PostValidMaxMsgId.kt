/*
 * Posts the session's largest valid message id to confirmMsg, or null when no such message is
 * found.
 */
package com.zalnerex.response.business.chat.viewmodel

/**
 * 发送最后（有效）的消息id
 */
internal suspend fun ChatDetailViewModel.postValidMaxMsgId() {
    chatMsgHelper.getValidMaxMsgId(sessionId, sessionType)?.let { maxMsg ->
        confirmMsg.postValue(maxMsg.msgId)
    } ?: confirmMsg.postValue(null)
}
