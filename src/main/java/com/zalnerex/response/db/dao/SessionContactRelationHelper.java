/*
 * Reads and writes session-to-contact relation rows through greenDAO, using a DAO fetched from the
 * shared DataBaseManager session on each call. Relations are keyed by the string
 * sessionId_contactId, built the same way by createSessionContactRelationId and
 * createSessionContactRelationBean. Queries filter on a Status column: the active set is "OK",
 * null or empty, and "DELETED" is added only on request. Deletes first query the matching rows and
 * then delete them in one transaction.
 */
package com.zalnerex.response.db.dao;

import com.zalnerex.response.db.DataBaseManager;
import com.zalnerex.response.db.bean.SessionContactRelation;
import com.zalnerex.response.greendao.SessionContactRelationDao;
import com.zalnerex.response.greendao.SessionDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 会话与联系人关系操作的助手类
 */
public class SessionContactRelationHelper {

    private static SessionContactRelationHelper sInstance;

    private SessionContactRelationDao sessionContactRelationDao() {

        return DataBaseManager.getInstance().getDaoSession().getSessionContactRelationDao();
    }

    private SessionDao sessionDao() {

        return DataBaseManager.getInstance().getDaoSession().getSessionDao();
    }

    /**
     * 批量插入或替换关系
     *
     * @param relations 关系集合
     */
    public void insert(List<SessionContactRelation> relations) {

        // Insert-or-replace means a relation whose id already exists overwrites the stored row, so
        // repeated syncs do not duplicate.
        sessionContactRelationDao().insertOrReplaceInTx(relations);
    }

    /**
     * 插入或替换单个关系
     *
     * @param relation 关系
     */
    public void insertOrReplaceIn(SessionContactRelation relation) {

        sessionContactRelationDao().insertOrReplaceInTx(relation);
    }

    /**
     * 根据会话的id删除和联系人的关系表中的数据
     *
     * @param sessionId 会话的id
     */
    public void removeAllContactRelations(String sessionId) {

        // Rows of this session in every status, such as "DELETED", are removed.
        List<SessionContactRelation> relations = queryBuilder().where(SessionContactRelationDao.Properties
                .SessionId.eq(sessionId)).list();
        sessionContactRelationDao().deleteInTx(relations);
    }

    /**
     * 根据会话的id集合删除和联系人的关系表中的数据
     *
     * @param sessionId 会话的id集合
     */
    public void removeAllContactRelations(Collection<String> sessionId) {

        // An empty collection yields an empty IN list, so no rows are matched.
        List<SessionContactRelation> relationsToDelete = queryBuilder().where(SessionContactRelationDao.Properties
                .SessionId.in(sessionId)).list();
        if (relationsToDelete != null) {
            sessionContactRelationDao().deleteInTx(relationsToDelete);
        }
    }

    /**
     * 根据会话的id删除和联系人的关系表中相关联系人的关系的数据
     *
     * @param sessionId 会话的id
     * @param contactId 联系人id
     */
    public void removeMember(String sessionId, String contactId) {
        // IN with a single value acts as equality, and the two conditions are ANDed, so only the
        // one session-contact pair is removed.
        List<SessionContactRelation> relationsToDelete = queryBuilder().where(SessionContactRelationDao.Properties
                .SessionId.in(sessionId), SessionContactRelationDao.Properties.ContactId.in(contactId)).list();
        if (relationsToDelete != null) {
            sessionContactRelationDao().deleteInTx(relationsToDelete);
        }
    }

    /**
     * 获取本地关系表的数据主键
     *
     * @param sessionId 会话的id
     * @param contactId 用户id
     */
    public String createSessionContactRelationId(String sessionId, String contactId) {

        // Gives the same key format as createSessionContactRelationBean, for example session 42
        // and contact 7 give "42_7".
        return sessionId + "_" + contactId;
    }

    /**
     * 根据会话的id获取联系人关系表查询器
     *
     * @param sessionId  会话的id
     */
    public QueryBuilder<SessionContactRelation> queryBuilder(String sessionId) {

        // whereOr adds one OR group that is ANDed with the session condition, so only active rows
        // of this session are returned, sorted by contactId.
        return sessionContactRelationDao().queryBuilder().where(SessionContactRelationDao.Properties.SessionId.eq
                (sessionId)).whereOr(SessionContactRelationDao.Properties.Status.eq("OK"), SessionContactRelationDao
                .Properties.Status.isNull(), SessionContactRelationDao.Properties.Status.eq("")).orderAsc
                (SessionContactRelationDao.Properties.ContactId);
    }

    public List<SessionContactRelation> loadSessionContactRelationBySession(String sessionId, boolean itIncludeDeleted) {

        // With the flag set, rows marked "DELETED" are returned as well; any other status is
        // excluded in both branches.
        if (itIncludeDeleted) {
            return sessionContactRelationDao().queryBuilder().where(SessionContactRelationDao.Properties.SessionId.eq
                    (sessionId)).whereOr(SessionContactRelationDao.Properties.Status.eq("OK"),
                    SessionContactRelationDao.Properties.Status.isNull(),
                    SessionContactRelationDao.Properties.Status.eq(""),
                    SessionContactRelationDao.Properties.Status.eq("DELETED")).list();
        } else {

            return sessionContactRelationDao().queryBuilder().where(SessionContactRelationDao.Properties.SessionId.eq
                    (sessionId)).whereOr(SessionContactRelationDao.Properties.Status.eq("OK"),
                    SessionContactRelationDao.Properties.Status.isNull(),
                    SessionContactRelationDao.Properties.Status.eq("")).list();
        }
    }

    /**
     * 获取查询器
     *
     * @return 查询器
     */
    public QueryBuilder<SessionContactRelation> queryBuilder() {

        return sessionContactRelationDao().queryBuilder();
    }

    /**
     * 删除联系人关系数据
     *
     * @param data 要删除的联系人关系
     */
    public void delete(List<SessionContactRelation> data) {

        sessionContactRelationDao().deleteInTx(data);
    }

    /**
     * 根据会话的id查询和这个会话有关系的联系人id的集合
     *
     * @param sessionId 会话的id
     * @return 联系人id的集合
     */
    public ArrayList<String> queryContactList(String sessionId) {

        // No status filter is applied here, so contacts in relations of every status are listed. A
        // null contactId would throw on toString.
        List<SessionContactRelation> list = sessionContactRelationDao().queryBuilder().where(SessionContactRelationDao
                .Properties.SessionId.eq(sessionId)).list();
        ArrayList<String> sessionContactRelationBeans = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            sessionContactRelationBeans.add(list.get(i).getContactId().toString());
        }
        return sessionContactRelationBeans;
    }

    /**
     * 创建联系人关系的实体
     *
     * @param contactId      联系人id
     * @param sessionGroupId 会话id
     */
    public SessionContactRelation createSessionContactRelationBean(Long contactId, Long sessionGroupId) {

        // A null Long becomes the text "null" in the key, so both ids must be set for a usable
        // primary key.
        String id = sessionGroupId + "_" + contactId;
        SessionContactRelation relation = new SessionContactRelation();

        relation.setContactId(contactId);
        relation.setId(id);
        relation.setSessionId((sessionGroupId));

        return relation;

    }

}
