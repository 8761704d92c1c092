/*
 * Wraps a single ChatMsg; its equality and hashCode come from that message.
 */
package com.zalnerex.response.business.chat.entity.event

import com.zalnerex.response.db.bean.ChatMsg

data class ChatMsgLaunchVoiceCallEvent(val chatMsg: ChatMsg)
