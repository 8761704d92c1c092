package com.zalnerex.response.push

/**
 * 消息已读回执的实体类
 */
data class MessageReadAck(
    val peerId: Long,
    val msgId: Long,
    val readType: Int
)
