/*
 * Gives the rest of the app one shared entry point for voice calls. To place or answer a call, it
 * checks and sets the shared isCalling flag in AgoraUtils, stores the caller's AudioCallBack, and
 * starts VoiceFloatingService with the call data as extras. Incoming signaling goes through
 * handleSignaling: while a call is active, each signal is queued and posted on EventBus; otherwise
 * an invite is answered at once, or refused as busy if the phone line is in use. Hangup and busy
 * replies go out through AgoraPersenterImpl.sendAgoraSignaling. initNotificationChannel creates
 * one notification channel per VoiceChannelEnum entry on Android 8.0 and above.
 */
package com.zalnerex.agora

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.sydalor.lib.BaseContextMessage
import com.zalnerex.agora.entity.HandleBackgroundEvent
import com.zalnerex.agora.entity.ShowUIEvent
import com.zalnerex.agora.entity.SignalingEvent
import com.zalnerex.agora.entity.SignalingWrapper
import com.zalnerex.agora.presenter.impl.AgoraPersenterImpl
import com.zalnerex.agora.service.VoiceFloatingService
import com.zalnerex.agora.ui.impl.BaseAgoraActivity
import com.zalnerex.agora.widgets.VoiceChannelEnum
import org.greenrobot.eventbus.EventBus

/**
 * 功能描述:agora 外部API 可调用此接口 来初始化 或者作其他操作
 */
class AgoraApiImpl private constructor() {

    /**
     * Created once in init, and the class is a singleton, so every method below shares this one
     * presenter.
     */
    val agoraPersenterImpl: AgoraPersenterImpl

    init {
        agoraPersenterImpl = AgoraPersenterImpl()
    }
    companion object {
        /**
         * This id and the channel name, used as the tag, together identify the notification that
         * cancelNotification removes; a notification posted under another tag is not matched.
         */
        const val NOTIFICATION_ID = 1005
        /**
         * The holder object is initialized lazily by the JVM on first access, so the single
         * instance is built on the first getInstance call.
         */
        fun getInstance(): AgoraApiImpl = SingletonHolder.holder;

        fun isAppOnForeground() : Boolean = BaseContextMessage.isAppOnForeground

        /**
         * A null context does nothing; the channel name is used as the notification tag.
         */
        fun cancelNotification(context: Context?, channelName: String) {
            context?.let {
                val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                systemService?.cancel(channelName, NOTIFICATION_ID)
            }
        }

        /**
         * True while the phone is ringing or off-hook in a cellular call, false when the line is
         * idle.
         */
        fun isTelephonyCalling(context: Context?): Boolean {
            val systemService = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return TelephonyManager.CALL_STATE_OFFHOOK == systemService.callState
                    || TelephonyManager.CALL_STATE_RINGING == systemService.callState
        }
    }
    private object SingletonHolder {
        val holder = AgoraApiImpl()
    }
    /**
     * 是否可以发起通话
     */
    fun canCallOther(): Boolean {
        // Reads the shared flag that launchSendVoice and launchAcceptVoice set to true.
        return !AgoraUtils.getInstance().isCalling
    }

    /**
     * 主要处理app 内部原因需要退出音视频邀请的时候 ,注意回调，通话双方都有可能调用
     */
    fun handleExceptionSignal(selfUserId: Long?, targetId: Long?, channelName: String?, callBack: AudioCallBack?) {
        // The callback is stored before the hangup is sent, and null arguments are replaced by
        // defaults so the signal is still sent.
        AgoraUtils.getInstance().setAudioCallBack(callBack)
        agoraPersenterImpl.sendAgoraSignaling(
            selfUserId ?: 0,
            targetId ?: 0,
            channelName ?: "",
            SignalingWrapper.VoiceCallStatus.HANGUP,
            false
        )
    }

    fun handleBackStage() {
        // The event is posted only while the floating service reports it is started; otherwise the
        // call does nothing.
        if (VoiceFloatingService.isStart) {
            EventBus.getDefault().post(HandleBackgroundEvent())
        }
    }

