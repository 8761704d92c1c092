/*
 * Presenter that fetches an Agora RTC token and posts call signaling to the backend, substituting
 * the user id into URLs built on EnvironmentManager.RESPONSE_BASE_URL. requestAgoraToken makes up
 * a channel name, and its success passes the token and channel to the attached view through
 * joinChannel. inviteOthers and sendAgoraSignaling then post to the signal endpoint with that
 * channel name. sendAgoraSignaling reports each outcome to the audio callback held by AgoraUtils
 * and can close the page.
 */
package com.zalnerex.agora.presenter.impl

import android.text.TextUtils
import com.sydalor.lib.EnvironmentManager
import com.xh.xhcore.common.base.XhBasePresenter
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.agora.AgoraUtils
import com.zalnerex.agora.VoiceCallStatusEnum
import com.zalnerex.agora.entity.AgoraInEntity
import com.zalnerex.agora.entity.SignalingWrapper
import com.zalnerex.agora.presenter.IAgoraPresenter
import com.zalnerex.agora.ui.IAgoraView
import java.util.Date

class AgoraPersenterImpl : XhBasePresenter<IAgoraView>(), IAgoraPresenter {

    companion object {
        // %s is replaced by the user id
        fun tokenUrl(): String =
            EnvironmentManager.RESPONSE_BASE_URL + "/api/v1/users/%s/call/agora/token"

        /**
         * Signal endpoint with the same %s user id placeholder, shared by inviteOthers and
         * sendAgoraSignaling.
         */
        fun agoraUrl(): String =
            EnvironmentManager.RESPONSE_BASE_URL + "/api/v1/users/%s/call/agora/signal"
    }

    override fun requestAgoraToken(fromUserId: Long) {
        val url = java.lang.String.format(tokenUrl(), fromUserId)
        val params = HashMap<String, String>()
        // Channel name is the user id digits followed directly by the current epoch milliseconds,
        // with no separator: user 42 at 1000 ms gives "421000".
        val channelName = fromUserId.toString() + Date().time
        params["channelName"] = channelName
        XHRequestProxy.createOkHttp().setUrl(url)
            .setQueryParams(params)
            .setCallback(object : XHRequestCallBack.HttpCallBack<AgoraInEntity>() {
                override fun success(t: AgoraInEntity?) {
                    // A null body or missing fields become empty strings, so joinChannel always
                    // receives non-null values.
                    mView?.joinChannel(t?.rtcToken ?: "", t?.channelName ?: "", fromUserId)
                }

                override fun failed(code: Int, msg: String?) {
                    mView?.getTokenFail(msg)
                }
            })
            .request()

    }

    override fun inviteOthers(userId: Long, targetId: Long, channelName: String) {
        val url = java.lang.String.format(agoraUrl(), userId)
        val params = HashMap<String, String>()
        params["targetId"] = targetId.toString()
        params["channelName"] = channelName
        params["signaling"] = "INVITE"
        XHRequestProxy.createOkHttp().setMethod("POST")
            .setUrl(url)
            .setRequestBody(params)
            .setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                override fun success(t: String?) {

                }

                override fun failed(code: Int, msg: String?) {

                }
            })
            .request()
    }

    override fun sendAgoraSignaling(userId: Long, targetId: Long, channelName: String, signaling: String, isFinish: Boolean) {
        val url = java.lang.String.format(agoraUrl(), userId)
        val params = HashMap<String, String>()
        params["targetId"] = targetId.toString()
        params["channelName"] = channelName
        params["signaling"] = signaling
        // Every signal except REJECT also carries a duration taken from AgoraUtils' current time.
        if (!TextUtils.equals(signaling , SignalingWrapper.VoiceCallStatus.REJECT)){
            params["duration"] = AgoraUtils.getInstance().getCurrentTime().toString()
        }
        XHRequestProxy.createOkHttp().setMethod("POST")
            .setUrl(url)
            .setRequestBody(params)
            .setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                override fun success(t: String?) {
                    // Success and failure both update the channel's status from the signal sent,
                    // so the local status follows the signal whatever the server answers; only the
                    // code passed to audioCallBack differs: 200 with the body, or 400 with the
                    // error message.
                    AgoraUtils.getInstance().getAudioCallBack()?.updateSignalStatus(channelName, VoiceCallStatusEnum.queryStatusEnum(signaling).type)
                    AgoraUtils.getInstance().getAudioCallBack()?.audioCallBack(200, t)
                    // The page closes only after the request returns, on either outcome, and only
                    // when isFinish is set.
                    if (isFinish) mView?.pageFinish()
                }

                override fun failed(code: Int, msg: String?) {
                    AgoraUtils.getInstance().getAudioCallBack()?.updateSignalStatus(channelName, VoiceCallStatusEnum.queryStatusEnum(signaling).type)
                    AgoraUtils.getInstance().getAudioCallBack()?.audioCallBack(400, msg)
                    if (isFinish) mView?.pageFinish()
                }
            })
            .request()
    }
}
