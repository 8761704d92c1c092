/*
 * Holds the string keys that name each kind of pushed or broadcast event the app handles. These
 * cover new single, group and service messages, revokes, read receipts, call signaling, friend
 * requests and friendships, group membership, session changes and contact updates. Interface
 * constants are implicitly public static final, so callers read them as MsgConstant.NAME.
 */
package com.zalnerex.response.push;

public interface MsgConstant {

    /**
     * 服务端推送消息
     */   String NOTIFY_MESSAGE = "app-notification";

    /**
     * 收到新消息
     */
    String NEW_MESSAGE = "newMessage";

    /**
     * Key for a newly received service message, with the same camelCase style of value as
     * NEW_MESSAGE.
     */
    String NEW_SERVICE_MESSAGE = "newServiceMessage";

    /**
     * 收到新群消息
     */
    String NEW_GROUP_MESSAGE = "newGroupMessage";

    /**
     * 删除会话
     */
    String DELETE_SESSION = "deleteSession";

    /**
     * 消息撤回
     */
    String MESSAGEREVOKE = "messageRevoke";

    /**
     * 通话信令
     */
    String SIGNALING = "signaling";

    /**
     * 收到新的好友申请
     */
    String NEW_MAKE_FRIEND_REQUEST = "newMakeFriendRequest";

    /**
     * 重新刷新
     */
    String REFRESH = "refresh";

    /**
     * 学生刷新编辑
     */
    String STUDENT_REFRESH_EDIT = "student_refresh_edit";

    /**
     * 单聊消息已读回执
     */
    String SINGLE_MESSAGE_READ = "singleMessageRead";

    /**
     * 接受好友邀请
     */
    String AGREE_MAKE_FRIEND_REQUEST = "agreeMakeFriendRequest";

    /**
     * 添加群成员
     */
    String NEW_GROUP_MEMBER_JOINED = "newGroupMemberJoined";

    /**
     * 群成员离开
     */
    String GROUP_MEMBER_LEAVED = "groupMemberLeaved";

    /**
     * 解散群
     */
    String GROUP_DISBANDED = "groupDisbanded";

    /**
     * 通讯录更新成功
     */
    String RESPONSE_CONTACT_UPDATE_SUCCESS = "com.xh.arespunc.broadcast.contactUpdateSuccess";

    String TO_SESSION_LIST = "toSessionList";

    /**
     * 好友关系解除
     */
    String FRIEND_SHIP_DEPARTED = "friendshipDeparted";

    /**
     * 撤回群消息广播
     */
    String GROUPMESSAGEREVOKE = "groupMessageRevoke";

    /**
     * 发送消息响应广播
     */
    String RESPONSE_SEND_MESSAGE = "com.xh.arespunc.broadcast.responseSendMessage";

    /**
     * This key and SESSION_NAME_CHANGE use their own upper-case constant name as the string value,
     * unlike the camelCase values above.
     */
    String SEND_GROUP_CRATE_SUCCESS = "SEND_GROUP_CRATE_SUCCESS";

    String SESSION_NAME_CHANGE = "SESSION_NAME_CHANGE";

    String GROUP_CHANGED = "groupChanged";
}
