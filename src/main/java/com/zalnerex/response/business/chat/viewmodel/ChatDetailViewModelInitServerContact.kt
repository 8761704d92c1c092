/*
 * Loads the session into `session` and returns the stored contact, whose id must be numeric.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ServerContact

internal suspend fun ChatDetailViewModel.chatDetailViewModelInitServerContact(
    sessionId: String,
    sessionType: String
): ServerContact? {
    session = sessionDaoHelper.load(sessionId, sessionType)
    return serverContactHelper.load(sessionId.toLong())
}
