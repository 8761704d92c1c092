/*
 * Response body for a history query: the loaded historical messages plus a nullable list of unsent
 * timed messages.
 */
package com.zalnerex.response.business.chat.entity.resp

data class ChatMsgHistoryV2ResBean
(
    /**
     * 历史消息
     */
    val historicalMessages : List<ChatMsgHistoryResBean>,

    /**
     * 定时消息
     */
    val unsentTimedMessages :List<ChatMsgHistoryResBean>?
)
