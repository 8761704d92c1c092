/*
 * Stores and queries chat messages in the CHAT_MSG table through one ChatMsgDao taken from the
 * DataBaseManager singleton. Two orderings coexist. One is sortTime, computed in memory by
 * fillChatMsgListSortTime from sendTime or createdTime and used by the time-based loaders. The
 * other is a stored localSortedId, which fillLocalSortedId derives from neighbouring rows and
 * which loadMsgListBeforeMsg and createChatMsgQuery order by. fillLocalSortedId only sets the
 * field on the object, so it has to run before save or update for the value to be stored. The
 * three suspend loaders switch to Dispatchers.DB, while the other methods run on the caller's
 * thread.
 */
package com.zalnerex.response.db.dao

import android.database.Cursor
import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.greendao.ChatMsgDao
import com.zalnerex.response.util.DB
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.greendao.query.QueryBuilder

class ChatMsgDaoHelper {

    companion object {
        @JvmField
        val TAG = "ChatMsgHelper"
        val REFRESH_SESSION_MSG = "refreshSessionMsg"
        val REFRESH_NEW_MSG = "refershNewMsg"
        val REFRESH_SESSION_LAST_MSG = "refreshSessionLastMsg"

        /**
         * Sets sortTime on each message in place. A positive sendTime is used only when msgId lies
         * strictly between 0 and Long.MAX_VALUE; otherwise createdTime is used. A message with a
         * positive sendTime but msgId exactly 0, or with a negative sendTime, matches no branch
         * and keeps its previous sortTime.
         */
        fun fillChatMsgListSortTime(chatMsgList: List<ChatMsg>) {
            AppMethodBeat.i(228)
            chatMsgList.forEach {
                when {
                    // 正常 使用收到时间
                    it.sendTime == 0L -> {
                        it.sortTime = it.createdTime
                    }

                    it.sendTime > 0L -> {
                        // Example: sendTime 5000, createdTime 4000 and msgId -3 give sortTime
                        // 4000; the same message with msgId 42 gives 5000.
                        if (it.msgId < 0L || it.msgId == Long.MAX_VALUE) {
                            it.sortTime = it.createdTime
                        } else if (it.sendTime > 0L && it.msgId > 0L && it.msgId < Long.MAX_VALUE) {
                            it.sortTime = it.sendTime
                        }
                    }
                }
            }
            AppMethodBeat.o(228)
        }

        /**
         * 按sortTime降序排序，sortTime相同时按createdTime降序
         */
        fun sortBySortTime(chatMsgList: List<ChatMsg>) {
            AppMethodBeat.i(232)
            // Collections.sort reorders the list in place, so callers must pass a mutable list
            // even though the parameter type is read-only.
            Collections.sort(chatMsgList, object : Comparator<ChatMsg> {
                override fun compare(o1: ChatMsg, o2: ChatMsg): Int {
                    if (o1.sortTime == o2.sortTime && o1.createdTime == o2.createdTime) {
                        return 0
                    }
                    // Returns 1, placing o1 after o2, when o1's key is smaller or equal, so the
                    // newest comes first. Example: a(sortTime 5, created 1) and b(sortTime 5,
                    // created 2) tie on sortTime; a has the smaller createdTime, so b comes first.
                    return if (if (o1.sortTime == o2.sortTime) o1.createdTime <= o2.createdTime else o1.sortTime <= o2.sortTime) 1 else -1
                }
            })
            AppMethodBeat.o(232)
        }
    }

    /**
     * Resolved once when the helper is constructed; every query and write in this class goes
     * through this DAO.
     */
    private val msgDao = DataBaseManager.getInstance().daoSession.chatMsgDao
    private val contactDaoHelper = ServerContactHelper()

