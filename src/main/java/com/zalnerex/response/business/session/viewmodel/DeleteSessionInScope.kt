/*
 * Reports a session's messages as read on the server in the background, and deletes the session
 * from the local store.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.db.bean.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal fun SessionListViewModel.deleteSessionInScope(
    scope: CoroutineScope,
    sessionId: String,
    sessionType: String,
    session: Session,
) {
    // Looked up first, so the read marker carries the session's newest valid message id.
    val maxMsg = chatMsgHelper.getValidMaxMsgId(sessionId, sessionType)
    // The job is not awaited here, so the delete goes ahead at once, but the caller's withContext
    // still waits for it to finish.
    scope.async(Dispatchers.IO) {
        postSessionReadMsgIfValid(maxMsg, sessionId, sessionType)
    }
    sessionDaoHelper.delete(session)
}
