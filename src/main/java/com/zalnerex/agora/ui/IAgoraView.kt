/*
 * Screen callbacks: join a channel with token and user id, report token failure, close.
 */
package com.zalnerex.agora.ui

/**
 * [com.zalnerex.agora.presenter.impl.AgoraPersenterImpl] 回调的界面
 */
interface IAgoraView {
    fun joinChannel(token: String, channelName: String, userId: Long)
    fun getTokenFail(msg: String?)
    fun pageFinish()
}
