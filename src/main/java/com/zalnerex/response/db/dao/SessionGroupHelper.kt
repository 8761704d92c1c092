/*
 * Saves, deletes and queries group sessions in the SessionGroup table. Every loader skips rows
 * whose State equals SessionGroupStatus.DELETE.code. loadAll and loadDataByName also pass their
 * results to handleSessionGroupData. That method joins each group to its member contacts through
 * SessionContactRelationHelper and ServerContactHelper and fills localContacts and constantMap on
 * the entities in place. The other loaders return the rows without these fields filled. Every
 * method runs synchronously on the calling thread.
 */
package com.zalnerex.response.db.dao

import android.util.SparseArray
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.arespunc.contact.group.bean.SessionGroupStatus
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.bean.SessionGroup
import com.zalnerex.response.greendao.SessionContactRelationDao
import com.zalnerex.response.greendao.SessionGroupDao

internal class SessionGroupHelper {

    /**
     * Created on first use, which only handleSessionGroupData triggers, then kept for the life of
     * this instance.
     */
    private val serverContactHelper: ServerContactHelper by lazy { ServerContactHelper() }
    private val sessionContactRelationHelper: SessionContactRelationHelper by lazy { SessionContactRelationHelper() }

    private val sessionDao: SessionGroupDao
        get() {
            AppMethodBeat.i(304)
            val sessionGroupDao = DataBaseManager.getInstance().daoSession.sessionGroupDao
            AppMethodBeat.o(304)
            return sessionGroupDao
        }


    /**
     * A null collection does nothing; otherwise each group is inserted, or replaced when its key
     * exists, in one transaction.
     */
    fun save(sessionGroups: Collection<SessionGroup>?) {
        AppMethodBeat.i(308)
        sessionGroups?.let { sessionDao.insertOrReplaceInTx(it) }
        AppMethodBeat.o(308)
    }

    /**
     * Removes the row by primary key outright, unlike the DELETE state that the loaders filter on.
     */
    fun delete(id: Long) {
        AppMethodBeat.i(310)
        sessionDao.deleteByKey(id)
        AppMethodBeat.o(310)
    }

    /**
     * Same filter as loadAll but without handleSessionGroupData, so localContacts and constantMap
     * are not filled here.
     */
    fun loadLocalSessionGroup(): List<SessionGroup>? {
        AppMethodBeat.i(316)
        val loadData = sessionDao.queryBuilder()
                .where(SessionGroupDao.Properties.State.notEq(SessionGroupStatus.DELETE.code))
                .list()
        AppMethodBeat.o(316)
        return loadData
    }

    fun loadAll(): List<SessionGroup>? {
        AppMethodBeat.i(322)
        val loadData = sessionDao.queryBuilder()
                .where(SessionGroupDao.Properties.State.notEq(SessionGroupStatus.DELETE.code))
                .list()
        handleSessionGroupData(loadData)
        AppMethodBeat.o(322)
        return loadData
    }

    fun loadDataByName(name: String): List<SessionGroup>? {
        AppMethodBeat.i(330)
        // Wraps the name for a LIKE substring match: "ab" becomes "%ab%". Any % or _ inside name
        // also acts as a wildcard.
        val nameWhere = "%$name%"
        val loadData = sessionDao.queryBuilder()
                .where(SessionGroupDao.Properties.Name.like(nameWhere),
                        SessionGroupDao.Properties.State.notEq(SessionGroupStatus.DELETE.code))
                .list()
        handleSessionGroupData(loadData)
        AppMethodBeat.o(330)
        return loadData
    }

    /**
     * The first non-deleted row whose Id matches is returned; an empty result gives null.
     */
    fun loadDataByGroupId(id: String): SessionGroup? {
        AppMethodBeat.i(337)
        val sessionGroup = sessionDao.queryBuilder().where(
                SessionGroupDao.Properties.Id.eq(id),
                SessionGroupDao.Properties.State.notEq(SessionGroupStatus.DELETE.code)
        ).list().let {
            if (it.isEmpty())
                null
            else it[0]
        }
        AppMethodBeat.o(337)
        return sessionGroup
    }

    /**
     * Only groups of type "TMP" whose Creator equals nubeno.
     */
    fun loadDataByCreater(nubeno: Long): List<SessionGroup>? {
        AppMethodBeat.i(342)
        val loadData = sessionDao.queryBuilder()
                .where(SessionGroupDao.Properties.State.notEq(SessionGroupStatus.DELETE.code),
                        SessionGroupDao.Properties.Creator.eq(nubeno),
                        SessionGroupDao.Properties.Type.eq("TMP"))
                .list()
        AppMethodBeat.o(342)
        return loadData
    }

    /**
     * 获取加入 不是创建的群
     *
     */
    fun loadDataIJoin(nubeno: Long): List<SessionGroup>? {
        AppMethodBeat.i(343)
        // Same "TMP" and non-deleted filter as loadDataByCreater, with the creator condition
        // inverted.
        val loadData = sessionDao.queryBuilder()
                .where(SessionGroupDao.Properties.State.notEq(SessionGroupStatus.DELETE.code),
                        SessionGroupDao.Properties.Creator.notEq(nubeno),
                        SessionGroupDao.Properties.Type.eq("TMP"))
                .list()
        AppMethodBeat.o(343)
        return loadData
    }


    /**
     * Uses three batched lookups instead of one query per group. First it loads all non-DELETED
     * relations for the given group ids, then the contacts behind them, then it buckets the
     * contacts by session id. A null list leaves nothing changed.
     */
    private fun handleSessionGroupData(data: List<SessionGroup>?) {
        AppMethodBeat.i(372)
        if (data != null) {
            //处理群组本地成员
            val sessionIdList = data.map { it.id.toString() }
            val sessionContactRelationList = sessionContactRelationHelper.queryBuilder()
                    .where(SessionContactRelationDao.Properties.SessionId.`in`(sessionIdList),
                            SessionContactRelationDao.Properties.Status.notEq("DELETED"))
                    .list()
            // The hash set removes a contact id that appears in several groups, so it is fetched
            // once.
            val contactIdList = sessionContactRelationList.map { it.contactId.toString() }.toHashSet()
            // The !! throws if the helper returns null.
            val serverContactList = serverContactHelper.getServerContactListByContactIdList(contactIdList)!!
            val serverContactMap = mutableMapOf<String, ServerContact>()
            // Keyed by id as a String so it can be looked up with contactId.toString() below.
            serverContactList.forEach { serverContactMap[it.id.toString()] = it }//所有本地群成员，转换成map结构
            //session 对应的 ServerContact
            val sessionContactMap = mutableMapOf<Long, MutableList<ServerContact>>()
            sessionContactRelationList.forEach {
                // A relation whose contact has no ServerContact row still creates the entry. For
                // example, if session 7 links contacts 1 and 2 and only contact 1 exists, the list
                // for session 7 is [contact 1].
                val list = sessionContactMap[it.sessionId] ?: mutableListOf()
                serverContactMap[it.contactId.toString()]?.let { contact -> list.add(contact) }
                sessionContactMap[it.sessionId] = list
            }

            data.forEach {
                // A group with no relation rows gets null here, and its constantMap stays an empty
                // SparseArray.
                it.setLocalContacts(sessionContactMap[it.id])
                val constantMap = SparseArray<String>()
                it.localContacts?.forEach {
                    // toInt keeps only the low 32 bits of the id. A later contact with an equal
                    // key overwrites the earlier name.
                    constantMap.put(it.id.toInt(), it.name)
                }
                it.constantMap = constantMap
            }
        }
        AppMethodBeat.o(372)
    }
}
