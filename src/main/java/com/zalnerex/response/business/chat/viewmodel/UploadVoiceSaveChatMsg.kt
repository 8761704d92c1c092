/*
 * Suspending wrapper that passes the given chat message to the helper's update call.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ChatMsg

/**
 * 保存聊天消息到数据库
 * @receiver ChatDetailViewModel
 */
suspend fun ChatDetailViewModel.uploadVoiceSaveChatMsg(chatMsg: ChatMsg) {
    chatMsgHelper.update(chatMsg)
}
