/*
 * Join record tying one session to one contact by their Long keys, with join and leave times, a
 * status and the highest read message id. getSession and getContact load the other end lazily.
 * Each compares a cached resolved key with the current foreign key and asks the attached
 * DaoSession to load again only when they differ. setSession and setContact update the object, the
 * foreign key and the resolved key together, so no load follows. __setDaoSession must attach a
 * DaoSession before a lazy load or a delete, refresh or update; without one, these throw
 * DaoException.
 */
package com.zalnerex.response.db.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.greendao.DaoSession;
import com.zalnerex.response.greendao.SessionContactRelationDao;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class SessionContactRelation implements Serializable {
    private static final long serialVersionUID = -7015857941011419831L;
    /**
     * Values for status; no code in this class compares status against them.
     */
    public final static String STATUS_OK = "OK";
    public final static String STATUS_DELETED = "DELETED";
    private String id;
    /**
     * Foreign key matching Session.primaryId; setSessionId alone leaves the cached session in
     * place, and the next getSession sees the changed key and reloads.
     */
    private Long sessionId;
    private Long contactId;
    private long joinTime;
    private long leaveTime;
    private String status;
    private long maxReadMsgId;

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    /**
     * Cached end of the relation, valid only while contact__resolvedKey equals contactId.
     */
    private ServerContact contact;

    private Session session;

    public SessionContactRelation() {
    }

    public SessionContactRelation(String id, Long sessionId, Long contactId, long joinTime, long leaveTime,
                                  String status, long maxReadMsgId) {
        this.id = id;
        this.sessionId = sessionId;
        this.contactId = contactId;
        this.joinTime = joinTime;
        this.leaveTime = leaveTime;
        this.status = status;
        this.maxReadMsgId = maxReadMsgId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getMaxReadMsgId() {
        return maxReadMsgId;
    }

    public void setMaxReadMsgId(long maxReadMsgId) {
        this.maxReadMsgId = maxReadMsgId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Session getSession() {
        AppMethodBeat.i(11831);
        Long __key = this.sessionId;
        // A null resolved key counts as never resolved, so while sessionId is null every call goes
        // to the DAO. Example: cached for key 5, then setSessionId(7); 5 differs from 7, so the
        // session with key 7 is loaded.
        if (session__resolvedKey == null || !session__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                DaoException daoException = new DaoException("Entity is detached from DAO context");
                AppMethodBeat.o(11831);
                throw daoException;
            }
            // The load runs outside the lock; the lock only makes the cached object and its key
            // change together.
            Session sessionNew = daoSession.getSessionDao().load(__key);
            synchronized (this) {
                session = sessionNew;
                session__resolvedKey = __key;
            }
        }
        Session session1 = session;
        AppMethodBeat.o(11831);
        return session1;
    }

    public void setSession(Session session) {
        AppMethodBeat.i(11836);
        synchronized (this) {
            this.session = session;
            // Passing null clears sessionId and the resolved key, so a later getSession goes back
            // to the DAO and needs an attached DaoSession.
            sessionId = session == null ? null : session.getPrimaryId();
            session__resolvedKey = sessionId;
        }
        AppMethodBeat.o(11836);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        AppMethodBeat.i(11839);
        if (myDao == null) {
            DaoException daoException = new DaoException("Entity is detached from DAO context");
            AppMethodBeat.o(11839);
            throw daoException;
        }
        myDao.delete(this);
        AppMethodBeat.o(11839);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        AppMethodBeat.i(11843);
        if (myDao == null) {
            DaoException daoException = new DaoException("Entity is detached from DAO context");
            AppMethodBeat.o(11843);
            throw daoException;
        }
        myDao.refresh(this);
        AppMethodBeat.o(11843);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        AppMethodBeat.i(11846);
        if (myDao == null) {
            DaoException daoException = new DaoException("Entity is detached from DAO context");
            AppMethodBeat.o(11846);
            throw daoException;
        }
        myDao.update(this);
        AppMethodBeat.o(11846);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        AppMethodBeat.i(11849);
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null as well, and delete, refresh and
        // update throw DaoException.
        myDao = daoSession != null ? daoSession.getSessionContactRelationDao() : null;
        AppMethodBeat.o(11849);
    }

    /** To-one relationship, resolved on first access. */
    public ServerContact getContact() {
        AppMethodBeat.i(11852);
        Long __key = this.contactId;
        // Same check as in getSession, but on contactId. Session.setSessionContactRelations calls
        // this, so relations passed there must be attached or already resolved.
        if (contact__resolvedKey == null || !contact__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                DaoException daoException = new DaoException("Entity is detached from DAO context");
                AppMethodBeat.o(11852);
                throw daoException;
            }
            ServerContact contactNew = daoSession.getServerContactDao().load(__key);
            synchronized (this) {
                contact = contactNew;
                contact__resolvedKey = __key;
            }
        }
        ServerContact serverContact = contact;
        AppMethodBeat.o(11852);
        return serverContact;
    }

    public void setContact(ServerContact contact) {
        AppMethodBeat.i(11853);
        synchronized (this) {
            this.contact = contact;
            // contactId takes the contact's own id, so the key and the cached contact stay in
            // step.
            contactId = contact == null ? null : contact.getId();
            contact__resolvedKey = contactId;
        }
        AppMethodBeat.o(11853);
    }

    /** Used for active entity operations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SessionContactRelationDao myDao;

    /**
     * Transient like the DAO fields, so after Java deserialization the resolved keys are null and
     * no DaoSession is set; getSession and getContact then throw DaoException until
     * __setDaoSession runs.
     */
    private transient Long session__resolvedKey;

    private transient Long contact__resolvedKey;

}
