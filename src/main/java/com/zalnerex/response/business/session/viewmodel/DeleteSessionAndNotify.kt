/*
 * Deletes a session on the server first and clears it locally only after that succeeds. The
 * blocking request runs on the IO dispatcher. The local cleanup runs on the DB dispatcher and
 * passes that block's scope on, so it also waits for the read-marking job it starts. After that,
 * the badge broadcast is sent and deleteSession receives the removed session.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles delete session behaviour
 */
internal suspend fun SessionListViewModel.deleteSessionAndNotify(session: Session) {
    val sessionId = session.id
    val sessionType = session.sessionType
    // requestDeleteSession blocks until the server answers, so it is moved off the caller's
    // thread.
    val deleteResult = withContext(Dispatchers.IO) {
        requestDeleteSession(sessionId, sessionType)
    }
    when (deleteResult) {
        is ResultState.Success -> {
            //将该session从数据库中删除并通知列表更新
            withContext(Dispatchers.DB) {
                deleteSessionInScope(this, sessionId, sessionType, session)
            }
            // 通知刷新badge
            ContextMessage.sendMsg("updateBadge", "")
            deleteSession.value = session
        }
        is ResultState.Error -> {
            // A failed request leaves the local session untouched and only shows the error text.
            ToastUtil.showToastMessage(deleteResult.error.errorMsg)
        }
        else -> {}
    }
}
