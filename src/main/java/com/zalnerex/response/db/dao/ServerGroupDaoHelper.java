/*
 * Keeps the local server-group table and the contact-to-group relation table in step with server
 * data through greenDAO, with each call fetching the DAO from the shared DataBaseManager session.
 * Group rows are identified by the pair groupId and type, so insertOrReplace first runs
 * deleteList's raw SQL delete on those pairs and then writes a de-duplicated list. Relation rows
 * are cleared, inserted or deleted per group. Cursor and query-builder accessors expose the raw
 * tables, and isGroupMember combines both tables to test one contact against one group type.
 */
package com.zalnerex.response.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;

import com.xh.xhcore.common.http.strategy.LogUtils;
import com.zalnerex.response.db.DataBaseManager;
import com.zalnerex.response.db.bean.ServerContactGroupRelation;
import com.zalnerex.response.db.bean.ServerGroup;
import com.zalnerex.response.greendao.ServerContactGroupRelationDao;
import com.zalnerex.response.greendao.ServerGroupDao;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 服务器群组列表
 */
public class ServerGroupDaoHelper {

    private static final String TAG = "ServerGroupDaoHelper";

    private ServerContactGroupRelationDao serverContactGroupRelationDao() {

        return DataBaseManager.getInstance().getDaoSession().getServerContactGroupRelationDao();
    }

    private ServerGroupDao serverGroupDao() {

        return DataBaseManager.getInstance().getDaoSession().getServerGroupDao();
    }

    /**
     * 先删除数据库中对应的数据，再插入或替换传入的群组列表
     *
     * @param serverGroupList 要写入的数据源
     */
    public void insertOrReplace(List<ServerGroup> serverGroupList) {

        // Only SQLiteDiskIOException is caught here, and deleteList swallows its own failures, so
        // a failed delete still goes on to the insert.
        try {
            deleteList(serverGroupList);
            // A LinkedHashMap keyed by groupId_type keeps the first position but the last value
            // for a repeated key: two entries for group 12 with type 3 become one row, holding the
            // later entry's fields.
            Map<String, ServerGroup> mixGroupMap = new LinkedHashMap<>();
            for (ServerGroup group : serverGroupList) {
                mixGroupMap.put(group.getGroupId() + "_" + group.getType(), group);
            }
            serverGroupDao().insertOrReplaceInTx(mixGroupMap.values());
        } catch (SQLiteDiskIOException e) {
            LogUtils.d("ServerGroupDaoHelper insert", e.getMessage());
        }
    }

    /**
     * 删除指定id中类型不为 6、7、8 的群组
     *
     * @param groupIdList 群组id列表
     */
    public void deleteExcludeFriendGroups(List<String> groupIdList) {

        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }

        // Both where calls are ANDed, so only rows whose id is listed and whose type is not 6, 7
        // or 8 are deleted.
        List<ServerGroup> specifiedList = serverGroupDao().queryBuilder()
                .where(ServerGroupDao.Properties.GroupId.in(groupIdList))// 要删除的id列表
                .where(ServerGroupDao.Properties.Type.notIn("6", "7", "8")).list();

