/*
 * Two per-item flags for chat messages: whether to check read status and whether send time can
 * change.
 */
package com.zalnerex.response.business.chat.entity

data class ChatMsgItemConfig(val isNeedCheckReadStatus: Boolean, val canModifyMsgSendTime: Boolean)
