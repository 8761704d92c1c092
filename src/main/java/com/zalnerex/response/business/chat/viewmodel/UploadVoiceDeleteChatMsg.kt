/*
 * Deletes the given chat message through the view model's helper, with no dispatcher switch here.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ChatMsg

/**
 * 从数据库删除聊天消息
 * @receiver ChatDetailViewModel
 */
fun ChatDetailViewModel.uploadVoiceDeleteChatMsg(chatMsg: ChatMsg) {
    chatMsgHelper.delete(chatMsg)
}
