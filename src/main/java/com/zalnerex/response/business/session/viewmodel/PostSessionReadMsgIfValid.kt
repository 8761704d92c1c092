/*
 * Tells the server that a session is read up to its newest message, before the session is deleted.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.business.session.SessionRepository
import com.zalnerex.response.db.bean.ChatMsg

/**
 * 删除会话之前将该会话内的所有消息设置为已读
 * 详见[SessionListViewModel#deleteSession]
 */
internal suspend fun postSessionReadMsgIfValid(
    maxMsg: ChatMsg?,
    sessionId: String,
    sessionType: String,
) {
    // The call is skipped when there is no message or its id is zero or negative, for example
    // msgId 0.
    if (maxMsg != null && maxMsg.msgId > 0) {
        SessionRepository.postSessionReadMsg(sessionId, sessionType, maxMsg.msgId)
    }
}
