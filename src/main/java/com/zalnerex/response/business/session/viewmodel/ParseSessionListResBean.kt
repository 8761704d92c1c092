/*
 * Applies a server session-list response to local storage. Each returned session is merged onto
 * its stored row by copyValue, and its last message, if any, is queued. The merged session is then
 * sorted by type into a single, group or service list. After the loop each list goes to its update
 * path, the SessionListResBean version is set to the response's lastTime, and the queued messages
 * are written together.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.business.session.ChatMessageModel
import com.zalnerex.response.business.session.bean.SessionListResBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.Session

suspend fun SessionListViewModel.parseSessionListResBean(sessionListResBean: SessionListResBean) {
    // An empty response returns before the version update, so its lastTime is not stored.
    if (sessionListResBean.sessions.isEmpty()) {
        return
    }
    val sessionListForUpdateService = arrayListOf<Session>() // 更新公共号
    val sessionListForUpdateGroup = arrayListOf<Session>() // 更新群组

    val sessionListNotLeave = arrayListOf<Session>() // 更新好友聊天
    val chatMsgListInsertOrUpdate = arrayListOf<ChatMsg>() // 插入或者更新的消息
    val chatMsgListForDelete = arrayListOf<ChatMsg>() // 清楚的消息

    sessionListResBean.sessions.forEach {
        val sessionType = it.type
        val id = it.sessionId.toLong()
        //更新基本信息
        val currSession = SessionListResBean.SessionsBean.copyValue(sessionDaoHelper.load(id.toString(), sessionType), it)
        //更新最后消息
        val lastMsgCreate = ChatMessageModel.initSessionLastMsg(it)
        lastMsgCreate?.let { msg ->
            chatMsgListInsertOrUpdate.add(msg)
        }

        // The switch reads the merged session's type, not the server item's. Sessions of any other
        // type are merged but not saved here.
        when (currSession.sessionType) {
            "SINGLE" -> {
                sessionListNotLeave.add(currSession)
            }
            "SERVICE" -> {
                val localSpecialSession = specialSessionsLocalMap[id]
                if (localSpecialSession != null) {
                    currSession.name = localSpecialSession.name
                    currSession.profile = localSpecialSession.profile
                }
                sessionListForUpdateService.add(currSession)
            }
            "GROUP" -> {
                sessionListForUpdateGroup.add(currSession)
            }
            else -> {
                //Ignore
            }
        }
    }

    //更新单聊会话Session列表
    updateSingleSessionList(sessionListNotLeave)
    //更新群聊会话Session列表
    requestGroupSessionList(sessionListForUpdateGroup, this)
    //更新版本
    versionConfigHelper.updateVersion("SessionListResBean", sessionListResBean.lastTime)
    //更新公共号
    sessionDaoHelper.insertOrReplace(sessionListForUpdateService)
    //删除聊天记录
    chatMsgHelper.deleteList(chatMsgListForDelete.mapNotNull { it.primaryId })
    //插入聊天记录
    chatMsgHelper.insertOrReplaceInTx(chatMsgListInsertOrUpdate)
}
