/*
 * Wraps the greenDAO Session table. Each call fetches the DAO again from DataBaseManager's shared
 * DaoSession, so the helper holds no state of its own. Lookups go by the session id alone or by id
 * plus sessionType. Writes go through insertOrReplace, which first copies the stored row's
 * primaryId onto a session that has none, so the write lands on that row. Member names come from
 * SessionContactRelationHelper. Clearing history deletes the messages through ChatMsgDaoHelper and
 * then resets the session's last message and unread count.
 */
package com.zalnerex.response.db.dao;

import android.util.SparseArray;

import com.zalnerex.response.db.DataBaseManager;
import com.zalnerex.response.db.bean.ServerContact;
import com.zalnerex.response.db.bean.Session;
import com.zalnerex.response.db.bean.SessionContactRelation;
import com.zalnerex.response.greendao.SessionDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 会话表操作的助手类。A session is known by its id and sessionType; primaryId is the row key.
 */
public class SessionDaoHelper {

    /**
     * Fetched on each call rather than cached, so it uses whatever DaoSession the manager holds at
     * that moment.
     */
    private SessionDao sessionDao() {
        return DataBaseManager.getInstance().getDaoSession().getSessionDao();
    }

    public QueryBuilder<Session> queryBuilder() {
        return sessionDao().queryBuilder();
    }

    public Session createSession() {
        Session session = new Session();
        // Stamps the current time in milliseconds, so a new session already has a place in the
        // lastUpdateTime order used by loadAllOrderByTime.
        session.setLastUpdateTime(System.currentTimeMillis());
        return session;
    }

    /**
     * Writes the session; a session without primaryId takes the key of the stored row with the same
     * id and type, so it replaces that row.
     */
    public void insertOrReplace(Session session) {
        if (session == null) {
            return;
        }
        // Must run before the write. Without it, a session from createSession that matches a
        // stored row would carry no key and be written apart from that row.
        fillPrimaryId(session);
        sessionDao().insertOrReplace(session);
    }

    public void insertOrReplace(Collection<Session> sessions) {
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        // Each session costs one lookup query before the single transaction, so n sessions make n
        // reads plus one batch write.
        for (Session session : sessions) {
            fillPrimaryId(session);
        }
        sessionDao().insertOrReplaceInTx(sessions);
    }

    private void fillPrimaryId(Session session) {
        // Only a missing key is filled. A session that already has a primaryId keeps it, even if
        // it differs from the stored row with the same id and type.
        if (session.getPrimaryId() == null) {
            // If the session's type is null, load matches by id alone and takes the first session
            // with that id, whatever its type.
            Session stored = load(session.getId(), session.getSessionType());
            if (stored != null) {
                session.setPrimaryId(stored.getPrimaryId());
            }
        }
    }

    public void update(Session session) {
        // Goes through insertOrReplace, so updating a session that is not stored yet inserts it.
        insertOrReplace(session);
    }

    /** 存储会话，本地没有时新建 */
    public void putSession(String sessionId, String sessionType) {
        // Checks by id and type, so a session whose id is stored under another type still gets its
        // own new row.
        if (load(sessionId, sessionType) == null) {
            Session session = createSession();
            session.setId(sessionId);
            session.setSessionType(sessionType);
            // The group flag comes from the type alone: only a type equal to Session.GROUP sets
            // it.
            session.setIsGroupChat(Session.GROUP.equals(sessionType));
            insertOrReplace(session);
        }
    }

    public Session load(String sessionId) {
        // Matches by id only. When one id has rows of several types, it returns whichever row the
        // query lists first, because no order is given.
        List<Session> list = querySessionsBySessionId(sessionId);
        return list.isEmpty() ? null : list.get(0);
    }

    public Session load(String sessionId, String sessionType) {
        // A null id returns null before any query runs, while a null type widens the match to any
        // type.
        if (sessionId == null) {
            return null;
        }
        QueryBuilder<Session> builder = queryBuilder().where(SessionDao.Properties.Id.eq(sessionId));
        if (sessionType != null) {
            builder.where(SessionDao.Properties.SessionType.eq(sessionType));
        }
        List<Session> list = builder.list();
        return list.isEmpty() ? null : list.get(0);
    }

    public Session getSessionById(String sessionId) {
        return load(sessionId);
    }

    public Session getSessionById(String sessionId, String sessionType) {
        return load(sessionId, sessionType);
    }

    public List<Session> querySessionsBySessionId(String sessionId) {
        return queryBuilder().where(SessionDao.Properties.Id.eq(sessionId)).list();
    }

    /**
     * Despite its name, this overload filters by id only and returns sessions of every type.
     */
    public List<Session> querySessionByIdAndType(Collection<String> sessionIds) {
        return queryBuilder().where(SessionDao.Properties.Id.in(sessionIds)).list();
    }

