/*
 * Call requests a presenter makes: fetch a token for the caller, invite a target into a channel,
 * and send a named signal.
 */
package com.zalnerex.agora.presenter

/**
 * 通话相关请求：获取 token、邀请对方、发送信令
 */
interface IAgoraPresenter {
    fun requestAgoraToken(fromUserId: Long)
    fun inviteOthers(userId: Long, targetId: Long, channelName: String)
    fun sendAgoraSignaling(userId: Long, targetId: Long, channelName: String, signaling: String, isFinish: Boolean)
}
