package com.zalnerex.agora.entity

/**
 * 获取通话 token 的返回
 */
class AgoraInEntity {
    var channelName: String? = null
    var rtcToken: String? = null
}