    public List<Session> querySessionByIdAndType(Collection<String> sessionIds, String sessionType) {
        // Returns each session whose id is in the collection and whose type equals sessionType.
        return queryBuilder().where(SessionDao.Properties.Id.in(sessionIds),
                SessionDao.Properties.SessionType.eq(sessionType)).list();
    }

    /** The session with its members' names (at most four, for the avatar). */
    public Session loadWithContactRelation(String sessionId) {
        // The session is found by id alone, and its members are also loaded by sessionId alone.
        // The false flag is passed to SessionContactRelationHelper unchanged.
        Session session = load(sessionId);
        if (session != null) {
            session.setSessionContactRelations(new SessionContactRelationHelper()
                    .loadSessionContactRelationBySession(sessionId, false));
        }
        return session;
    }

    /** Member names of a session by contact id. */
    public SparseArray<String> generateContactIdNameMap(String sessionId) {
        SparseArray<String> map = new SparseArray<>();
        List<SessionContactRelation> relations = new SessionContactRelationHelper()
                .loadSessionContactRelationBySession(sessionId, false);
        for (SessionContactRelation relation : relations) {
            ServerContact contact = relation.getContact();
            // Relations whose contact did not load are skipped, so the map can hold fewer names
            // than there are relations.
            if (contact != null) {
                // SparseArray keys are int, so the long id is narrowed. An id of 4294967297 is
                // stored under key 1, and when two ids narrow to the same int, only the later name
                // stays.
                map.put((int) contact.getId(), contact.getName());
            }
        }
        return map;
    }

    public List<Session> loadAllOrderByTime() {
        // Skips deleted sessions. Pinned sessions come first because isTop sorts in descending
        // order, and within each pin state the newest lastUpdateTime leads. For example, a pinned
        // session updated long ago is listed above an unpinned one updated now.
        return queryBuilder().where(SessionDao.Properties.IsDelete.eq(false))
                .orderDesc(SessionDao.Properties.IsTop, SessionDao.Properties.LastUpdateTime).list();
    }

    public List<Session> getGroupSessionBySearchContent(String searchContent) {
        // The text is wrapped in % on both sides, so it matches anywhere in the name. A null
        // searchContent becomes the text "null" through string concatenation.
        return queryBuilder().where(SessionDao.Properties.SessionType.eq(Session.GROUP),
                SessionDao.Properties.Name.like("%" + searchContent + "%")).list();
    }

    /** 群发会话：公告和群发助手类型的群组 */
    public List<Session> getGroupSendSessions() {
        // Newest lastUpdateTime first. Pinning is not taken into account here.
        return queryBuilder().where(SessionDao.Properties.SessionType.eq(Session.GROUP),
                SessionDao.Properties.GroupMenuType.in(Session.NOTICE_GROUP, Session.ASSIST_GROUP))
                .orderDesc(SessionDao.Properties.LastUpdateTime).list();
    }

    /** 群发助手会话 */
    public Session queryGroupSendTypeSession() {
        // Looks up the assistant session by its fixed id alone, whatever its type.
        return load(Session.SESSION_ID_GROUP_SEND_ASSIST);
    }

    public void updateSessionTop(int isTop, String sessionId, String sessionType) {
        // The write uses sessionDao().update rather than insertOrReplace, so it acts only on a row
        // that was found. A missing session is ignored.
        Session session = load(sessionId, sessionType);
        if (session != null) {
            session.setIsTop(isTop);
            // Pinning (isTop 1) records the current time in topSortTime. Any other value resets
            // topSortTime to 0.
            session.setTopSortTime(isTop == 1 ? System.currentTimeMillis() : 0);
            sessionDao().update(session);
        }
    }

    /** 清空会话的历史消息 */
    public void clearHistoryMsg(String sessionId) {
        // Found by id alone, so messages are deleted for the type of whichever session this lookup
        // returns.
        Session session = load(sessionId);
        if (session != null) {
            new ChatMsgDaoHelper().deleteListBySessionId(sessionId, session.getSessionType());
            // Clears lastMsgId and the unread count so that they match the emptied history.
            session.setLastMsgId(null);
            session.setUnreadMsgCount(0);
            sessionDao().update(session);
        }
    }

    public void delete(Session session) {
        if (session != null) {
            delete(session.getId(), session.getSessionType());
        }
    }

    public void delete(String sessionId, String sessionType) {
        List<Session> list = new ArrayList<>();
        for (Session session : querySessionsBySessionId(sessionId)) {
            // A null or empty type deletes every session with this id. Otherwise only rows whose
            // type matches are deleted. An id with no rows gives an empty list, and the delete
            // then removes nothing.
            if (sessionType == null || sessionType.isEmpty() || sessionType.equals(session.getSessionType())) {
                list.add(session);
            }
        }
        // Removes all matched rows in one transaction.
        sessionDao().deleteInTx(list);
    }
}
