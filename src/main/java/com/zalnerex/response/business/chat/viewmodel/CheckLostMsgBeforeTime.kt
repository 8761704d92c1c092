/*
 * Copies the message list held in the reference into a mutable list and passes it to checkLostMsg.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ChatMsg
import kotlin.jvm.internal.Ref

/**
 * 检测加载到的消息列表中是否有丢失的消息数据
 */
private suspend fun ChatDetailViewModel.checkLostMsgBeforeTime(loadMsgListBeforeTime: Ref.ObjectRef<List<ChatMsg>>) {
    checkLostMsg(loadMsgListBeforeTime.element.toMutableList())
}