    /**
     * 发起音频通话 注意：如果还要传其他参数可以往 extra 里面放，sessionType 传什么客户端自己定，主要用来客户端显示什么消息类型
     */
    fun launchSendVoice(
        context: Context,
        fromId: Long,
        toId: Long,
        toName: String,
        callBack: AudioCallBack?,
        sessionType: String = "",
        extra: String = ""
    ) {
        // A second outgoing call is refused with a toast, and the method returns before any state
        // changes.
        if (AgoraUtils.getInstance().isCalling) {
            "正在通话中".showToastShort()
            return
        }
        if (isTelephonyCalling(context)) {
            "电话通话中".showToastShort()
            return
        }
        // The flag is set before the service starts, so an incoming signal that arrives in between
        // is routed to the active call path in handleSignaling.
        AgoraUtils.getInstance().isCalling = true
        AgoraUtils.getInstance().setAudioCallBack(callBack)
        val bundle = Bundle().apply {
            putInt("TYPE", BaseAgoraActivity.SEND_TYPE)
            putLong("FORM_ID", fromId)
            putLong("TO_ID", toId)
            putString("TO_NAME", toName)
            putString("session_type", sessionType)
            putString("extra", extra)
        }
        val intent = Intent(context, VoiceFloatingService::class.java)
        intent.putExtras(bundle)
        // From Android 8.0 a service started from the background must use startForegroundService
        // and then call startForeground promptly; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)//开启前台服务
        }else{
            context.startService(intent)
        }
    }

    /**
     * 应答音频通话
     */
    fun launchAcceptVoice(context: Context?, formId: Long, formName: String, toId: Long, token: String?, channelName: String){
        // This method does no busy or phone-line check itself; handleSignaling makes the phone
        // check before it calls here.
        AgoraUtils.getInstance().isCalling = true
        val intent = Intent(context, VoiceFloatingService::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("FORM_ID", formId)
        intent.putExtra("FROM_NAME", formName)
        intent.putExtra("TO_ID", toId)
        intent.putExtra("RCT_TOKEN", token)
        intent.putExtra("channel_name", channelName)
        intent.putExtra("TYPE", BaseAgoraActivity.ACCEPT_TYPE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.startForegroundService(intent)//开启前台服务
        } else {
            context?.startService(intent)
        }
    }


    /**
     * 处理主从通过msgId 下来的呼叫信令
     */
    @Synchronized
    fun handleSignaling(
        context: Context?,
        formId: Long,
        formName: String,
        toId: Long,
        token: String?,
        channelName: String,
        status: String,
        callBack: AudioCallBack?
    ) {
        // handleSignaling is synchronized on the singleton, so concurrent signals run one at a
        // time and the isCalling check and the dispatch below cannot interleave.
        Log.d("AgoraApiImpl", "channelName : $channelName;  status:$status")
        AgoraUtils.getInstance().setAudioCallBack(callBack)
        // Every status is stored with addNeedHandleSignal and also posted, so the running call
        // receives it.
        if (AgoraUtils.getInstance().isCalling) {//正在通话需要发给悬浮窗口处理
            val event = SignalingEvent(formId, formName, toId, token, channelName, status)
            AgoraUtils.getInstance().addNeedHandleSignal(event)
            EventBus.getDefault().post(event)
        } else {//没有通话 或者已经挂断
            // With no call in progress, only INVITE is acted on; any other status, such as a late
            // HANGUP, is dropped.
            if (TextUtils.equals(status, SignalingWrapper.VoiceCallStatus.INVITE)) {//如果是有呼叫消息就接受
                if (isTelephonyCalling(context)) {
                    // The ids are swapped: the local toId is the sender and the inviter's formId
                    // the target, so BUSY goes back to the caller.
                    agoraPersenterImpl.sendAgoraSignaling(
                        toId,
                        formId,
                        channelName,
                        SignalingWrapper.VoiceCallStatus.BUSY,
                        false
                    )
                    return
                }
                launchAcceptVoice(context, formId, formName, toId, token, channelName)
            }
        }
    }

    fun showCurrentUI(){
        EventBus.getDefault().post(ShowUIEvent())
    }

    /**
     * 8.0 以上需要设置通道
     */
    fun initNotificationChannel(context: Context) {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Below 8.0 nothing is created. Calling this again with an existing channel id does not
        // change that channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (channel in VoiceChannelEnum.values()) {
                val notificationChannel = NotificationChannel(
                    channel.getChannelId(),
                    channel.getChannelName(),
                    channel.getImportance()
                )
                notificationChannel.enableLights(true)
                notificationChannel.setShowBadge(true)
                notificationChannel.description = channel.getChannelDescription()
                // The full notification content is shown on the lock screen.
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                manager.createNotificationChannel(notificationChannel)
            }
        }
    }

}
