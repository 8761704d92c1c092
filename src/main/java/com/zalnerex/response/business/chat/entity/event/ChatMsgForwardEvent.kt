/*
 * Carries the list of ChatMsg records from a forward as one immutable value.
 */
package com.zalnerex.response.business.chat.entity.event

import com.zalnerex.response.db.bean.ChatMsg

data class ChatMsgForwardEvent(val forwardResultChatMsgList: List<ChatMsg>)
