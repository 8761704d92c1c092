/*
 * Writes the given session to local storage with insertOrReplace.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.Session

internal fun ChatMoreDetailViewModel.saveLocallyPinnedSession(session: Session) {
    sessionDaoHelper.insertOrReplace(session)
}
