/*
 * Callbacks for a voice call's lifecycle: joining and leaving an Agora channel, remote joins,
 * drops and errors, duration ticks, and several timeout cases.
 */
package com.zalnerex.agora

import io.agora.rtc.IRtcEngineEventHandler

interface VoiceListener {
    fun onCurrentCallDuration(duration: Long)
    fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int)
    fun onJoinAfterWaitOtherOverTime()
    fun onUserOffline(uid: Int, reason: Int) //连接中断
    fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?)
    fun onUserJoined(uid: Int, elapsed: Int)
    fun onRemoteUserError()
    fun onRemoteUserLeave()
    fun onRemoteUserReconnectOverTime()
    fun initOverTime()
}