    /**
     * Example: if the session's largest valid msgId is 100 and the incoming message has 105, it
     * gets the highest stored localSortedId plus one, say 250 + 1 = 251. Otherwise it copies the
     * localSortedId of the row with the closest msgId, so message 57 next to stored 56 shares 56's
     * value. When no valid maximum exists, the nearest lookup also considers rows with a negative
     * or Long.MAX_VALUE msgId.
     */
    fun fillLocalSortedId(chatMsg: ChatMsg) {
        AppMethodBeat.i(288)
        //获取会话中有效的最大msgId的消息
        val maxValidMsg: ChatMsg? = getValidMaxMsgId(chatMsg.sessionId, chatMsg.sessionType)
        //当前消息是否比最大msgId还大，是则去累加最大的localSortedId+1
        if (maxValidMsg != null && maxValidMsg.msgId < chatMsg.msgId) {
            chatMsg.localSortedId = getMaxLocalSortedId(chatMsg.sessionId, chatMsg.sessionType) + 1
        } else {
            //否则使用msgId最接近的消息的localSortedId
            val nearestMsgByMsgId: ChatMsg? = getNearestMsgByMsgId(
                chatMsg.sessionId, chatMsg.sessionType, chatMsg.msgId.toString())
            LogUtils.d("ChatMessageModel", "chatMsgId = ${chatMsg.msgId}, nearestMsgByMsg = $nearestMsgByMsgId")
            if (nearestMsgByMsgId != null) {
                LogUtils.d("ChatMessageModel", "nearestMsgByMsgId id = ${nearestMsgByMsgId.msgId},local ${nearestMsgByMsgId.localSortedId}")
                chatMsg.localSortedId = nearestMsgByMsgId.localSortedId
            } else if (chatMsg.msgId > 0) {
                // Reached only when the nearest lookup returns null, which happens for a session
                // without rows or a failed query. With msgId 0 or below, the field stays
                // untouched.
                chatMsg.localSortedId = chatMsg.msgId
            }
        }
        AppMethodBeat.o(288)
    }

    /**
     * Saves only when no row has the same sessionId, sessionType and msgId, so a message delivered
     * twice is stored once. A duplicate is dropped and does not update the stored row.
     */
    fun pushPut(chatMsg: ChatMsg) {
        AppMethodBeat.i(292)
        val sessionId = chatMsg.sessionId
        val sessionType = chatMsg.sessionType

        val msg = getChatMsgByMsgId(sessionId, sessionType, chatMsg.msgId)
        if (msg != null) {
            AppMethodBeat.o(292)
            return
        }
        save(chatMsg)
        AppMethodBeat.o(292)
    }

    fun save(chatMsg: ChatMsg?): ChatMsg? {
        AppMethodBeat.i(297)
        if (chatMsg == null) {
            AppMethodBeat.o(297)
            return chatMsg
        }

        // Only SINGLE and GROUP messages get a contact: the stored ServerContact for fromId, or a
        // new one holding just that id.
        if ("SINGLE" == chatMsg.sessionType || "GROUP" == chatMsg.sessionType) {
            val fromId = chatMsg.fromId
            var serverContact = contactDaoHelper.load(fromId)
            if (serverContact == null) {
                serverContact = ServerContact()
                serverContact.id = fromId
            }
            chatMsg.contact = serverContact
        }

        // A row already stored under primaryId is updated; any other message is written through
        // insertOrReplaceInTx.
        if (msgDao.load(chatMsg.primaryId) != null) {
            msgDao.update(chatMsg)
        } else {
            msgDao.insertOrReplaceInTx(chatMsg)
        }

        AppMethodBeat.o(297)
        return chatMsg
    }

    /**
     * Uses plain insertOrReplace, which replaces any row with the same key, and returns the
     * argument.
     */
    fun insertOrReplaceInTx(chatMsg: ChatMsg): ChatMsg {
        AppMethodBeat.i(303)
        msgDao.insertOrReplace(chatMsg)
        AppMethodBeat.o(303)
        return chatMsg
    }

