/*
 * Pairs a chat message with an optional second message, plus a retry flag.
 */
package com.zalnerex.response.business.chat.entity

import com.zalnerex.response.db.bean.ChatMsg

import kotlin.Pair

data class RefreshMsgModel(val pair: Pair<ChatMsg, ChatMsg?>, val retry: Boolean) {
}
