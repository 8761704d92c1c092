/*
 * Builds a text message on the DB dispatcher and attaches any quote as JSON. It then publishes the
 * message to sendChatMsg and sends it.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.db.bean.QuoteBean
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ChatDetailViewModel 文本发送扩展
 *
 * 只处理纯文本消息发送
 */

/**
 * 发送文本消息
 *
 * @param quoteBean 引用消息（可选）
 * @param isRetryProcess 是否为重试流程
 * @param multiContent 消息内容
 * @param sendTime 发送时间
 */
internal suspend fun ChatDetailViewModel.sendTextMessage(quoteBean: QuoteBean?, isRetryProcess: Boolean, multiContent: String, sendTime: Long) {
    val chatMsg = withContext(Dispatchers.DB) {
        chatMessageModel.obtainTextMsg(multiContent, sessionId, sessionType, sendTime)
    }

    // 引入引用消息
    if (quoteBean != null) {
        // The quote is stored on the message as a JSON string, not as an object.
        chatMsg.quote = GsonUtil.toJsonStr(quoteBean)
    }

    LogUtils.e("chatMsg primary id ${chatMsg.primaryId}")

    // sendChatMsg is updated before the send starts, and isRetryProcess is passed through
    // unchanged.
    sendChatMsg.value = chatMsg
    sendChatMessage(chatMsg, isRetryProcess)
}