    /**
     * 根据会话ID、会话类型和数量加载指定消息之前的聊天记录
     */
    suspend fun loadMsgListBeforeTime(sessionId: String, sessionType: String, chatMsg: ChatMsg?, limit: Int, containsDeleteStatus: Boolean = true): MutableList<ChatMsg> = withContext(Dispatchers.DB) {
        // Pages backwards from an anchor by merging two disjoint sets. The first holds rows whose
        // sortTime falls back to createdTime. The second holds rows whose sortTime is sendTime:
        // positive sendTime and msgId strictly inside (0, Long.MAX_VALUE). Each set is filtered on
        // its own time column and capped at limit before the merge.
        AppMethodBeat.i(253)
        val normalBuilder = msgDao.queryBuilder()
        normalBuilder.where(ChatMsgDao.Properties.SessionId.eq(sessionId),
                ChatMsgDao.Properties.SessionType.eq(sessionType))
        if (!containsDeleteStatus) {
            // In SQL, notEq alone would drop rows with a NULL status, so isNull is ORed in to keep
            // them. Only rows marked DELETED drop out.
            normalBuilder.whereOr(ChatMsgDao.Properties.MsgRevokeStatus.notEq("DELETED"), ChatMsgDao.Properties.MsgRevokeStatus.isNull())
        }

        // Adds (SendTime > 0 AND (MsgId < 0 OR MsgId = Long.MAX_VALUE)) OR SendTime = 0, ANDed
        // with the session conditions.
        normalBuilder.or(ChatMsgDao.Properties.MsgId.lt(0), ChatMsgDao.Properties.MsgId.eq(Long.MAX_VALUE)).let {
            normalBuilder.whereOr(normalBuilder.and(ChatMsgDao.Properties.SendTime.gt(0), it),
                    ChatMsgDao.Properties.SendTime.eq(0)
            )
        }
        if (chatMsg != null) {
            // Reads the anchor's sortTime as it stands, since it is not computed here; for these
            // rows, createdTime is what becomes sortTime.
            normalBuilder.where(ChatMsgDao.Properties.CreatedTime.lt(chatMsg.sortTime))

        } else {
            // 最大值
            normalBuilder.where(ChatMsgDao.Properties.CreatedTime.lt(Long.MAX_VALUE))
        }
        val normalChatMsgList = normalBuilder.orderDesc(ChatMsgDao.Properties.CreatedTime).orderDesc(ChatMsgDao.Properties.MsgId).limit(limit).list()

        val systemBuilder = msgDao.queryBuilder()
                .where(ChatMsgDao.Properties.SessionId.eq(sessionId))
                .where(ChatMsgDao.Properties.SessionType.eq(sessionType))
                .where(ChatMsgDao.Properties.SendTime.gt(0),
                        ChatMsgDao.Properties.MsgId.lt(Long.MAX_VALUE),
                        ChatMsgDao.Properties.MsgId.gt(0))

        if (!containsDeleteStatus) {
            systemBuilder.whereOr(ChatMsgDao.Properties.MsgRevokeStatus.notEq("DELETED"), ChatMsgDao.Properties.MsgRevokeStatus.isNull())
        }

        if (chatMsg != null) {
            // Both conditions must hold: sendTime at or before the anchor's sortTime, and
            // createdTime strictly earlier than the anchor's.
            systemBuilder.where(ChatMsgDao.Properties.SendTime.le(chatMsg.sortTime), ChatMsgDao.Properties.CreatedTime.lt(chatMsg.createdTime)) // sendTime不大于sortTime，createdTime小于该消息的createdTime
        } else {
            // 最大值
            systemBuilder.where(ChatMsgDao.Properties.SendTime.lt(Long.MAX_VALUE))
        }
        // Newest sendTime first, the column that becomes sortTime for these rows, so the limit
        // keeps the rows nearest the anchor.
        val systemChatMsgList = systemBuilder.orderDesc(ChatMsgDao.Properties.SendTime)
                .orderDesc(ChatMsgDao.Properties.MsgId).orderDesc(ChatMsgDao.Properties.CreatedTime)
                .limit(limit).list()

        normalChatMsgList.addAll(systemChatMsgList)
        // 根据sort_time重新排顺序
        fillChatMsgListSortTime(normalChatMsgList)
        sortBySortTime(normalChatMsgList)
        return@withContext if (normalChatMsgList.isEmpty()) {
            ArrayList<ChatMsg>()
        } else {
            // Example: limit 20, with 20 rows from the first query and 15 from the second, gives
            // 35 rows. These are sorted newest first and cut to 20. subList returns a view backed
            // by the merged list.
            normalChatMsgList.subList(0, Math.min(normalChatMsgList.size, limit))
        }.also {
            AppMethodBeat.o(253)
        }
    }

