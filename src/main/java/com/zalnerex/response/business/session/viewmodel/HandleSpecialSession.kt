/*
 * Refreshes name and profile of stored SERVICE sessions whose ids the server returned, taking them
 * from specialSessionsLocalMap, then writes the loaded rows back. Server ids with no stored row
 * are not created.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.business.session.bean.SpecialSessionResBean

/**
 * 处理公共账号的会话信息
 */
 suspend fun SessionListViewModel.handleSpecialSession(specialSessionResBean: List<SpecialSessionResBean>?) {
    if (specialSessionResBean == null || specialSessionResBean.isEmpty()) return
    val specialSessionListFromServer = specialSessionResBean.map {
        it.sessionId.toString()
    }
    val sessionListFromDb = sessionDaoHelper.querySessionByIdAndType(specialSessionListFromServer, "SERVICE")
    sessionListFromDb.forEach {
        // The map uses Long keys, so the stored String id is converted first.
        val localSpecialSession = specialSessionsLocalMap[it.id.toLong()]
        if (localSpecialSession != null) {
            it.name = localSpecialSession.name
            it.profile = localSpecialSession.profile
        }
    }
    sessionDaoHelper.insertOrReplace(sessionListFromDb)
}
