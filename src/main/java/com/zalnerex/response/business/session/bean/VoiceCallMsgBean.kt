/*
 * Holds a call message's fields, each zero or null until set; status is one of the five call
 * outcomes in VoiceCallStatus.
 */
package com.zalnerex.response.business.session.bean

/**
 * 语音通话消息内容；scene 为 0 时是语音通话，duration 为通话时长
 */
class VoiceCallMsgBean {
    var fromId: Long = 0
    var toId: Long = 0
    var endTime: Long = 0
    var duration: Long = 0
    var scene: Int = 0
    var status: VoiceCallStatus? = null
    var extra: String? = null

    enum class VoiceCallStatus {
        CANCEL, REJECT, FINISH, BUSY, TIME_OUT
    }
}