    /**
     * 加载传入消息及其之前的消息
     *
     * @param sessionId
     * @param sessionType
     * @param limit
     * @param chatMsg 为空时不限制
     */
    suspend fun loadMsgListBeforeMsg(sessionId: String, sessionType: String, limit: Int, chatMsg: ChatMsg?): List<ChatMsg> = withContext(Dispatchers.DB) {
        // Pages by the stored localSortedId, newest first, with msgId and then createdTime
        // breaking ties. The bounds are inclusive, so a stored anchor is itself returned. An
        // anchor with no localSortedId and msgId 0 or below adds no bound.
        AppMethodBeat.i(236)
        val builder: QueryBuilder<ChatMsg> = msgDao.queryBuilder()
        builder.where(ChatMsgDao.Properties.SessionId.eq(sessionId)).where(ChatMsgDao.Properties.SessionType.eq(sessionType))
        builder.orderDesc(ChatMsgDao.Properties.LocalSortedId).orderDesc(ChatMsgDao.Properties.MsgId).orderDesc(ChatMsgDao.Properties.CreatedTime)
        if (chatMsg != null) {
            if (chatMsg.localSortedId != null) {
                builder.where(ChatMsgDao.Properties.LocalSortedId.le(chatMsg.localSortedId))
            }
            if (chatMsg.msgId > 0) {
                builder.where(ChatMsgDao.Properties.MsgId.le(chatMsg.msgId))
            }
        }
        val orderedList = builder.limit(limit).list()

        AppMethodBeat.o(236)
        orderedList
    }

    /**
     * 加载更多：根据会话ID、会话类型和数量获取聊天记录 结合搜索功能
     */
    suspend fun loadSearchMsgList(sessionId: String, sessionType: String, chatMsg: ChatMsg?, limit: Int, containsDeleteStatus: Boolean = true): MutableList<ChatMsg> = withContext(Dispatchers.DB) {
        // Builds the list around a search hit. Only the first query gets a lower bound near the
        // anchor. The second query has no anchor bound and no limit, so every server message of
        // the session is added. The merged list is sorted but not trimmed, so it can exceed limit.
        AppMethodBeat.i(271)

        // 普通消息
        val normalBuilder = msgDao.queryBuilder()

        //有目标消息时，只加载msgId不小于其前4条的消息
        when {
            // Elvis binds tighter than >, so this tests (msgId or -1) > -1. Example: msgId 10
            // gives MsgId >= 6. For msgId 3, the check 3 - 5 >= 0 fails, which gives MsgId >= 3.
            chatMsg?.msgId ?: -1 > -1 -> {
                if ((chatMsg!!.msgId - 5) >= 0) {
                    normalBuilder.where(ChatMsgDao.Properties.MsgId.ge(chatMsg!!.msgId - 4))
                } else {
                    normalBuilder.where(ChatMsgDao.Properties.MsgId.ge(chatMsg!!.msgId))
                }
            }
        }


        normalBuilder.where(ChatMsgDao.Properties.SessionId.eq(sessionId))
                .where(ChatMsgDao.Properties.SessionType.eq(sessionType))

        if (!containsDeleteStatus) {
            normalBuilder.whereOr(ChatMsgDao.Properties.MsgRevokeStatus.notEq("DELETED"), ChatMsgDao.Properties.MsgRevokeStatus.isNull())
        }
        normalBuilder.or(ChatMsgDao.Properties.MsgId.lt(0), ChatMsgDao.Properties.MsgId.eq(Long.MAX_VALUE)).let {
            normalBuilder.whereOr(normalBuilder.and(ChatMsgDao.Properties.SendTime.gt(0), it),
                    ChatMsgDao.Properties.SendTime.eq(0))
        }

        val normalChatMsgList = normalBuilder.orderDesc(ChatMsgDao.Properties.CreatedTime).orderDesc(ChatMsgDao.Properties.MsgId).limit(limit).list()

        val systemBuilder = msgDao.queryBuilder()
                .where(ChatMsgDao.Properties.SessionId.eq(sessionId))
                .where(ChatMsgDao.Properties.SessionType.eq(sessionType))
                .where(ChatMsgDao.Properties.SendTime.gt(0),
                        ChatMsgDao.Properties.MsgId.lt(Long.MAX_VALUE),
                        ChatMsgDao.Properties.MsgId.gt(0))
        if (!containsDeleteStatus) {
            systemBuilder.whereOr(ChatMsgDao.Properties.MsgRevokeStatus.notEq("DELETED"), ChatMsgDao.Properties.MsgRevokeStatus.isNull())
        }
        val systemChatMsgList = systemBuilder.orderDesc(ChatMsgDao.Properties.SendTime)
                .orderDesc(ChatMsgDao.Properties.MsgId).orderDesc(ChatMsgDao.Properties.CreatedTime)
                .list()

        normalChatMsgList.addAll(systemChatMsgList)

        // 根据sort_time重新排顺序
        fillChatMsgListSortTime(normalChatMsgList)
        sortBySortTime(normalChatMsgList)

        if (normalChatMsgList.isEmpty()) {
            ArrayList()
        } else {
            normalChatMsgList
        }.also {
            AppMethodBeat.o(271)
        }
    }

