/*
 * Syncs instructor group sessions from the server into the local session table and reports whether
 * anything was written. GROUP rows that match the server ids are loaded once. Each server item is
 * then inserted as a new pinned group session, or its stored copy is updated in place when it
 * differs. The result is true if at least one insert or update happened.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.contact.bean.InstructorSessionBeanItem
import com.zalnerex.response.db.bean.Session

/**
 * 处理辅导员会话
 */
suspend fun SessionListViewModel.handleInstructSession(data: List<InstructorSessionBeanItem>): Boolean {
    var isAddDirectorSession = false
    val instructorSessionListFromServer = data.map {
        it.id.toString()
    }
    val sessionInDb = sessionDaoHelper.querySessionByIdAndType(instructorSessionListFromServer, "GROUP")
    val sessionIdInDb = ArrayList<String>()
    for (i in sessionInDb.indices) {
        sessionIdInDb.add(sessionInDb[i].id)
    }

    for (item in data) {
        if (!sessionIdInDb.contains(item.id.toString())) {
            val session = Session().apply {
                id = item.id.toString()
                isTop = 1
                creatorId = item.creator.toString()
                sessionType = "GROUP"
                groupMemberCount = item.memberCnt
                name = item.name
                // creatorId and lastUpdateTime are set only on insert; the update branch leaves
                // them unchanged.
                lastUpdateTime = item.createAt
                isInstructorSession = true
                isGroupChat = true
                groupMenuType = item.type
            }
            sessionDaoHelper.insertOrReplace(session)
            isAddDirectorSession = true
        } else {
            val dbSessionList = sessionInDb.filter {
                item.id.toString() == it.id
            }
            val dbSession = dbSessionList.first()
            // Only a new name or a missing instructor, pinned or group flag starts an update, so a
            // change in memberCnt alone is not written. Example: the server sends ids 5 and 7, id
            // 5 is stored with the same name and flags, and id 7 is absent; only 7 is inserted,
            // and the result is true.
            if (item.name != dbSession.name || dbSession.isInstructorSession != true || dbSession.isTop != 1 || !dbSession.isGroupChat) {
                dbSession.run {
                    isTop = 1
                    name = item.name
                    groupMemberCount = item.memberCnt
                    isInstructorSession = true
                    isGroupChat = true
                    groupMenuType = item.type
                }
                sessionDaoHelper.insertOrReplace(dbSession)
                isAddDirectorSession = true
            }
        }
    }
    return isAddDirectorSession
}
