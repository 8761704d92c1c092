package com.zalnerex.response.db.bean;

import com.zalnerex.response.greendao.ChatMsgDao;
import com.zalnerex.response.greendao.DaoSession;

import java.io.Serializable;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 聊天信息
 */
@Entity
public class ChatMsg implements Serializable ,Comparable {

    @Override
    public int compareTo(Object o) {
        return compareTo((ChatMsg) o);
    }

    private static final long serialVersionUID = 1641837573164034355L;

    private static final String TAG = ChatMsg.class.getSimpleName();

    // 消息 msgId 小于0 表示发送失败(重发)
    public static final int STATUS_FAILED = -1;
    // 消息 msgId 大于 0 表示发送成功
    public static final int STATUS_SUCCESS = 0;
    // 消息 msgId 等于0 表示消息正在发送中
    public static final int STATUS_SENDING = 1;


    /**
     * 消息状态，OK=正常消息，DELETED=删除消息，REVOKE:撤回消息
     */
    public static final String MSG_STATUS_OK = "OK";
    public static final String MSG_STATUS_DELETE = "DELETED";
    public static final String MSG_STATUS_REVOKE = "REVOKE";

    public static final int FLAG_NORMAL = 0;
    public static final int FLAG_GROUP_SEND = 1;

    // 消息类型
    public static final String TYPE_SYSTEM = "SYSTEM_MSG";
    public static final String HOME_WORK = "HOME_WORK";// 推送作业
    public static final String SINGLE_AUDIO = "SINGLE_AUDIO";// 语音消息
    public static final String SINGLE_IMAGE = "SINGLE_IMAGE";// 图片消息
    public static final String SINGLE_TEXT = "SINGLE_TEXT";// 文本消息
    public static final String SINGLE_APP = "SINGLE_APP";//课件
    public static final String SINGLE_NOTE = "SINGLE_NOTE";//批注
    public static final String SINGLE_FILE = "SINGLE_FILE";//文件
    public static final String SINGLE_RES = "SINGLE_RES";//习题
    public static final String SINGLE_VOICE_CALL = "SINGLE_VOICE_CALL";//语音电话

    public static final String GROUP_VOICE_CALL = "GROUP_VOICE_CALL";//语音电话

    public static final String GROUP_AUDIO = "GROUP_AUDIO";// 语音消息
    public static final String GROUP_IMAGE = "GROUP_IMAGE";// 图片消息
    public static final String GROUP_TEXT = "GROUP_TEXT";// 文本消息
    public static final String GROUP_APP = "GROUP_APP";//课件
    public static final String GROUP_NOTE = "GROUP_NOTE";//批注
    public static final String GROUP_RES = "GROUP_RES";//习题
    public static final String GROUP_FILE = "GROUP_FILE";//文件
    public static final String QUESTION = "QUESTION";// 问答

    public static final String UPDATE_VOICEREAD_TAG = "updateVoiceReadTag";
    public static final String REFRESH_MISSING_MSG_LIST = "refreshMissingMsgList";
    public static final String RECEIVE_MISSING_MSG_LIST = "receiveMissingMsgList";

    public static final String EVENT_RESENT_MSG = "eventResentMsg";
    public static final String ADD_FORWARDMSG = "add_forwardmsg";

    public static final String EXTEND_MSG = "EXTEND_MSG";//扩展消息

    @Id(autoincrement = true)
    private Long primaryId;

    private String sessionId;//会话id
    private String sessionType;//会话类型

    /**
     * 最好不要把getter方法命名为getId(),防止出现很多不可预见的事情
     */
    private long fromId;// 消息所属userID

    private long msgId;// 聊天记录的id

    private String type;// 聊天记录的类型，包括文本、图片、语音、文件等类型

    private String content;// 聊天记录的内容

    private long createdTime;// 服务器返回的消息发送成功的时间（msgId=0发送中，msgId<0发送失败）

    private long sendTime;// 发出消息时的时间戳

    /**
     * 排序时间，sendTime为0或msgId<0时，sortTime=createdTime，sendTime>0且msgId>0时，sortTime=sendTime
     */
    private long sortTime;
    /**
     * 聊天记录的状态（成功0、失败-1，发送中1）
     */
    private int sendStatus;
    private String msgRevokeStatus;

    @NotNull
    private String extend;// 扩展字段,可用于对消息的状态表示，比如是否撤回消息等

    private String token;
    /**
     * 本地客户端用来保存和数据库拿来的数据进行排序唯一标示
     */
    private Long localSortedId;
    /**
     * 是否已读，仅用于团队聊天, 个人聊天无该属性
     */
    private @NotNull  boolean read;

    private @NotNull  int flag;

    private String quote;
    private String statusOperator;

    private int playStatus = 0; // 音频播放状态

    private int voiceReadTag = 0; // 音频消息是否已读   0：未读    1：已读

    @Transient
    private int sendProgress = 0;

    public int getVoiceReadTag() {
        return voiceReadTag;
    }

    public void setVoiceReadTag(int voiceReadTag) {
        this.voiceReadTag = voiceReadTag;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getSendStatus() {
        return sendStatus;
    }


    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;

    }


    public long getFromId() {
        return fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * 为了List<ChatMsg>集合的元素能根据msgId排序
     */
    public int compareTo(ChatMsg p) {
        return Long.compare(this.msgId, p.getMsgId());
    }


    //两个对象相等只需要判断token,msgId,sessionId,sessionType相等
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (getClass() != o.getClass()) return false;
        ChatMsg p = (ChatMsg) o;
        return   Objects.equals(token,p.getToken())  && Objects.equals(msgId, p.getMsgId())
                && Objects.equals(sessionId, p.getSessionId())&& Objects.equals(sessionType, p.getSessionType());
    }

