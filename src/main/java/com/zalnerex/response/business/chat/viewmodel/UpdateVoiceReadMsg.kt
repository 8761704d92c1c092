/*
 * Persists the caller's changes to the message through chatMsgHelper.update.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ChatMsg

/**
 * 更新语音已读至数据库
 */
internal suspend fun ChatDetailViewModel.updateVoiceReadMsg(chatMsg: ChatMsg) {
    chatMsgHelper.update(chatMsg)
}
