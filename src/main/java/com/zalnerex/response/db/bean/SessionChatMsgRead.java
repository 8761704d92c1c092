/*
 * Stores one read mark per session as a small row. The session is named by sessionId together with
 * sessionType, the same pair that SessionDaoHelper uses to tell sessions apart. maxReadMsgId holds
 * the read position. The constructor without an id leaves the boxed key null, while the full
 * constructor sets it.
 */
package com.zalnerex.response.db.bean;

/**
 * The largest message id read in one session (table SESSION_CHAT_MSG_READ).
 */
public class SessionChatMsgRead {
    private Long id;
    private String sessionId;
    private String sessionType;
    /**
     * A primitive long, so a mark that was never set reads as 0.
     */
    private long maxReadMsgId;

    public SessionChatMsgRead() {
    }

    public SessionChatMsgRead(Long id, String sessionId, String sessionType, long maxReadMsgId) {
        this.id = id;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.maxReadMsgId = maxReadMsgId;
    }

    /**
     * Leaves id null. Only the session pair and the read position are set.
     */
    public SessionChatMsgRead(String sessionId, String sessionType, long maxReadMsgId) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.maxReadMsgId = maxReadMsgId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public long getMaxReadMsgId() {
        return maxReadMsgId;
    }

    public void setMaxReadMsgId(long maxReadMsgId) {
        this.maxReadMsgId = maxReadMsgId;
    }

}
