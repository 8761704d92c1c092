/*
 * Wraps greenDAO access to server contact rows: loads by key or id list, full loads, cursors and
 * insert-or-replace writes. Id-list lookups split large lists into chunks to stay under a
 * bound-variable limit, and one variant also filters by a name substring. Some methods use a DAO
 * captured when the helper is constructed, and others fetch a fresh one from DataBaseManager on
 * each call.
 */
package com.zalnerex.response.db.dao

import android.database.Cursor
import android.database.sqlite.SQLiteDiskIOException

import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.greendao.ServerContactDao

import org.greenrobot.greendao.query.QueryBuilder

class ServerContactHelper {
    private val TAG: String = "ServerContactHelper"
    /**
     * ServerContact Dao
     */
    private val serverContactDao =
        DataBaseManager.getInstance().daoSession.serverContactDao

    /**
     * Fetched anew on each call, so it follows the session DataBaseManager currently holds.
     */
    private fun serverContactDao(): ServerContactDao =
        DataBaseManager.getInstance().daoSession.serverContactDao

    fun queryCursor(): Cursor {
        // The caller owns the returned Cursor and must close it.
        return serverContactDao().queryBuilder().buildCursor().query()
    }

    fun queryBuilder(): QueryBuilder<ServerContact> {
        return serverContactDao().queryBuilder()
    }

    /**
     * Returns null when no row has this key.
     */
    fun load(key: Long): ServerContact? {
        return serverContactDao.load(key)
    }

    fun load(keys: List<String>): List<ServerContact> {
        val copyList = ArrayList(keys)
        // At 1000 ids or more, the query is split into IN queries of at most 999 ids each. For
        // example, 1200 ids become 999 and 201. The results are concatenated without de-duplication.
        return if (copyList.size >= 1000) {
            val result = ArrayList<ServerContact>()
            for (chunk in copyList.chunked(999)) {
                result.addAll(serverContactDao().queryBuilder().where(ServerContactDao.Properties.Id.`in`(chunk)).list())
            }
            result
        } else {
            serverContactDao().queryBuilder().where(ServerContactDao.Properties.Id.`in`(copyList)).list()
        }
    }

    fun insertOrReplace(serverContact: ServerContact) {
        // Runs inside a transaction even for a single entity.
        serverContactDao.insertOrReplaceInTx(serverContact)
    }

    fun insertOrReplace(serverContacts: List<ServerContact?>) {
        serverContactDao.insertOrReplaceInTx(serverContacts)
    }

    fun insert(list: List<ServerContact>) {
        try {
            // Only disk I/O errors are caught and logged; any other exception reaches the caller,
            // and a failed transaction commits nothing.
            serverContactDao().insertOrReplaceInTx(list)
        } catch (e: SQLiteDiskIOException) {
            e.printStackTrace()
            LogUtils.d("ServerContactHelper insert", e.message)
        }
    }

    fun loadAll(): List<ServerContact> {
        return serverContactDao.loadAll()
    }

    /**
     * A null set throws NullPointerException at the ArrayList copy. Under 1000 ids, a single IN
     * query is used.
     */
    fun getServerContactListByContactIdList(contactIdList: MutableSet<String>?): MutableList<ServerContact>? {
        // A Set has no fixed order, so which ids fall in each chunk is not fixed.
        val copyList = ArrayList(contactIdList)
        return if (copyList.size >= 1000) {
            val result = ArrayList<ServerContact>()
            for (chunk in copyList.chunked(999)) {
                result.addAll(serverContactDao().queryBuilder().where(ServerContactDao.Properties.Id.`in`(chunk)).list())
            }
            result
        } else {
            serverContactDao().queryBuilder().where(ServerContactDao.Properties.Id.`in`(copyList)).list()
        }
    }


    fun getServerContactListByContactIdList(contactIdList: MutableSet<String>?, searchContent: String): MutableList<ServerContact>? {
        val copyList = ArrayList(contactIdList)
        return if (copyList.size >= 1000) {
            val result = ArrayList<ServerContact>()
            // Name must contain searchContent anywhere, and % or _ inside it act as LIKE
            // wildcards. Chunks of 998 ids leave one bound variable for the LIKE value.
            for (chunk in copyList.chunked(998)) {
                result.addAll(serverContactDao().queryBuilder().where(ServerContactDao.Properties.Id.`in`(chunk)).where(ServerContactDao.Properties.Name.like("%$searchContent%")).list())
            }
            result
        } else {
            // Under 1000 ids, one query applies both the id condition and the name condition.
            serverContactDao().queryBuilder().where(ServerContactDao.Properties.Id.`in`(copyList)).where(ServerContactDao.Properties.Name.like("%$searchContent%")).list()
        }
    }
}
