/*
 * Call signalling states, each pairing an int type stored locally with the string name sent as a
 * signal; both lookups return HANGUP when nothing matches.
 */
package com.zalnerex.agora

/**
 * 通话信令状态；type 存入本地通话记录，msg 为发给服务端的信令名
 */
enum class VoiceCallStatusEnum(val type: Int, val msg: String) {
    INVITE(0, "INVITE"),
    CALLING(1, "CALLING"),
    REJECT(2, "REJECT"),
    BUSY(3, "BUSY"),
    CANCEL(4, "CANCEL"),
    HANGUP(5, "HANGUP"),
    TIME_OUT(6, "TIME_OUT");

    companion object {
        /** 未知的信令按 HANGUP 处理 */
        fun queryStatusEnum(msg: String?): VoiceCallStatusEnum =
            values().firstOrNull { it.msg == msg } ?: HANGUP

        /**
         * Unknown types fall back the same way, so queryStatusEnum(9) gives HANGUP.
         */
        fun queryStatusEnum(type: Int): VoiceCallStatusEnum =
            values().firstOrNull { it.type == type } ?: HANGUP
    }
}
