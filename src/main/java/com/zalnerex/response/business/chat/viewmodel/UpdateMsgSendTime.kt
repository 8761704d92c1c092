package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ChatMsg

/**
 * 更新消息的发送时间
 *
 * @param chatMsg               消息
 * @param sendTime              发送时间
 */
internal suspend fun ChatDetailViewModel.updateMsgSendTime(chatMsg: ChatMsg, sendTime: Long) {
    // 更新消息的发送时间
    chatMsg.sendTime = sendTime
    // 更新发送时间到数据库
    chatMsgHelper.update(chatMsg)
}
