package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.db.bean.Session

/**
 * Writes the updated session to the local database.
 */
internal suspend fun ChatMoreDetailViewModel.savePinnedSession(session: Session): Unit = AppMethodBeat.i(3052)
.run {
    // insertOrReplace saves the session whether or not a row for it is already stored.
    sessionDaoHelper.insertOrReplace(session)
    // The exit mark must use the same id, 3052, as the entry mark.
    AppMethodBeat.o(3052)
}
