/*
 * Response model for a session list: a lastTime value and a list of per-session entries. Each
 * SessionsBean carries pin state, the mute setting, the latest-message details and the passive,
 * closed and assisting flags. copyValue copies part of a bean into the database Session entity,
 * creating that entity when none is given. The latest-message fields stay on the bean and are not
 * copied there.
 */
package com.zalnerex.response.business.session.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.Session;

import java.util.List;

public class SessionListResBean {

  public static final String DB_VERSION_NAME = "SessionListResBean";

  private long lastTime;

  private List<SessionsBean> sessions;

  public long getLastTime() {
    return lastTime;
  }

  public void setLastTime(long lastTime) {
    this.lastTime = lastTime;
  }

  public List<SessionsBean> getSessions() {
    return sessions;
  }

  public void setSessions(List<SessionsBean> sessions) {
    this.sessions = sessions;
  }

  public static class SessionsBean {

    /**
     * Kept as an int rather than a boolean and passed unchanged to Session.setIsTop.
     */
    private int isTop;
    private long topSortTime;
    /**
     * Starts as "" rather than null, and copyValue copies it to the Session unchanged.
     */
    private String muteNotifications = "";//是否消息免打扰(true,false)

    public long getTopSortTime() {
      return topSortTime;
    }

    public void setTopSortTime(long topSortTime) {
      this.topSortTime = topSortTime;
    }

    public int getIsTop() {
      return isTop;
    }

    public void setIsTop(int isTop) {
      this.isTop = isTop;
    }

    private String latestMsgStatus;
    private String latestMsgExtend;
    private String latestMsgToken;
    /**
     * Boxed, so it can be null; String.valueOf in copyValue would then make the new Session's id
     * the text "null".
     */
    private Long sessionId;
    private String status;
    private String type;
    private long updateTime;
    private long latestMsgFromUserId;
    private long latestMsgId;
    private String latestMsgType;
    private String latestMsgContent;
    private String latestMsgQuote;
    private long latestMsgCreatedDate;
    private boolean latestMsgIsRead;
    private int latestMsgFlag;
    private long latestMsgSendTime;

    private boolean isPassive;
    private boolean isClosed;
    private boolean isAssisting;
    private String latestStatusOperator;

    public String getLatestMsgStatus() {
      return latestMsgStatus;
    }

    public void setLatestMsgStatus(String latestMsgStatus) {
      this.latestMsgStatus = latestMsgStatus;
    }

    public String getLatestMsgExtend() {
      return latestMsgExtend;
    }

    public void setLatestMsgExtend(String latestMsgExtend) {
      this.latestMsgExtend = latestMsgExtend;
    }

    public String getLatestMsgToken() {
      return latestMsgToken;
    }

    public void setLatestMsgToken(String latestMsgToken) {
      this.latestMsgToken = latestMsgToken;
    }

    public Long getSessionId() {
      return sessionId;
    }

    public void setSessionId(Long sessionId) {
      this.sessionId = sessionId;
    }

    public String getStatus() {
      return status;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    public long getUpdateTime() {
      return updateTime;
    }

    public void setUpdateTime(long updateTime) {
      this.updateTime = updateTime;
    }

    public long getLatestMsgFromUserId() {
      return latestMsgFromUserId;
    }

    public void setLatestMsgFromUserId(long latestMsgFromUserId) {
      this.latestMsgFromUserId = latestMsgFromUserId;
    }

    public long getLatestMsgId() {
      return latestMsgId;
    }

    public void setLatestMsgId(long latestMsgId) {
      this.latestMsgId = latestMsgId;
    }

    public String getLatestMsgType() {
      return latestMsgType;
    }

    public void setLatestMsgType(String latestMsgType) {
      this.latestMsgType = latestMsgType;
    }

    public String getLatestMsgContent() {
      return latestMsgContent;
    }

    public void setLatestMsgContent(String latestMsgContent) {
      this.latestMsgContent = latestMsgContent;
    }

    public String getLatestMsgQuote() {
      return latestMsgQuote;
    }

    public void setLatestMsgQuote(String latestMsgQuote) {
      this.latestMsgQuote = latestMsgQuote;
    }

    public long getLatestMsgCreatedDate() {
      return latestMsgCreatedDate;
    }

    public void setLatestMsgCreatedDate(long latestMsgCreatedDate) {
      this.latestMsgCreatedDate = latestMsgCreatedDate;
    }

    public long getLatestMsgSendTime() {
      return latestMsgSendTime;
    }

    public void setLatestMsgSendTime(long latestMsgSendTime) {
      this.latestMsgSendTime = latestMsgSendTime;
    }

    public boolean isPassive() {
      return isPassive;
    }

    /**
     * Unlike the other setters, the three flag setters return this, so calls can be chained.
     */
    public SessionsBean setPassive(boolean passive) {
      isPassive = passive;
      return this;
    }

    public boolean isClosed() {
      return isClosed;
    }

    public SessionsBean setClosed(boolean closed) {
      this.isClosed = closed;
      return this;
    }

    public boolean isAssisting() {
      return isAssisting;
    }

    public SessionsBean setAssisting(boolean assisting) {
      isAssisting = assisting;
      return this;
    }

    public boolean getLatestMsgIsRead() {
      return latestMsgIsRead;
    }

    public void setLatestMsgIsRead(boolean latestMsgIsRead) {
      this.latestMsgIsRead = latestMsgIsRead;
    }

    public int getLatestMsgFlag() {
      return latestMsgFlag;
    }

    public String getMuteNotifications() {
      return muteNotifications;
    }

    public void setMuteNotifications(String muteNotifications) {
      this.muteNotifications = muteNotifications;
    }

    public String getLatestStatusOperator() {
      return latestStatusOperator;
    }

    public void setLatestStatusOperator(String latestStatusOperator) {
      this.latestStatusOperator = latestStatusOperator;
    }

    /**
     * With an existing session, only the fields set below are overwritten and its id and other
     * fields stay as they are. With null, a new Session is created with its id taken from the
     * bean. For example, type "GROUP" gives isGroupChat true, while "SINGLE" or null gives false
     * and the raw type is stored as it is.
     */
    public static Session copyValue(Session session, SessionListResBean.SessionsBean bean) {
      AppMethodBeat.i(11967);
      if (session == null) {
        session = new Session();
        // The id is set only on a newly created session; an existing session's id is never
        // compared with bean.getSessionId().
        session.setId(String.valueOf(bean.getSessionId()));
      }
      String sessionType = bean.getType();
      boolean isGroup = false;
      // Putting the literal first keeps a null type from throwing, and the match is
      // case-sensitive, so "group" counts as not a group.
      if ("GROUP".equals(sessionType)) {
        isGroup = true;
      }
      session.setSessionType(sessionType);
      session.setIsGroupChat(isGroup);
      session.setIsTop(bean.getIsTop());
      session.setTopSortTime(bean.getTopSortTime());
      session.setIsPassive(bean.isPassive());
      session.setIsClosed(bean.isClosed());
      session.setIsAssisting(bean.isAssisting());
      // The bean's updateTime is stored as the session's lastUpdateTime.
      session.setLastUpdateTime(bean.getUpdateTime());
      session.setMuteNotifications(bean.getMuteNotifications());

      AppMethodBeat.o(11967);
      // Returns the same instance that was passed in when it was not null; when null was passed,
      // the caller must use this return value to get the new session.
      return session;
    }
  }
}
