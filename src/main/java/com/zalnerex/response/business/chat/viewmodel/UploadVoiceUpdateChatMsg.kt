/*
 * Non-suspending counterpart that passes the message to the helper's update, with no dispatcher
 * switch.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ChatMsg

/**
 * 更新数据库中的聊天消息
 * @receiver ChatDetailViewModel
 */
fun ChatDetailViewModel.uploadVoiceUpdateChatMsg(chatMsg: ChatMsg) {
    chatMsgHelper.update(chatMsg)
}