    /**
     * 获取离传递的消息ID最近的消息
     */
    fun getNearestMsgByMsgId(sessionId: String, sessionType: String, msgId: String): ChatMsg? {
        // Example: with stored ids 10, 14 and 20, msgId 13 returns the row with 14, since |13 -
        // 14| = 1 is the smallest gap. Returns null for an empty msgId, an empty session or a
        // failed query.
        AppMethodBeat.i(348)
        var cursor: Cursor? = null
        try {
            if (!TextUtils.isEmpty(msgId)) {
                val writableDatabase = msgDao.session.database

                // msgId is bound as text, and SQLite converts it to a number for the subtraction.
                // With equal gaps, such as 12 and 14 for 13, the query leaves the winner
                // unspecified.
                cursor = writableDatabase.rawQuery("SELECT * from CHAT_MSG where SESSION_ID = ? And SESSION_TYPE = ? ORDER by abs(?-`MSG_ID`) LIMIT 1", arrayOf(sessionId, sessionType, msgId))
                val chatMsgList = cursorToChatMsg(cursor)
                if (chatMsgList.size < 1) return null
                return chatMsgList[0]
            }
        } catch (e: Exception) {
            // Exceptions are printed and lead to the null below. The finally block closes the
            // cursor and records the trace exit, also for the returns above.
            e.printStackTrace()
        } finally {
            cursor?.close()
            AppMethodBeat.o(348)
        }
        return null
    }

    /**
     * Copies a fixed set of columns into new ChatMsg objects. Columns not read here, such as
     * sendTime, keep a fresh ChatMsg's defaults, and no contact is attached.
     */
    private fun cursorToChatMsg(cursor: Cursor?): List<ChatMsg> {
        AppMethodBeat.i(363)
        if (cursor == null || cursor.count == 0) {
            AppMethodBeat.o(363)
            return ArrayList()
        }
        val normalChatMsgList = ArrayList<ChatMsg>()

        val db_id = cursor.getColumnIndex(ChatMsgDao.Properties.PrimaryId.columnName)
        val db_fromId = cursor.getColumnIndex(ChatMsgDao.Properties.FromId.columnName)
        val db_sessionId = cursor.getColumnIndex(ChatMsgDao.Properties.SessionId.columnName)
        val db_sessionType = cursor.getColumnIndex(ChatMsgDao.Properties.SessionType.columnName)
        val db_msgId = cursor.getColumnIndex(ChatMsgDao.Properties.MsgId.columnName)
        val db_type = cursor.getColumnIndex(ChatMsgDao.Properties.Type.columnName)
        val db_content = cursor.getColumnIndex(ChatMsgDao.Properties.Content.columnName)
        val db_createdTime = cursor.getColumnIndex(ChatMsgDao.Properties.CreatedTime.columnName)
        val db_sendStatus = cursor.getColumnIndex(ChatMsgDao.Properties.SendStatus.columnName)
        val db_revokeStatus = cursor.getColumnIndex(ChatMsgDao.Properties.MsgRevokeStatus.columnName)
        val db_extend = cursor.getColumnIndex(ChatMsgDao.Properties.Extend.columnName)
        val db_token = cursor.getColumnIndex(ChatMsgDao.Properties.Token.columnName)
        val db_localSortedId = cursor.getColumnIndex(ChatMsgDao.Properties.LocalSortedId.columnName)

        // count is above 0 here, so the do-while reads the first row before advancing.
        cursor.moveToFirst()
        do {
            val normalChatMsg = ChatMsg()
            normalChatMsg.primaryId = cursor.getLong(db_id)
            normalChatMsg.fromId = cursor.getLong(db_fromId)
            normalChatMsg.sessionId = cursor.getString(db_sessionId)
            normalChatMsg.sessionType = cursor.getString(db_sessionType)
            normalChatMsg.msgId = cursor.getLong(db_msgId)
            normalChatMsg.type = cursor.getString(db_type)
            normalChatMsg.content = cursor.getString(db_content)
            normalChatMsg.createdTime = cursor.getLong(db_createdTime)
            normalChatMsg.sendStatus = cursor.getInt(db_sendStatus)
            normalChatMsg.msgRevokeStatus = cursor.getString(db_revokeStatus)
            normalChatMsg.extend = cursor.getString(db_extend)
            normalChatMsg.token = cursor.getString(db_token)
            normalChatMsg.localSortedId = cursor.getLong(db_localSortedId)

            normalChatMsgList.add(normalChatMsg)
        } while (cursor.moveToNext())
        AppMethodBeat.o(363)
        return normalChatMsgList
    }

