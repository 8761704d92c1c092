/*
 * Writes the current session through sessionDaoHelper, throwing if session is null.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat

fun ChatDetailViewModel.updateCurrentSession() {
    AppMethodBeat.i(3202)
    sessionDaoHelper.update(session!!)
    AppMethodBeat.o(3202)
}
