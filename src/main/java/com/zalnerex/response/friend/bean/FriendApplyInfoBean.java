/*
 * Holds one friend request as a plain mutable bean. It can be built empty and filled through
 * setters, or built at once through the constructor that takes all fourteen fields in declaration
 * order. Each field has one getter and one setter.
 */
package com.zalnerex.response.friend.bean;

/**
 * A friend request as the server lists it and as it is kept locally (table friend_apply_info):
 * source is the asker, target the asked; status 0 pending, 1 agreed, 2 ignored, 3 expired.
 */
public class FriendApplyInfoBean {
    /**
     * id is a primitive long, so an absent id reads as 0, not null.
     */
    private long id;
    private String avatar;
    private String targetName;
    private boolean deleted;
    private long createDate;
    private long sourceId;
    /**
     * status is a primitive int that defaults to 0, which the class comment defines as pending, so
     * a bean built without a status counts as a pending request.
     */
    private int status;
    private long targetId;
    private String sourceJoinedInfo;
    private String targetJoinedInfo;
    private String sourceName;
    private String reason;
    /**
     * success defaults to false and msg to null until they are set.
     */
    private boolean success;
    private String msg;

    public FriendApplyInfoBean() {
    }

    /**
     * The arguments follow the field declaration order, and several are adjacent longs
     * (createDate, sourceId, then targetId after status), so swapped arguments still compile;
     * callers must keep this exact order.
     */
    public FriendApplyInfoBean(long id, String avatar, String targetName, boolean deleted, long createDate,
            long sourceId, int status, long targetId, String sourceJoinedInfo, String targetJoinedInfo,
            String sourceName, String reason, boolean success, String msg) {
        this.id = id;
        this.avatar = avatar;
        this.targetName = targetName;
        this.deleted = deleted;
        this.createDate = createDate;
        this.sourceId = sourceId;
        this.status = status;
        this.targetId = targetId;
        this.sourceJoinedInfo = sourceJoinedInfo;
        this.targetJoinedInfo = targetJoinedInfo;
        this.sourceName = sourceName;
        this.reason = reason;
        this.success = success;
        this.msg = msg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Boolean fields use get-prefixed getters (getDeleted, getSuccess), so callers find them under
     * get, not is.
     */
    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getSourceJoinedInfo() {
        return sourceJoinedInfo;
    }

    public void setSourceJoinedInfo(String sourceJoinedInfo) {
        this.sourceJoinedInfo = sourceJoinedInfo;
    }

    public String getTargetJoinedInfo() {
        return targetJoinedInfo;
    }

    public void setTargetJoinedInfo(String targetJoinedInfo) {
        this.targetJoinedInfo = targetJoinedInfo;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