    /**
     * 获取去除系统消息后的最小的MSG ID
     */
    fun getValidMinMsg(sessionId: String, sessionType: String): ChatMsg? {
        // Returns the session's row with the smallest msgId strictly between 0 and Long.MAX_VALUE,
        // or null; rows with msgId 0, negative or Long.MAX_VALUE are skipped.
        AppMethodBeat.i(369)
        val builderMsgByMinID = msgDao.queryBuilder()
        builderMsgByMinID.where(ChatMsgDao.Properties.MsgId.notEq(""), ChatMsgDao.Properties.MsgId.notEq(Long.MAX_VALUE)
                , ChatMsgDao.Properties.MsgId.gt(0)
                , ChatMsgDao.Properties.SessionId.eq(sessionId)
                , ChatMsgDao.Properties.SessionType.eq(sessionType)
        )
        builderMsgByMinID.orderAsc(ChatMsgDao.Properties.MsgId)
        val minMsgList = builderMsgByMinID.limit(1).list()
        val msg = if (minMsgList.size > 0) {
            minMsgList[0]
        } else {
            null
        }
        AppMethodBeat.o(369)
        return msg
    }

    /**
     * 获取去除系统消息后的最大的MSG ID
     */
    fun getValidMaxMsgId(sessionId: String, sessionType: String): ChatMsg? {
        // Same filter as getValidMinMsg, sorted descending; fillLocalSortedId uses it to tell
        // whether an incoming message is newer than every stored one.
        AppMethodBeat.i(380)
        val builderMsgByMaxID = msgDao.queryBuilder()
        builderMsgByMaxID.where(ChatMsgDao.Properties.MsgId.notEq(""), ChatMsgDao.Properties.MsgId.notEq(Long.MAX_VALUE)
                , ChatMsgDao.Properties.MsgId.gt(0)
                , ChatMsgDao.Properties.SessionId.eq(sessionId)
                , ChatMsgDao.Properties.SessionType.eq(sessionType)
        )
        builderMsgByMaxID.orderDesc(ChatMsgDao.Properties.MsgId)
        val maxMsgList = builderMsgByMaxID.limit(1).list()
        val chatMsg = if (maxMsgList.size > 0) {
            maxMsgList[0]
        } else {
            null
        }
        AppMethodBeat.o(380)
        return chatMsg
    }

    /**
     * Any null session filter is left out. When several rows share the token, the one with the
     * latest createdTime is returned. An empty token returns null without running a query.
     */
    fun getMsgByToken(token: String, sessionId: String? = null, sessionType: String? = null): ChatMsg? {
        AppMethodBeat.i(388)
        if (TextUtils.isEmpty(token)) {
            AppMethodBeat.o(388)
            return null
        }

        val msgBuilder = msgDao.queryBuilder()
        if (sessionId != null) {
            msgBuilder.where(ChatMsgDao.Properties.SessionId.eq(sessionId))
        }
        if (sessionType != null) {
            msgBuilder.where(ChatMsgDao.Properties.SessionType.eq(sessionType))
        }
        msgBuilder.where(ChatMsgDao.Properties.Token.eq(token)).orderDesc(ChatMsgDao.Properties.CreatedTime)
        val tokenList = msgBuilder.limit(1).list()
        val chatMsg = if (tokenList.size > 0) {
            tokenList[0]
        } else {
            null
        }
        AppMethodBeat.o(388)
        return chatMsg
    }

