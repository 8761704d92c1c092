/*
 * Holds a chat group in two layers. The constructor fields, id through version, form the stored
 * row. The fields declared after the setters are working data, filled from the server reply or
 * from local lookups. members arrives from the server, while memberIds, memberMap, localContacts
 * and constantMap are views of the same members that callers build. Nothing in this class keeps
 * these views in step, so changing members leaves the others as they were until a caller rebuilds
 * them.
 */
package com.zalnerex.response.db.bean;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;

/**
 * A chat group the user is in (table session_group). state is a SessionGroupStatus code.
 */
public class SessionGroup {
    private Long id;
    private String name;
    private Long creator;
    /**
     * memberCnt is kept as its own number and is not derived from members, so the two can differ.
     */
    private int memberCnt;
    private Long createAt;
    /**
     * A primitive int, so a group built empty reads state 0 until it is set.
     */
    private int state;
    private String avatar;
    private String type;
    private Long version;

    public SessionGroup() {
    }

    /**
     * Takes only the stored columns, so every working field stays null after this constructor.
     */
    public SessionGroup(Long id, String name, Long creator, int memberCnt, Long createAt, int state, String avatar, String type, Long version) {
        this.id = id;
        this.name = name;
        this.creator = creator;
        this.memberCnt = memberCnt;
        this.createAt = createAt;
        this.state = state;
        this.avatar = avatar;
        this.type = type;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public int getMemberCnt() {
        return memberCnt;
    }

    public void setMemberCnt(int memberCnt) {
        this.memberCnt = memberCnt;
    }

    public Long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    /** Not stored: the members as the server sends them. */
    private List<MemberBean> members;
    /** Not stored: ids of the members kept for the group. */
    private List<String> memberIds;
    /** Not stored: members by user id. */
    private Map<String, MemberBean> memberMap;
    /** Not stored: the group status the server sends, mapped to state. */
    private String status;
    /** Not stored: the members found in the local contacts. */
    private List<ServerContact> localContacts;
    /** Not stored: member names by id, for the group avatar. */
    private SparseArray<String> constantMap;

    public List<MemberBean> getMembers() {
        return members;
    }

    public void setMembers(List<MemberBean> members) {
        this.members = members;
    }

    public List<String> getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(List<String> memberIds) {
        this.memberIds = memberIds;
    }

    public Map<String, MemberBean> getMemberMap() {
        return memberMap;
    }

    public void setMemberMap(Map<String, MemberBean> memberMap) {
        this.memberMap = memberMap;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ServerContact> getLocalContacts() {
        return localContacts;
    }

    public void setLocalContacts(List<ServerContact> localContacts) {
        this.localContacts = localContacts;
    }

    public SparseArray<String> getConstantMap() {
        return constantMap;
    }

    public void setConstantMap(SparseArray<String> constantMap) {
        this.constantMap = constantMap;
    }

    /** One member of a group as the server sends it. */
    public static class MemberBean {
        /**
         * Held as a long, unlike the text keys of memberIds and memberMap on the enclosing group.
         */
        private long userId;
        /**
         * The member's own status text, separate from the group's status field.
         */
        private String status;
        private long joinTime;
        private long leaveTime;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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
    }

}
