/*
 * Asks the message DAO helper to delete the given session's messages.
 */
package com.zalnerex.response.business.chat.viewmodel

/** 删除该会话对应消息 */
internal fun ChatMoreDetailViewModel.deleteSessionMsgs(sessionId: String) {
    chatMsgDaoHelper.deleteListBySessionId(sessionId)
}