    /**
     * Ignores sessionType, so rows of different session types with the same ids can match; one of
     * them is returned.
     */
    fun getChatMsgByMsgId(sessionId: String, msgId: Long): ChatMsg? {
        AppMethodBeat.i(396)
        val builder = msgDao.queryBuilder()
        builder.where(ChatMsgDao.Properties.SessionId.eq(sessionId), ChatMsgDao.Properties.MsgId.eq(msgId))
        val list = builder.limit(1).list()
        val chatMsg = if (list.size > 0) {
            list[0]
        } else {
            null
        }
        AppMethodBeat.o(396)
        return chatMsg
    }

    fun getChatMsgByMsgId(sessionId: String, sessionType: String, msgId: Long): ChatMsg? {
        AppMethodBeat.i(402)
        val builder = msgDao.queryBuilder()
        builder.where(ChatMsgDao.Properties.SessionId.eq(sessionId), ChatMsgDao.Properties.SessionType.eq(sessionType), ChatMsgDao.Properties.MsgId.eq(msgId))
        val list = builder.limit(1).list()
        val chatMsg = if (list.size > 0) {
            list[0]
        } else {
            null
        }
        AppMethodBeat.o(402)
        return chatMsg
    }

    fun getChatMsgBySessionId(sessionId: String): List<ChatMsg> {
        AppMethodBeat.i(404)
        val builder = msgDao.queryBuilder()
        val list = builder.where(ChatMsgDao.Properties.SessionId.eq(sessionId))
                .list()
        AppMethodBeat.o(404)
        return list
    }

    /**
     * Each id goes through toLong, so a non-numeric entry throws NumberFormatException before any
     * query runs.
     */
    fun getChatMsgByPrimaryId(ids: Array<String>): List<ChatMsg> {
        AppMethodBeat.i(408)
        val builder = msgDao.queryBuilder()
        val primaryIdList = ids.map {
            it.toLong()
        }
        val list = builder.where(ChatMsgDao.Properties.PrimaryId.`in`(primaryIdList))
                .list()
        AppMethodBeat.o(408)
        return list
    }

    /**
     * Returns 0 for a session without rows or a null top value. SQLite sorts NULLs last in
     * descending order, so the top value is null only when no row of the session has one.
     */
    fun getMaxLocalSortedId(sessionId: String, sessionType: String): Long {
        AppMethodBeat.i(415)
        val builder = msgDao.queryBuilder()
        builder.orderDesc(ChatMsgDao.Properties.LocalSortedId)
        builder.where(ChatMsgDao.Properties.SessionId.eq(sessionId))
                .where(ChatMsgDao.Properties.SessionType.eq(sessionType))
        val list = builder.limit(1).list()

        val localSortedId = if (list.size > 0 && list[0].localSortedId != null) {
            list[0].localSortedId
        } else {
            0L
        }
        AppMethodBeat.o(415)
        return localSortedId
    }

    /**
     * Uses the same session filter and localSortedId ordering as loadMsgListBeforeMsg, without
     * SYSTEM_MSG rows. In SQL, notEq also drops rows whose type is NULL.
     */
    private fun createChatMsgQuery(sessionId: String, sessionType: String): QueryBuilder<ChatMsg> {
        AppMethodBeat.i(423)
        val builder = msgDao.queryBuilder()
        builder.where(ChatMsgDao.Properties.SessionId.eq(sessionId)).where(ChatMsgDao.Properties.SessionType.eq(sessionType))
                .where(ChatMsgDao.Properties.Type.notEq("SYSTEM_MSG"))
                .orderDesc(ChatMsgDao.Properties.LocalSortedId).orderDesc(ChatMsgDao.Properties.MsgId).orderDesc(ChatMsgDao.Properties.CreatedTime)
        AppMethodBeat.o(423)
        return builder
    }

    fun getLatestMsgWithoutSystem(sessionId: String, sessionType: String): ChatMsg? {
        AppMethodBeat.i(427)
        val builder: QueryBuilder<ChatMsg> = createChatMsgQuery(sessionId, sessionType)
        val latestMsgList = builder.limit(1).list()
        val msg = if (latestMsgList.size > 0) {
            latestMsgList[0]
        } else {
            null
        }
        AppMethodBeat.o(427)
        return msg
    }

    fun update(chatMsg: ChatMsg) {
        AppMethodBeat.i(431)
        msgDao.update(chatMsg)
        AppMethodBeat.o(431)
    }