    @Override
    public int hashCode() {
        return Objects.hash(msgId,sessionId,sessionType);
    }


    public String getMsgRevokeStatus() {
        return msgRevokeStatus;
    }

    public void setMsgRevokeStatus(String msgRevokeStatus) {
        this.msgRevokeStatus = msgRevokeStatus;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }


    /**
     * 判断消息是否为发送失败
     */
    public boolean isFailedMsg() {
        return getSendStatus() == STATUS_FAILED || msgId < 0;
    }

    /**
     * 判断消息是否为file消息
     */
    public boolean isFileType() {
        return SINGLE_FILE.equals(getType()) || GROUP_FILE.equals(getType());
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public Long getLocalSortedId() {
        return localSortedId;
    }

    public void setLocalSortedId(Long localSortedId) {
        this.localSortedId = localSortedId;
    }


    /**
     * 消息类型转群聊消息类型
     */
    private static String convertToGroupType(String type) {
        if (type.contains("IMAGE")) {
            return GROUP_IMAGE;
        } else if (type.contains("APP")) {
            return GROUP_APP;
        } else if (type.contains("NOTE")) {
            return GROUP_NOTE;
        } else if (type.contains("FILE")) {
            return GROUP_FILE;
        }
        return GROUP_TEXT;
    }

    /**
     * 消息类型转单聊消息类型
     */
    private static String convertToSingleType(String type) {
        if (type.contains("IMAGE")) {
            return SINGLE_IMAGE;
        } else if (type.contains("APP")) {
            return SINGLE_APP;
        } else if (type.contains("NOTE")) {
            return SINGLE_NOTE;
        } else if (type.contains("FILE")) {
            return SINGLE_FILE;
        }
        return SINGLE_TEXT;
    }

    /**
     * 消息类型转换
     */
    public static String convertType(String type, boolean isGroup) {
        return isGroup ? convertToGroupType(type) : convertToSingleType(type);
    }

    public boolean getRead() {
        return this.read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        return "ChatMsg{" +
                "fromId='" + fromId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", msgId=" + msgId +
                ", createdTime=" + createdTime +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", sendTime=" + sendTime +
                ", sendStatus=" + sendStatus +
                ", msgRevokeStatus='" + msgRevokeStatus + '\'' +
                ", token='" + token + '\'' +
                ", localSortedId=" + localSortedId +
                ", read=" + read +
                '}';
    }

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Long getPrimaryId() {
        return primaryId;
    }


    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }
    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionType() {
        return this.sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public boolean isRead() {
        return this.read;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getQuote() {
        return this.quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    /** To-one relationship, resolved on first access. */
    @ToOne(joinProperty = "fromId")
    private ServerContact contact;

    /** Used for active entity operations. */
    @Generated(hash = 579984362)
    private transient ChatMsgDao myDao;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1860512265)
    private transient Long contact__resolvedKey;


    public ChatMsg() {
    }

    @Generated(hash = 2071509350)
    public ChatMsg(Long primaryId, long fromId, String sessionId, String sessionType,
                   long msgId, String type, String content, long createdTime,
                   int sendStatus, String msgRevokeStatus, String extend, String token,
                   Long localSortedId, boolean read, int flag, long sendTime, String quote,
                   String statusOperator) {
        this.primaryId = primaryId;
        this.fromId = fromId;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgId = msgId;
        this.type = type;
        this.content = content;
        this.createdTime = createdTime;
        this.sendStatus = sendStatus;
        this.msgRevokeStatus = msgRevokeStatus;
        this.extend = extend;
        this.token = token;
        this.localSortedId = localSortedId;
        this.read = read;
        this.flag = flag;
        this.sendTime = sendTime;
        this.quote = quote;
        this.statusOperator = statusOperator;
    }

    /**
     * 是否用户曾经发送过定时消息
     * @return true 曾经发送过SCHEDULE消息
     */
    public boolean wasEverScheduleMsg() {
        return sendTime > 0;
    }

    public long getSortTime() {
        if (sortTime == 0) {
            if (sendTime != 0) {
                if (sendTime > 0 && (msgId < 0 || msgId == Long.MAX_VALUE)) {
                    sortTime = createdTime;
                }
                if (sendTime > 0 && msgId > 0L && msgId < Long.MAX_VALUE) {
                    sortTime = sendTime;
                }
            } else {
                sortTime = createdTime;
            }
        }
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public int getSendProgress() {
        return sendProgress;
    }

    public void setSendProgress(int sendProgress) {
        this.sendProgress = sendProgress;
    }

    public String getStatusOperator() {
        return statusOperator;
    }

    public void setStatusOperator(String statusOperator) {
        this.statusOperator = statusOperator;
    }

    /** To-one relationship, resolved on first access. */
    public ServerContact getContact() {
        long key = this.fromId;
        if (contact__resolvedKey == null || !contact__resolvedKey.equals(key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ServerContact contactNew = daoSession.getServerContactDao().load(key);
            synchronized (this) {
                contact = contactNew;
                contact__resolvedKey = key;
            }
        }
        return contact;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setContact(ServerContact contact) {
        if (contact == null) {
            throw new DaoException("To-one property 'fromId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.contact = contact;
            fromId = contact.getId();
            contact__resolvedKey = fromId;
        }
    }

    /** Convenient call for delete on the entity's DAO. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for refresh on the entity's DAO. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for update on the entity's DAO. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1046711657)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getChatMsgDao() : null;
    }

}