        if (specifiedList != null && !specifiedList.isEmpty()) {
            // 删除服务器班群组列表的指定的数据
            serverGroupDao().deleteInTx(specifiedList);
        }
    }

    /**
     * 根据传入的数据。删除指定的ServerGroup
     *
     * @param mixServerGroupList 要删除的列表
     */
    public void deleteList(List<ServerGroup> mixServerGroupList) {

        // A null or empty list only logs and touches no rows.
        if (mixServerGroupList != null && !mixServerGroupList.isEmpty()) {

            StringBuilder stringBuilder = new StringBuilder();
            // 以 groupId_type 组合键作为绑定参数
            Object[] bindArgs = new Object[mixServerGroupList.size()];

            // The key is concatenated in SQL with || in the same groupId_type form that the loop
            // builds in Java, so a row matches only when both parts agree. In SQLite a NULL type
            // makes the concatenation NULL, so such a row never matches.
            stringBuilder.append("DELETE FROM SERVER_GROUP WHERE (groupId ||'_'||type) in (");

            for (int index = 0; index < mixServerGroupList.size(); index++) {

                if (index != 0) {
                    stringBuilder.append(',');
                }
                ServerGroup waitDeleted = mixServerGroupList.get(index);
                LogUtils.d(TAG, "delete item = {serverGroupId: " + waitDeleted.getGroupId() + ", groupType: " +
                        waitDeleted.getType() + "}");
                // One ? placeholder per item, with bindArgs filled at the same index, keeps
                // placeholders and values aligned. Two items give "in (?,?)".
                stringBuilder.append('?');
                bindArgs[index] = waitDeleted.getGroupId() + "_" + waitDeleted.getType();

            }

            stringBuilder.append(")");

            LogUtils.d("ServerGroupDaoHelper", stringBuilder.toString());

            // Any exception is printed and not rethrown, so callers cannot tell whether the delete
            // ran.
            try {
                DataBaseManager.getInstance().getDaoSession().getDatabase().execSQL(stringBuilder.toString(), bindArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            LogUtils.d("ServerGroupDaoHelper", "deleteList is Empty!");
        }
    }

    /**
     * 删除关系表中属于这个群的所有人
     */
    public void clearGroupMembers(String serverGroupId) {

        try {
            // Long.valueOf throws NumberFormatException for a non-numeric id, and that is not
            // caught by the SQLiteDiskIOException handler.
            WhereCondition where = ServerContactGroupRelationDao.Properties.ServerGroupId.eq(Long
                    .valueOf(serverGroupId));

            List<ServerContactGroupRelation> scgrList = serverContactGroupRelationDao().queryBuilder().where(where)
                    .list();
            serverContactGroupRelationDao().deleteInTx(scgrList);
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            LogUtils.d("ServerGroupDaoHelper clearGroupMembers", e.getMessage());
        }
    }

    /**
     * 插入或替换群组成员关系
     *
     * @param list 关系集合
     */
    public void insertRelation(List<ServerContactGroupRelation> list) {

        try {
            serverContactGroupRelationDao().insertOrReplaceInTx(list);
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            LogUtils.d("ServerGroupDaoHelper insertRelation", e.getMessage());
        }
    }

    /**
     * 删除群组成员关系
     *
     * @param list 关系集合
     */
    public void deleteRelation(List<ServerContactGroupRelation> list) {

        serverContactGroupRelationDao().deleteInTx(list);
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public Cursor queryCursor() {

        return serverGroupDao().queryBuilder().buildCursor().query();
    }

    public Cursor queryGroupContactRelationCursor() {

        return serverContactGroupRelationDao().queryBuilder().buildCursor().query();
    }

    /**
     * 获取查询器
     *
     * @return 查询器
     */
    public QueryBuilder<ServerContactGroupRelation> queryBuilder() {

        return serverContactGroupRelationDao().queryBuilder();
    }

    /**
     * 根据群组的id获取群组，不存在就构造一个并保存
     *
     * @param serverGroupId 群组的id
     * @return 对应的群组实体
     */
    public ServerGroup load(String serverGroupId) {

        // Matches on groupId alone, regardless of type, and takes at most the first row.
        List<ServerGroup> localGroup = serverGroupDao().queryBuilder().where(ServerGroupDao.Properties.GroupId.eq
                (serverGroupId)).limit(1).list();

        ServerGroup groupBean = null;

        if (localGroup.size() > 0) {
            groupBean = localGroup.get(0);
        }

        boolean needInsert = groupBean == null;

        // A new group gets only its groupId, parsed with Long.parseLong, so a non-numeric id
        // throws before anything is inserted.
        if (needInsert) {
            groupBean = new ServerGroup();
            groupBean.setGroupId(Long.parseLong(serverGroupId));
            serverGroupDao().insert(groupBean);
        }

        return groupBean;
    }

    /**
     * 传入对应群类型查询对应的群组数据
     * 可以支持多个
     */
    public List<ServerGroup> load(List<String> args) {

        return serverGroupDao().queryBuilder().where(ServerGroupDao.Properties.Type.in(args)).list();
    }

    public boolean isGroupMember(long contactId, long type) {

        LogUtils.d("isGroupMember", "要查询的组类型 :" + type + "  要查询的联系人id : " + contactId);

        // Only the first group of the given type is checked; membership in other groups of that
        // type is ignored.
        List<ServerGroup> list = serverGroupDao().queryBuilder().where(ServerGroupDao.Properties.Type.eq(type)).list();
        if (list != null && !list.isEmpty()) {
            ServerGroup serverGroup = list.get(0);
            // Both where calls are ANDed: the relation must link this contact to that group's id.
            List<ServerContactGroupRelation> result = queryBuilder().where(ServerContactGroupRelationDao.Properties
                    .ServerContactId.eq(contactId)).where(ServerContactGroupRelationDao.Properties.ServerGroupId.eq
                    (serverGroup.getGroupId())).list();
            if (result != null && !result.isEmpty()) {
                LogUtils.d("isGroupMember", "查询结果为是");
                return true;
            }
        }
        return false;
    }
}
