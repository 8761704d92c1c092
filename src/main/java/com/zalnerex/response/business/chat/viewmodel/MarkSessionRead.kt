/*
 * Zeroes the current session's stored unread count and writes the session back.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.util.ContextMessage

/**
 * 标记当前会话中的所有消息为已读
 */
internal suspend fun ChatDetailViewModel.markSessionRead() {
    // If no session is stored for this id and type, the save and the badge refresh are both
    // skipped.
    sessionDaoHelper.load(sessionId, sessionType)?.let{
        it.unreadMsgCount = 0
        sessionDaoHelper.insertOrReplace(it)
        // 通知刷新badge
        ContextMessage.sendMsg("updateBadge", "")
    }
}
