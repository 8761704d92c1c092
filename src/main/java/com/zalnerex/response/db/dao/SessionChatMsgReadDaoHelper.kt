/*
 * Keeps one read marker per session id and session type, holding the highest read message id, in
 * the greenDAO table behind SessionChatMsgReadDao. Each method is a suspend function that switches
 * to the Dispatchers.getDB() dispatcher before touching the DAO. updateSessionChatMsgRead reuses
 * getSessionChatMsgRead to choose between insert and update.
 */
package com.zalnerex.response.db.dao

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.db.bean.SessionChatMsgRead
import com.zalnerex.response.greendao.SessionChatMsgReadDao
import com.zalnerex.response.util.getDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SessionChatMsgReadDaoHelper {

    /**
     * Fetched from DataBaseManager's daoSession on every access instead of being cached in a
     * field.
     */
    private val dao: SessionChatMsgReadDao
        get() {
            AppMethodBeat.i(240)
            val dao = DataBaseManager.getInstance().daoSession.sessionChatMsgReadDao
            AppMethodBeat.o(240)
            return dao
        }

    suspend fun getSessionChatMsgRead(sessionId: String, sessionType: String): SessionChatMsgRead? {
        AppMethodBeat.i(245)
        val result = withContext(Dispatchers.getDB()) {
            dao.queryBuilder().where(
                    SessionChatMsgReadDao.Properties.SessionId.eq(sessionId),
                    SessionChatMsgReadDao.Properties.SessionType.eq(sessionType)
            ).list().let {
                // If several rows match, the first in the list is returned; no match gives null.
                if (it.size > 0) {
                    it[0]
                } else null
            }
        }
        AppMethodBeat.o(245)
        return result
    }


    suspend fun loadSessionChatMsgReadListBySessionType(sessionType: String): List<SessionChatMsgRead> {
        AppMethodBeat.i(251)
        val sessionChatMsgReadList = withContext(Dispatchers.getDB()) {
            dao.queryBuilder()
                    .where(SessionChatMsgReadDao.Properties.SessionType.eq(sessionType))
                    .list()
        }
        AppMethodBeat.o(251)
        return sessionChatMsgReadList
    }


    /**
     * Upsert: with no row a new one is inserted, otherwise maxReadMsgId is overwritten even when
     * the new id is lower. The result is whatever insert or update returns, so the type is Any.
     */
    suspend fun updateSessionChatMsgRead(sessionId: String, sessionType: String, maxReadMsgId: Long): Any {
        AppMethodBeat.i(254)
        val result = withContext(Dispatchers.getDB()) {
            val sessionChatMsgRead = getSessionChatMsgRead(sessionId, sessionType)
            if (sessionChatMsgRead == null) {
                dao.insert(SessionChatMsgRead(sessionId, sessionType, maxReadMsgId))
            } else {
                sessionChatMsgRead.maxReadMsgId = maxReadMsgId
                dao.update(sessionChatMsgRead)
            }
        }
        AppMethodBeat.o(254)
        return result
    }
}
