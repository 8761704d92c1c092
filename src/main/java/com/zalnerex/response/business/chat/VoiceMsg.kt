/*
 * Holds a voice message's id and its creation time value.
 */
package com.zalnerex.response.business.chat

data class VoiceMsg(// 语音消息的msgId
        val msgId: Long,
        val createdDate: Long)
