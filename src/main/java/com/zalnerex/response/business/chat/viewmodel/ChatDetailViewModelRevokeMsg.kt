/*
 * Marks a local chat message as revoked and saves it through chatMsgHelper, recording the current
 * user as operator; only the user's own text messages also get a timestamp.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg

/**
 * 撤回消息后修改本地消息状态
 */
suspend fun ChatDetailViewModel.revokeMsgStatus(chatMsg: ChatMsg) =
    AppMethodBeat.i(3480).run {
        val fromId = chatMsg.fromId
        val userId = LoginManagerUtils.getUserId()
        // Example: an own SINGLE_TEXT message becomes "REVOKE,<millis>"; someone else's message,
        // any other type, or a null login id gives plain "REVOKE".
        if (null == userId || fromId != userId || (
                chatMsg.type != "SINGLE_TEXT" && chatMsg.type != "GROUP_TEXT"
                )
        ) {
            chatMsg.msgRevokeStatus = "REVOKE"
        } else {
            // 自己发出的文本消息额外记录撤回时间
            chatMsg.msgRevokeStatus = "REVOKE,${System.currentTimeMillis()}"
        }
        // The id is read again here; a null id becomes the text "null" through the string
        // template.
        chatMsg.statusOperator = "${LoginManagerUtils.getUserId()}"
        chatMsgHelper.update(chatMsg)
        AppMethodBeat.o(3480)
    }
