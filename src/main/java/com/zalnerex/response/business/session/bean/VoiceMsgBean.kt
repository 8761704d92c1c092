/*
 * Holds a voice message's paths, read flag and length, starting empty or zero.
 */
package com.zalnerex.response.business.session.bean

/**
 * 语音消息内容：本地路径、上传后的服务路径、是否已读(0 未读)和时长(秒)
 */
class VoiceMsgBean {
    var localpath: String = ""
    var serverpath: String = ""
    var hasread: Int = 0
    var voicelength: Int = 0
}
