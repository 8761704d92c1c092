/*
 * Writes the changed message back to local storage through the view model's chatMsgHelper.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ChatMsg

/**
 * @Description: 更新本地消息记录的协程
 */
internal class DeleteMsgUpdateCoroutine(val viewModel: ChatDetailViewModel, val chatMsg: ChatMsg) {
    suspend fun run() {
        viewModel.chatMsgHelper.update(chatMsg)
    }
}
