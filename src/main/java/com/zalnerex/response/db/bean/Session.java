/*
 * Serializable bean for one chat session: its string id and type, display name, group details,
 * unread count, pin and mute state, last message, and its member relations. Equality and hashing
 * use only the pair of id and sessionType. primaryId is a separate Long key:
 * SessionContactRelation copies it into sessionId and loads sessions by it. Setting the member
 * relations also rebuilds contactIdNameMap from the first four members, so set the relations
 * through their setter rather than the map alone to keep the two in agreement.
 */
package com.zalnerex.response.db.bean;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Session implements Serializable {
    /**
     * Fixed value, so serialized sessions still read back after the class changes as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -430764727648212555L;
    /**
     * String values for sessionType; of these, only SERVICE is tested by code in this class, in
     * isService.
     */
    public final static String GROUP = "GROUP";
    public final static String SINGLE = "SINGLE"; //单聊
    public final static String SERVICE = "SERVICE";//学校广播,公告群组
    /**
     * 文字聊天群组
     */
    public final static String CHAT_GROUP = "TMP";
    /**
     * 公告群组
     */
    public final static String NOTICE_GROUP = "NOTICE";
    /**
     * 辅导老师群发助手群组
     */
    public final static String SEND_ASSIST = "SEND_ASSIST";
    /**
     * 辅导老师群发助手群组
     */
    public final static String ASSIST_GROUP = "ASSIST";
    /**
     * 辅导老师群发助手id
     */
    public final static String SESSION_ID_GROUP_SEND_ASSIST = "-1";
    /**
     * 新的响应团队id
     */
    public final static String SESSION_ID_RESPONSE_TEAM = "-2";

    /**
     * 学生和辅导老师单聊
     */
    public static final String INSTRUCTOR_STU = "INSTRUCTOR_STU";

    /**
     * 家长和辅导老师单聊
     */
    public static final String INSTRUCTOR_PAR = "INSTRUCTOR_PAR";

    public final static String TAG_SESSION = "sessionId";
    public static final String MSG_REFRESH_SESSION = "msgRefreshSession";
    public static final String REFRESH_SESSION_GROUP = "refreshSessionGroup";

    public static final String REFRESH_SESSION_UNREAD_MSG_COUNT = "refreshSessionUnreadMsgCount";
    public static final String REFRESH_SESSION_IS_CLOSE = "REFRESH_SESSION_IS_CLOSE";
    public static final String NO_DISTURBING_OPEN = "OPEN";
    public static final String NO_DISTURBING_CLOSE = "CLOSE";

    public static final String STATUS_DELETED = "DELETED";

    /**
     * Integer codes separate from the string sessionType field; no method here converts between
     * the two.
     */
    public static final int SESSION_TYPE_SINGLE = 0;
    public static final int SESSION_TYPE_GROUP = 1;
    // 服务消息名称
    public static final String NAME_SERVICE = "服务消息";
    // 群发助手名称
    public static final String NAME_GROUP_SEND_ASSIST = "群发助手";
    /**
     * Database key that SessionContactRelation stores as sessionId and passes to the DAO load; it
     * plays no part in equals or hashCode.
     */
    private Long primaryId;
    /**
     * With sessionType this forms the identity used by equals and hashCode, so changing either
     * while the session sits in a hash-based set or map changes its hash; remove and re-add it
     * around such a change.
     */
    private String id;
    private String name;
    private boolean isGroupChat;
    private String sessionType;
    private int groupMemberCount;
    private String groupType;
    private String groupMenuType;
    private long lastUpdateTime;
    private String creatorId;
    private int unreadMsgCount;
    private boolean isDelete;
    private int isTop;// 是否置顶
    private long topSortTime;// 置顶排序时间
    /**
     * Boxed flags can be null, as after the no-argument constructor; unboxing a null getter result
     * into a boolean throws NullPointerException.
     */
    private Boolean isPassive;// 是否被动成为成员
    private Boolean isClosed;// 群是否关闭
    private Boolean isAssisting;// 当前用户帮学生会话标识

    private String profile;
    private String muteNotifications;  /*关闭通知*/

    /**
     * 最后消息ID
     */
    private String lastMsgId;

    private long minMsgId;

    /**
     * 消息数据是否加载定时消息（是否已经加载过历史消息）
     */
    private boolean isQueryScheduledMsg;

    private boolean isChildren; //是否是智能回复子Item

    /**
     * The full constructor does not set this; it stays null until setChatMsg runs.
     */
    private ChatMsg chatMsg;

    private boolean isInstructorTeacherSession = false;  //是否是老师组团队会话

    private boolean isInstructorSession = false;  //是否辅导老师单聊和群聊

    private List<SessionContactRelation> sessionContactRelations;

    public SparseArray<String> getContactIdNameMap() {
        return contactIdNameMap;
    }

    public void setContactIdNameMap(SparseArray<String> contactIdNameMap) {
        this.contactIdNameMap = contactIdNameMap;
    }

    /**
     * Keyed by contact id as an int and holding the contact name; setSessionContactRelations fills
     * it with at most four entries, and it is null until a setter runs.
     */
    private SparseArray<String> contactIdNameMap;

    public List<SessionContactRelation> getSessionContactRelations() {
        return sessionContactRelations;
    }

    public void setSessionContactRelations(List<SessionContactRelation> sessionContactRelations) {
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same number for method
        // tracing; in every method here, each exit path calls o before it returns or throws.
        AppMethodBeat.i(11827);
        SparseArray<String> map = new SparseArray<>();
        // A null list throws NullPointerException here before either field changes; an empty list
        // leaves an empty map.
        int size = sessionContactRelations.size();
        // 只记录前4个成员的名称
        for (int i = 0; i < size; i++) {
            // Only indices 0 to 3 are read: with six relations the last two are ignored, and a
            // relation whose contact is null still uses up one of the four places.
            if (i >= 4) {
                break;
            }
            SessionContactRelation relation = sessionContactRelations.get(i);
            // getContact may load the contact through the relation's DaoSession; a detached
            // relation whose contact is not already resolved throws DaoException, and neither
            // field is changed.
            ServerContact serverContact = relation.getContact();
            if (null != serverContact) {
                // The id is turned into text and parsed back as an int key, so 12345 becomes key
                // 12345, while an id beyond the int range, such as 3000000000, throws
                // NumberFormatException. A later relation with the same id replaces the earlier
                // name.
                String userId = "" + serverContact.getId();
                map.put(Integer.parseInt(userId), serverContact.getName());
            }
        }
        this.setContactIdNameMap(map);
        // The list reference itself is kept, not a copy; the map is only set after the loop, so a
        // failure inside the loop leaves both fields as they were.
        this.sessionContactRelations = sessionContactRelations;
        AppMethodBeat.o(11827);
    }

    public boolean isInstructorTeacherSession() {
        return isInstructorTeacherSession;
    }

    public void setInstructorTeacherSession(boolean instructorTeacherSession) {
        isInstructorTeacherSession = instructorTeacherSession;
    }

    public Session() {
    }

    /**
     * Sets every field except chatMsg, isChildren, isInstructorTeacherSession,
     * sessionContactRelations and contactIdNameMap, which keep their defaults of null or false.
     */
    public Session(Long primaryId, String id, String name, boolean isGroupChat, String sessionType, int groupMemberCount, String groupType, String groupMenuType, long lastUpdateTime, String creatorId, int unreadMsgCount, boolean isDelete, int isTop, long topSortTime, Boolean isPassive, Boolean isClosed, Boolean isAssisting, String profile, String muteNotifications, String lastMsgId, long minMsgId, boolean isQueryScheduledMsg, boolean isInstructorSession) {
        this.primaryId = primaryId;
        this.id = id;
        this.name = name;
        this.isGroupChat = isGroupChat;
        this.sessionType = sessionType;
        this.groupMemberCount = groupMemberCount;
        this.groupType = groupType;
        this.groupMenuType = groupMenuType;
        this.lastUpdateTime = lastUpdateTime;
        this.creatorId = creatorId;
        this.unreadMsgCount = unreadMsgCount;
        this.isDelete = isDelete;
        this.isTop = isTop;
        this.topSortTime = topSortTime;
        this.isPassive = isPassive;
        this.isClosed = isClosed;
        this.isAssisting = isAssisting;
        this.profile = profile;
        this.muteNotifications = muteNotifications;
        this.lastMsgId = lastMsgId;
        this.minMsgId = minMsgId;
        this.isQueryScheduledMsg = isQueryScheduledMsg;
        this.isInstructorSession = isInstructorSession;
    }

    public Long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsGroupChat() {
        return isGroupChat;
    }

    public void setIsGroupChat(boolean isGroupChat) {
        this.isGroupChat = isGroupChat;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public int getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(int groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupMenuType() {
        return groupMenuType;
    }

    public void setGroupMenuType(String groupMenuType) {
        this.groupMenuType = groupMenuType;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public long getTopSortTime() {
        return topSortTime;
    }

    public void setTopSortTime(long topSortTime) {
        this.topSortTime = topSortTime;
    }

    public Boolean getIsPassive() {
        return isPassive;
    }

    public void setIsPassive(Boolean isPassive) {
        this.isPassive = isPassive;
    }

    public Boolean getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(Boolean isClosed) {
        this.isClosed = isClosed;
    }

    public Boolean getIsAssisting() {
        return isAssisting;
    }

    public void setIsAssisting(Boolean isAssisting) {
        this.isAssisting = isAssisting;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }


    public String getMuteNotifications() {
        return this.muteNotifications;
    }

    public void setMuteNotifications(String muteNotifications) {
        this.muteNotifications = muteNotifications;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(11909);
        if (obj == null) {
            AppMethodBeat.o(11909);
            return false;
        }
        if (this == obj) {
            AppMethodBeat.o(11909);
            return true;
        }
        // Requires an exact class match, so an instance of a subclass never equals a Session.
        if (getClass() == obj.getClass()) {
            Session other = (Session) obj;
            // Objects.equals lets nulls match: two sessions with a null id and the same type are
            // equal, whatever their primaryId or name.
            boolean b = Objects.equals(id, other.getId()) && Objects.equals(sessionType, other.getSessionType());
            AppMethodBeat.o(11909);
            return b;
        }
        AppMethodBeat.o(11909);
        return false;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(11913);
        // Built from the same two fields as equals, so equal sessions get equal hashes.
        int hash = Objects.hash(id, sessionType);
        AppMethodBeat.o(11913);
        return hash;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getMinMsgId() {
        return minMsgId;
    }

    public void setMinMsgId(long minMsgId) {
        this.minMsgId = minMsgId;
    }

    public boolean getIsQueryScheduledMsg() {
        return isQueryScheduledMsg;
    }

    public void setIsQueryScheduledMsg(boolean queryScheduledMsg) {
        isQueryScheduledMsg = queryScheduledMsg;
    }

    public boolean isChildren() {
        return isChildren;
    }

    public void setChildren(boolean children) {
        isChildren = children;
    }

    /**
     * 是否是响应团队回话
     */
    public boolean isResponseTeam() {
        AppMethodBeat.i(11922);
        // The constant is on the left, so a null id gives false instead of throwing.
        boolean b = SESSION_ID_RESPONSE_TEAM.equals(id);
        AppMethodBeat.o(11922);
        return b;
    }

    /**
     * 是否是服务消息回话
     */
    public boolean isService() {
        AppMethodBeat.i(11925);
        // A null or empty sessionType gives false; only the exact text SERVICE gives true.
        boolean b = !TextUtils.isEmpty(sessionType) && SERVICE.equals(sessionType);
        AppMethodBeat.o(11925);
        return b;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public boolean getIsInstructorSession() {
        return isInstructorSession;
    }

    public void setIsInstructorSession(boolean instructorSession) {
        isInstructorSession = instructorSession;
    }
}
