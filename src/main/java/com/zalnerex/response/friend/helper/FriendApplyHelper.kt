/*
 * Persists and queries friend apply records through the greenDAO FriendApplyInfoBeanDao, taken
 * from the shared DataBaseManager session when the helper is built. Both save overloads and
 * updateAgreeStatus write with insertOrReplaceInTx, so a record whose key already exists
 * overwrites the stored row instead of failing. getMaxUpdate reads the newest createDate and falls
 * back to 0 on an empty table.
 */
package com.zalnerex.response.friend.helper

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.friend.bean.FriendApplyInfoBean
import com.zalnerex.response.greendao.FriendApplyInfoBeanDao

class FriendApplyHelper {

    /**
     * Fetched once in init, so this instance keeps the same DAO for its whole life.
     */
    private val dao: FriendApplyInfoBeanDao

    init {
        AppMethodBeat.i(4775)
        dao = DataBaseManager.getInstance().daoSession.friendApplyInfoBeanDao
        AppMethodBeat.o(4775)
    }

    fun save(datas: List<FriendApplyInfoBean>) {
        AppMethodBeat.i(4780)
        dao.insertOrReplaceInTx(datas)
        AppMethodBeat.o(4780)
    }

    fun save(bean: FriendApplyInfoBean) {
        AppMethodBeat.i(4783)
        dao.insertOrReplaceInTx(bean)
        AppMethodBeat.o(4783)
    }

    fun loadById(id: Long): FriendApplyInfoBean? {
        AppMethodBeat.i(4786)
        // greenDAO load returns null when no row has this key.
        val bean = dao.load(id)
        AppMethodBeat.o(4786)
        return bean
    }

    fun updateAgreeStatus(bean: FriendApplyInfoBean) {
        AppMethodBeat.i(4787)
        // The status is set on the passed bean before saving, so the caller's object also shows 1
        // afterwards.
        bean.status = 1
        dao.insertOrReplaceInTx(bean)
        AppMethodBeat.o(4787)
    }

    fun loadAll(): List<FriendApplyInfoBean> {
        AppMethodBeat.i(4790)
        val list = dao.loadAll()
        AppMethodBeat.o(4790)
        return list
    }

    fun getMaxUpdate(): Long {
        AppMethodBeat.i(4791)
        // Sorting by createDate descending and keeping one row gives the largest createDate
        // stored.
        val list = dao.queryBuilder()
                .orderDesc(FriendApplyInfoBeanDao.Properties.CreateDate)
                .limit(1).list()
        // With no saved requests this returns 0 rather than throwing on list[0].
        if (list==null || list.isEmpty()) {
            AppMethodBeat.o(4791)
            return 0
        }
        val createDate = list[0].createDate
        AppMethodBeat.o(4791)
        return createDate
    }
}
