/*
 * Loads the parents' control times for a group relation's contact, with trace markers around the
 * call.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.UserRepository
import com.zalnerex.response.welcome.entity.ControlTimes

internal suspend fun requestControlTimes(relation: ServerContactGroupRelation): ResultState<ControlTimes> {
    AppMethodBeat.i(3465)
    // The server contact id is passed to the repository as a string.
    val result = UserRepository.loadParentsControlTimes(relation.serverContactId.toString())
    AppMethodBeat.o(3465)
    return result
}
