/*
 * Reads and writes contact-to-group relation rows through greenDAO, via one shared helper
 * instance. Queries filter by contact id, group id or group type, and return lists, a count, or
 * the first match. Writes go through insertOrReplaceInTx. It first uses raw SQL to delete rows
 * whose group-contact-type key matches an incoming item. It then inserts the incoming items, with
 * duplicates removed by that same key.
 */
package com.zalnerex.response.db.dao

import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.greendao.ServerContactGroupRelationDao
import org.greenrobot.greendao.query.WhereCondition

class ServerContactGroupRelationHelper {

    companion object Instance {
        private const val TAG: String = "ServerContactGroupRelationHelper"

        /**
         * Holder builds the single helper, and instance reads it when the companion is
         * initialized, so every caller shares one object.
         */
        private object Holder {
            val holder = ServerContactGroupRelationHelper();
        }

        val instance: ServerContactGroupRelationHelper = Holder.holder
    };

    /**
     * Fetched from DataBaseManager on every access, so each query uses whatever session it holds
     * at that moment.
     */
    private val serverContactGroupRelationDao: ServerContactGroupRelationDao
        get() = DataBaseManager.getInstance().daoSession.serverContactGroupRelationDao

    /**
     * Runs one IN query over all the given ids, with no chunking, and returns every relation whose
     * contact id is listed.
     */
    fun getContactGroupRelationByContactIdList(contactList: MutableList<String>?): MutableList<ServerContactGroupRelation> {
        val builder = serverContactGroupRelationDao.queryBuilder()
        builder.where(
            ServerContactGroupRelationDao.Properties.ServerContactId.`in`(
                contactList
            )
        )
        return builder.list()
    }

    fun getContactGroupRelationByGroupId(groupId:String): MutableList<ServerContactGroupRelation> {
        val builder = serverContactGroupRelationDao.queryBuilder()
        builder.where(ServerContactGroupRelationDao.Properties.ServerGroupId.eq(groupId))
        return builder.list()
    }

    /**
     * 批量插入，先删除列表中已有的联系人-群关系，再去重后重新插入
     */
    fun insertOrReplaceInTx(serverContactGroupRelations: List<ServerContactGroupRelation>) {
        // The delete runs first so that matching rows are gone before insertInTx, which issues
        // plain inserts. A failed delete is only printed, and the insert still runs.
        deleteList(serverContactGroupRelations)
        val bringRelationsMap = HashMap<String, ServerContactGroupRelation>()
        for (item in serverContactGroupRelations) {
            val key = "${item.serverGroupId}_${item.serverContactId}_${item.groupType}"
            // A later item overwrites an earlier one with the same key: of two items for group g1,
            // contact c1 and type 9, only the second is inserted. HashMap order decides the order
            // of insertion.
            bringRelationsMap[key] = item
        }
        serverContactGroupRelationDao.insertInTx(bringRelationsMap.values)
    }

    /**
     * 删除待更新的联系人-群关系数据
     */
    fun deleteList(deleteList: List<ServerContactGroupRelation>?) {
        // Null or empty input only logs and returns, so an empty IN () list is never built.
        if(deleteList.isNullOrEmpty()){
            LogUtils.d(TAG,"deleteList is Empty!")
            return
        }
        val sql = StringBuilder()
        // The SQL concatenation builds the same key format as insertOrReplaceInTx, so a row and an
        // item match when all three fields agree; g1, c1 and 9 both give 'g1_c1_9'.
        sql.append("DELETE FROM SERVER_CONTACT_GROUP_RELATION WHERE (serverGroupId ||'_'||serverContactId||'_'||groupType) in (")
        for (index in deleteList.withIndex()) {
            // Puts a comma before every value except the first.
            if (index.index != 0) {
                sql.append(',')
            }
            val item = index.value
            LogUtils.d(TAG, "delete item = {serverGroupId: ${item.serverGroupId}," +
                    "serverContactId: ${item.serverContactId}, groupType: ${item.groupType}}")
            // 单引号转义，防止拼接的值破坏SQL语句
            sql.append("'")
                .append("${item.serverGroupId}_${item.serverContactId}_${item.groupType}".replace("'", "''"))
                .append("'")
        }
        sql.append(")")
        LogUtils.d(TAG, sql.toString())
        try {
            // Exceptions are printed and swallowed, so callers cannot tell whether any rows were
            // deleted.
            DataBaseManager.getInstance().daoSession.database.execSQL(sql.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getContactGroupRelation(id: String, type: String): ServerContactGroupRelation? {
        val builder = serverContactGroupRelationDao.queryBuilder()
        // Both where conditions must hold. No ordering is applied, so the result is the first row
        // the query returns, or null if none match.
        builder.where(ServerContactGroupRelationDao.Properties.ServerContactId.eq(id))
        builder.where(ServerContactGroupRelationDao.Properties.GroupType.eq(type))
        val relations = builder.list()
        return if (relations != null && !relations.isEmpty()) {
            relations[0]
        } else null
    }

    fun getContactGroupRelation(
        id: String,
        groupTypes: MutableList<String>
    ): ServerContactGroupRelation? {
        val builder = serverContactGroupRelationDao.queryBuilder()
        builder.where(ServerContactGroupRelationDao.Properties.ServerContactId.eq(id))
        // Same lookup as above, but any of the given group types matches.
        builder.where(ServerContactGroupRelationDao.Properties.GroupType.`in`(groupTypes))
        val relations = builder.list()
        return if (relations != null && !relations.isEmpty()) {
            relations[0]
        } else null
    }

    fun getServerGroupRelationsByGroupType(groupTypes: MutableList<String>): MutableList<ServerContactGroupRelation> {
        val groupIdCondition: WhereCondition = ServerContactGroupRelationDao.Properties.GroupType.`in`(
            groupTypes
        )
        return serverContactGroupRelationDao.queryBuilder().where(groupIdCondition)
            .list()
    }

    fun getFamilyStuServerGroupRelations(): MutableList<ServerContactGroupRelation> {
        // Matches only group type "10"; this single-value IN acts as an equality test.
        val groupIdCondition: WhereCondition = ServerContactGroupRelationDao.Properties.GroupType.`in`(
            "10"
        )
        return serverContactGroupRelationDao.queryBuilder().where(groupIdCondition).list()
    }

    fun getFamilyParentServerGroupRelations(): MutableList<ServerContactGroupRelation> {
        // Matches only group type "9", the same way as the method above.
        val groupIdCondition: WhereCondition = ServerContactGroupRelationDao.Properties.GroupType.`in`(
            "9"
        )
        return serverContactGroupRelationDao.queryBuilder().where(groupIdCondition)
            .list()
    }

    fun getRelationCount(): Long {
        // Counts all relation rows, with no filter.
        return serverContactGroupRelationDao.queryBuilder().count()
    }
}
