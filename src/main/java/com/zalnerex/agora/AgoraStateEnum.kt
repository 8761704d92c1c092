/*
 * Lists the call states, each with its message. Some states share the same text, such as
 * INIT_STATE and JOIN_LOCAL_SUCCESS, and REMOTE_ME_LEAVE and FINISH_STATUS.
 */
package com.zalnerex.agora

/**
 * 语音通话所处的状态，message 为通话界面上显示的提示
 */
enum class AgoraStateEnum(val message: String) {
    INIT_STATE("正在等待对方接受邀请"),
    INIT_FAIL("通话初始化失败"),
    JOIN_LOCAL_SUCCESS("正在等待对方接受邀请"),
    JOIN_LOCAL_WAIT_OVERTIME("对方无应答"),
    JOIN_REMOTE_SUCCESS("通话中"),
    REMOTE_OTHER_LEAVE("对方已挂断"),
    REMOTE_ME_LEAVE("通话已结束"),
    NET_ERROR("网络异常"),
    REJECT("对方已拒绝"),
    BUSY("对方忙"),
    SEND_CANCEL("对方已取消"),
    FINISH_STATUS("通话已结束")
}