    /**
     * The primaryId assertion throws NullPointerException for a message whose primaryId is null.
     */
    fun delete(chatMsg: ChatMsg) {
        AppMethodBeat.i(436)
        val primaryId = chatMsg.primaryId
        deleteByKey(primaryId!!)
        AppMethodBeat.o(436)
    }

    fun deleteByKey(key: Long) {
        AppMethodBeat.i(438)
        msgDao.deleteByKey(key)
        AppMethodBeat.o(438)
    }

    fun deleteList(keys: Iterable<Long>) {
        AppMethodBeat.i(442)
        msgDao.deleteByKeyInTx(keys)
        AppMethodBeat.o(442)
    }

    fun deleteByToken(vararg tokens: String) {
        AppMethodBeat.i(445)
        deleteListByToken(tokens.toMutableList())
        AppMethodBeat.o(445)
    }

    /**
     * The bulk delete leaves cached entities in the session, so daoSession.clear() empties the
     * caches; otherwise a later load could return a deleted message. clear() drops the caches of
     * every DAO in the session.
     */
    fun deleteListByToken(tokens: List<String>) {
        AppMethodBeat.i(448)
        val deleteQuery = msgDao.queryBuilder().where(ChatMsgDao.Properties.Token.`in`(tokens))
                .buildDelete()
        deleteQuery.executeDeleteWithoutDetachingEntities()
        DataBaseManager.getInstance().daoSession.clear()
        AppMethodBeat.o(448)
    }

    /**
     * Follows the same delete-then-clear sequence; sessionType defaults to SINGLE, so other types
     * must be passed.
     */
    fun deleteListBySessionId(sessionId: String, sessionType: String = "SINGLE") {
        AppMethodBeat.i(453)
        val deleteQuery = msgDao.queryBuilder().where(ChatMsgDao.Properties.SessionId.eq(sessionId), ChatMsgDao.Properties.SessionType.eq(sessionType))
                .buildDelete()
        deleteQuery.executeDeleteWithoutDetachingEntities()
        DataBaseManager.getInstance().daoSession.clear()
        AppMethodBeat.o(453)
    }

    fun insertOrReplaceInTx(chatMsgList: List<ChatMsg>) {
        AppMethodBeat.i(458)
        msgDao.insertOrReplaceInTx(chatMsgList)
        AppMethodBeat.o(458)
    }

    /**
     * Searches text messages in all sessions whose revoke status is exactly OK, so NULL-status
     * rows are excluded. The term goes into LIKE unescaped, so % and _ act as wildcards.
     */
    fun searchContent(searchContent: String): List<ChatMsg> {
        AppMethodBeat.i(466)
        val builder = msgDao.queryBuilder()
        return builder.where(ChatMsgDao.Properties.MsgRevokeStatus.eq("OK"),
                ChatMsgDao.Properties.Type.`in`("SINGLE_TEXT", "GROUP_TEXT"),
                ChatMsgDao.Properties.Content.like("%$searchContent%"))
                .orderDesc(ChatMsgDao.Properties.SessionId).orderDesc(ChatMsgDao.Properties.MsgId).orderDesc(ChatMsgDao.Properties.CreatedTime).build().list()
                .also {
                    AppMethodBeat.o(466)
                }
    }

    /**
     * Keeps rows with a NULL revoke status and excludes REVOKE and DELETED. Returns null rather
     * than an empty list when nothing matches.
     */
    fun queryChatMsgListById(sessionId: String?, searchContent: String): List<ChatMsg>? {
        AppMethodBeat.i(474)
        val builder = msgDao.queryBuilder().apply {
            where(ChatMsgDao.Properties.SessionId.eq(sessionId))
                    .where(ChatMsgDao.Properties.Content.like("%$searchContent%"))
                    .where(ChatMsgDao.Properties.Type.`in`("SINGLE_TEXT", "GROUP_TEXT"))
                    .where(or(ChatMsgDao.Properties.MsgRevokeStatus.isNull(), ChatMsgDao.Properties.MsgRevokeStatus.notEq("REVOKE")))
                    .where(or(ChatMsgDao.Properties.MsgRevokeStatus.isNull(), ChatMsgDao.Properties.MsgRevokeStatus.notEq("DELETED")))
        }
        val list = builder.orderDesc(ChatMsgDao.Properties.CreatedTime).list()
        return (if (list != null && list.size > 0) {
            list
        } else {
            null
        }).also {
            AppMethodBeat.o(474)
        }
    }
}
