/*
 * Runs one voice call, outgoing or incoming, as an Android foreground service and keeps it alive
 * while the call screens come and go. onStartCommand reads the ids and names from the start
 * intent. For an outgoing call it fetches a token, joins the channel and posts an INVITE. For an
 * incoming call it rings and vibrates, then shows the accept screen or caches the invite for
 * later. Call-engine events arrive through the VoiceListener methods, which update the shared
 * `status` and push it to the single Callback. The hang-up style events go through sendSignal,
 * which posts one final signaling message and stops the service. EventBus events bring remote
 * signaling for this channel or for others, and onDestroy undoes every registration made in
 * onCreate and onStartCommand.
 */
package com.zalnerex.agora.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.SoundPool
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.os.Vibrator
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.sydalor.lib.receiver.HeadsetChangeReceiver
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.agora.AgoraApiImpl
import com.zalnerex.agora.AgoraStateEnum
import com.zalnerex.agora.AgoraUtils
import com.zalnerex.agora.NetRequestCallback
import com.zalnerex.agora.R
import com.zalnerex.agora.showToastShort
import com.zalnerex.agora.VoiceCallStatusEnum
import com.zalnerex.agora.VoiceListener
import com.zalnerex.agora.entity.AgoraInEntity
import com.zalnerex.agora.entity.CheckEvent
import com.zalnerex.agora.entity.FinishEvent
import com.zalnerex.agora.entity.HandleBackgroundEvent
import com.zalnerex.agora.entity.ShowUIEvent
import com.zalnerex.agora.entity.SignalingEvent
import com.zalnerex.agora.entity.SignalingWrapper
import com.zalnerex.agora.presenter.impl.AgoraPersenterImpl
import com.zalnerex.agora.ui.impl.AcceptAgoraActivity2
import com.zalnerex.agora.ui.impl.BaseAgoraActivity
import com.zalnerex.agora.ui.impl.SendAgoraActivity2
import com.zalnerex.agora.utils.RetryCallback
import com.zalnerex.agora.utils.RetryRequestUtils
import com.zalnerex.agora.utils.RomUtils
import com.zalnerex.agora.utils.TimeUtils
import com.zalnerex.agora.utils.WakeScreenUtils
import com.zalnerex.agora.utils.XHRetryRequestParams
import com.zalnerex.agora.widgets.VoiceChannelEnum
import com.zalnerex.agora.widgets.VoiceFloatingView

import io.agora.rtc.IRtcEngineEventHandler

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself as a VoiceListener with AgoraUtils in onStartCommand and removes itself in
 * onDestroy, so engine callbacks reach this instance only while it is running.
 */
class VoiceFloatingService : Service(), VoiceListener {

    /**
     * Holds the last start intent. Its extras are copied into every call-screen launch
     * (notification, floating view, EventBus handlers), and it is cleared in onDestroy.
     */
    private var intent: Intent? = null
    private var mVoiceFloatingView: VoiceFloatingView? = null
    /**
     * Holds only one listener, and every call on it is null-safe, so events that arrive while no
     * screen is bound are dropped. setCallBack resends the current status to catch up.
     */
    private var callback: Callback? = null

    private var currentSignal: SignalingEvent? = null

    /**
     * Replaces the listener and at once pushes the current status, so a screen that binds late
     * still learns where the call stands. Passing null detaches the screen.
     */
    fun setCallBack(callback: Callback?) {
        this.callback = callback
        callback?.returnCurrent(status)
    }

    /**
     * Bound clients in the same process use this binder to get the service object itself, then
     * call setCallBack, muteMode or speakerMode on it directly.
     */
    inner class VoiceFloatingBinder : Binder() {
        val service: VoiceFloatingService
            get() = this@VoiceFloatingService
    }

    override fun onBind(intent: Intent?): IBinder? {
        return VoiceFloatingBinder()
    }

    var notificationManager: NotificationManager? = null
    private var audioManager: AudioManager? = null
    var vibrator: Vibrator? = null
    /**
     * Sample id returned by SoundPool.load. 0 means nothing is loaded, which both stopRing and the
     * load-complete listener test.
     */
    private var soundId: Int = 0
    private var soundPool: SoundPool? = null
    /**
     * Id of the ringing stream that is playing. 0 means nothing is playing, so stopRing skips the
     * stop call.
     */
    private var streamId: Int = 0
    private var toUserName = ""
    private var fromUserName = ""
    private var channelName: String? = null
    private var channelId = ""
    /**
     * Text shown on the floating view. It starts as the waiting text and is replaced by the
     * formatted duration on each onCurrentCallDuration tick.
     */
    private var voiceContent = "等待接听"

    /**
     * Holds SEND_TYPE or ACCEPT_TYPE from the "TYPE" extra, with SEND_TYPE as the default. It
     * picks the screen class, the ringing and speaker setup, and which id sendSignal uses as the
     * sender.
     */
    private var type: Int = 0
    /**
     * Null when the service was started with no intent, and -1 when the intent lacks the extra.
     * initSend rejects -1 but initAccept does not check it.
     */
    private var formUserId: Long? = null
    private var toUserId: Long? = null
    private var wakeUpLock: PowerManager.WakeLock? = null
    /**
     * These same objects are mutated in place and handed to Callback.muteStatus and
     * Callback.speakerStatus, so a screen that keeps them sees later changes.
     */
    val muteViewStatus = ViewStatus(true, false)
    val speakerViewStatus = ViewStatus(true, false)
    /**
     * Current call state. onCreate sets it to INIT_STATE, and sendSignal reads it to choose the
     * final signaling word. RingModeChangeReceiver reads it to decide whether ringing should
     * restart.
     */
    private var status: AgoraStateEnum? = null

    /**
     * Once true, sendSignal returns at once, so at most one final signaling message leaves a
     * service instance, even when several end events fire.
     */
    var isSend: Boolean = false
    /**
     * Set when the local user joins the channel and reset in onDestroy. getIsAccept exposes it.
     */
    private var isAcceptCall = false
    /**
     * Marks both sides as connected: on the local join for incoming calls and on the remote join
     * for outgoing calls. Headset unplug uses it to choose how the speaker is restored.
     */
    private var isCommunicatting = false

    private var mTelephonyManager: TelephonyManager? = null
    private var phoneStateListener: PhoneStateListener? = null
    private var headsetChangeReceiver: HeadsetChangeReceiver? = null
    // 会话类型标识
    private var sessionType = ""
    // 业务透传数据
    private var extra = ""

    /**
     * Does nothing if a receiver already exists, so a repeated onStartCommand does not register a
     * second headset receiver.
     */
    private fun registerHeadsetReceiver() {
        if (headsetChangeReceiver != null) {
            return
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        headsetChangeReceiver = object : HeadsetChangeReceiver() {
            override fun onConnect(intent: Intent) {
                // Plugging in a headset forces the speaker off and disables the speaker button.
                // The speakerMode setter first records whether the speakerphone was on, in
                // preSpeakerVoiceMode.
                speakerMode = false
                speakerViewStatus.isEnabled = false
                speakerViewStatus.isSelected = false
                callback?.speakerStatus(speakerViewStatus)
            }

            override fun onDisconnect(intent: Intent) {
                // During a call, or for any outgoing call, unplugging re-enables the speaker
                // button with the speaker off. For an incoming call still ringing, it restores the
                // speaker only if it was on before the headset went in. For example, an incoming
                // call rings on the speaker, a headset is plugged in (preSpeakerVoiceMode becomes
                // true), and after unplugging the speaker turns back on.
                if (isCommunicatting || type != BaseAgoraActivity.ACCEPT_TYPE) {
                    speakerMode = false
                    speakerViewStatus.isEnabled = true
                    speakerViewStatus.isSelected = false
                    callback?.speakerStatus(speakerViewStatus)

                } else {
                    if (preSpeakerVoiceMode) {
                        speakerMode = true
                        speakerViewStatus.isEnabled = true
                        speakerViewStatus.isSelected = true
                        callback?.speakerStatus(speakerViewStatus)
                    }
                }
            }
        }
        // Registered with the service context and unregistered in onDestroy.
        registerReceiver(headsetChangeReceiver, intentFilter)
    }

    /**
     * stopRing runs first, and it unregisters the ringer-mode receiver if that receiver is
     * registered, so the registration at the end does not stack. The pool is built only once, for
     * a single stream on the voice-call stream. The audio mode is set only if the ringer was in
     * normal mode at that moment.
     */
    private fun initSoundPool() {
        stopRing()
        if (null == soundPool) {
            soundPool = SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0)
            soundPool?.setOnLoadCompleteListener(onLoadCompleteListener)

            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Snapshot that RingModeChangeReceiver compares against to detect a real ringer-mode
            // change. If the audio manager gives no value, it falls back to normal.
            ringMode = audioManager?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL

            if (ringMode == AudioManager.RINGER_MODE_NORMAL) {
                audioManager?.let {
                    it.mode = AudioManager.MODE_IN_CALL
                    // Incoming calls ring through the speaker and outgoing calls through the
                    // earpiece. speakerVoiceMode mirrors this, and onJoinChannelSuccess later
                    // applies it to the engine.
                    it.isSpeakerphoneOn = type == BaseAgoraActivity.ACCEPT_TYPE
                    speakerVoiceMode = it.isSpeakerphoneOn
                }
            }
        }
        registerVolumeReceiver(true)
    }

    /**
     * Builds the tap target for the current call screen, carrying the original extras. The
     * notification channel depends on whether the app is in the foreground. When the app is in the
     * background, the notification adds a full-screen intent, maximum priority and the default
     * sound, so an incoming call surfaces over other apps.
     */
    private fun showForegroundNotification() {
        var intent: Intent
        val clazz = if (type == BaseAgoraActivity.SEND_TYPE) {
            SendAgoraActivity2::class.java
        } else {
            AcceptAgoraActivity2::class.java
        }
        intent = Intent(this, clazz)
        val currentTimeMillis = System.currentTimeMillis()
        this.intent?.extras?.let { intent.putExtras(it) }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

        val isForegroundApp = AgoraApiImpl.isAppOnForeground()
        val channelEnum =
            if (isForegroundApp) VoiceChannelEnum.VOICE_FORE_GROUND else VoiceChannelEnum.VOICE_BACK_GROUND
        channelId = channelEnum.channelId
        val channelName = channelEnum.channelName
        val pendingIntent: PendingIntent
        // Above API 30 a PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE is
        // added there. Request code 0 with FLAG_UPDATE_CURRENT means later calls reuse one
        // PendingIntent with refreshed extras.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
            pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //版本不低于26才创建通知渠道,参数分别是 通知渠道Id,通知渠道名,通知渠道重要性
            val notificationImportance =
                if (isForegroundApp) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_HIGH
            val mChannel =
                NotificationChannel(channelId, channelName, notificationImportance)
            //闪光
            mChannel.enableLights(true)
            //桌面(长按)图标的通知点
            mChannel.setShowBadge(true)
            //通知渠道的描述
            mChannel.description = channelEnum.channelDescription
            //锁屏显示通知
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            //向系统注册通知渠道，注册后不能改变重要性以及其他通知行为
            notificationManager?.createNotificationChannel(mChannel)
        }

        // For outgoing calls, toUserName is set in initSend, so the callee's name is shown. For
        // incoming calls only fromUserName is filled in initAccept, so the caller's name is shown.
        var contentTitle = if (TextUtils.isEmpty(toUserName)) fromUserName else toUserName
        val notifyBuilder =
            NotificationCompat.Builder(this, channelId)
                .setContentTitle(contentTitle)
                .setContentText("语音通话中，轻击以继续")
                .setWhen(currentTimeMillis)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setDefaults(0)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.agora_push)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.agora_push))
        if (!isForegroundApp) {
            notifyBuilder
                .setTicker("语音通话")
                .setFullScreenIntent(pendingIntent, true)
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_SOUND)
        }
        val notification = notifyBuilder.build()
        Log.d(TAG, "显示了前台通知")
        // Notification id 1. onDestroy removes it with stopForeground(true).
        startForeground(1, notification)
    }

    // 检查当前信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkCurrentState(checkEvent: CheckEvent) {
        // Scans the signals held by AgoraUtils. The first one for this channel whose status is
        // anything but INVITE means the call was already settled elsewhere. Its status is
        // reported, the service stops, and the return ends the scan. A null list does nothing.
        AgoraUtils.getInstance().needHandleSignal?.forEach { signalingEvent ->
            if (signalingEvent.channelName == channelName && signalingEvent.status != VoiceCallStatusEnum.INVITE.name) {
                AgoraUtils.getInstance().audioCallBack?.updateSignalStatus(
                    channelName,
                    VoiceCallStatusEnum.queryStatusEnum(signalingEvent.status).type
                )
                stopSelfService()
                return
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.intent = intent
        // The listener is added and audio set up before initSend or initAccept, because both paths
        // start engine or ringing work right away.
        AgoraUtils.getInstance().addListener(this)
        AgoraUtils.getInstance().initAudio(this)
        type = intent?.getIntExtra("TYPE", BaseAgoraActivity.SEND_TYPE) ?: BaseAgoraActivity.SEND_TYPE

        if (type == BaseAgoraActivity.SEND_TYPE) {
            initSend(intent)
        } else {
            initAccept(intent)
            // delay, vibrate, sleep, vibrate
            val pattern = longArrayOf(0, 1000, 1000, 1000)
            vibrator?.vibrate(pattern, 1) // 第二个参数 1表示循环，永远循环,当我们通话开始时，需要取消震动
        }
        registerHeadsetReceiver()
        wakeUpLock = WakeScreenUtils.wakeUp(this, "VoiceFloatingService")
        showForegroundNotification()
        // onStartCommand can run more than once for one instance, and EventBus throws when a
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Returns whatever the base Service class returns for this start.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Creates the floating view on first use. A tap reopens the screen for the current type with
     * the original extras and then hides the bubble.
     */
    fun initFloatVoiceView() {
        mVoiceFloatingView = VoiceFloatingView(this)
        mVoiceFloatingView?.setOnClickListener { v ->
            //跳转页面
            val clazz =
                if (type == BaseAgoraActivity.SEND_TYPE) SendAgoraActivity2::class.java else AcceptAgoraActivity2::class.java
            val screenIntent = Intent(this@VoiceFloatingService, clazz)
            this@VoiceFloatingService.intent?.extras?.let { screenIntent.putExtras(it) }
            screenIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(screenIntent)
            if (mVoiceFloatingView != null) {
                mVoiceFloatingView!!.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Registered locally in onCreate for the show and dismiss actions. Show builds the view on
     * first use and sets voiceContent at once, so the bubble shows the waiting text or the latest
     * duration.
     */
    private var mLocalBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (mVoiceFloatingView == null) {
                initFloatVoiceView()
            }
            if (ACTION_SHOW_FLOATING == intent?.action) {
                if (mVoiceFloatingView != null) {
                    mVoiceFloatingView!!.show()
                }
                if (mVoiceFloatingView != null) {
                    mVoiceFloatingView!!.setContentText(voiceContent)
                }
            } else if (ACTION_DISMISS_FLOATING == intent?.action) {
                if (mVoiceFloatingView != null) {
                    mVoiceFloatingView!!.dismiss()
                }
            }
        }
    }

    /**
     * Reads the state from TelephonyManager, not from the broadcast extras. Off-hook or ringing
     * reports true and idle reports false. The PhoneStateListener from onCreate reports the same
     * changes, so the callback can get a state twice.
     */
    private var mPhoneBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED == intent?.action) {
                val state = mTelephonyManager?.callState
                if (state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_RINGING) {
                    callback?.showPhoneState(true)
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    callback?.showPhoneState(false)
                }
            }
        }
    }

    /**
     * Because && binds tighter than ||, either id equal to -1 fails the check, while null ids,
     * which mean no intent, pass it. With valid ids it opens the send screen and requests a token.
     * With a null intent formUserId is null, so no request is made.
     */
    fun initSend(intent: Intent?) {
        formUserId = intent?.getLongExtra("FORM_ID", -1)
        toUserId = intent?.getLongExtra("TO_ID", -1)
        toUserName = intent?.getStringExtra("TO_NAME") ?: ""
        // 动作类型标识
        sessionType = intent?.getStringExtra("session_type") ?: ""
        // 透传数据
        extra = intent?.getStringExtra("extra") ?: ""
        // The mute button stays disabled until the callee joins; onUserJoined enables it.
        muteViewStatus.isEnabled = false
        if (formUserId != null && formUserId == -1L || toUserId != null && toUserId == -1L) {
            showToastShort("参数有误")
            stopSelfService()
            return
        }
        val sendIntent = Intent(this, SendAgoraActivity2::class.java)
        sendIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        intent?.extras?.let { sendIntent.putExtras(it) }
        startActivity(sendIntent)
        formUserId?.let { requestAgoraToken(it) }
    }

    /**
     * Does not validate the ids. It starts ringing, marks this channel as current and records the
     * call as CALLING. The condition reads A || (B && C): the screen opens at once if the app is
     * in the foreground, or below Q when RomUtils allows background starts. Otherwise the invite
     * is cached for handleBackGround.
     */
    fun initAccept(intent: Intent?) {
        formUserId = intent?.getLongExtra("FORM_ID", -1)
        toUserId = intent?.getLongExtra("TO_ID", -1)
        channelName = intent?.getStringExtra("channel_name") ?: ""
        fromUserName = intent?.getStringExtra("FROM_NAME") ?: ""
        val rtcToken = intent?.getStringExtra("RCT_TOKEN") ?: ""
        val acceptIntent = Intent(this, AcceptAgoraActivity2::class.java)
        acceptIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        intent?.extras?.let { acceptIntent.putExtras(it) }
        playRing(R.raw.agora_avchat_ring)
        AgoraUtils.getInstance().currentChannelName = channelName
        AgoraUtils.getInstance().audioCallBack?.updateSignalStatus(
            channelName,
            VoiceCallStatusEnum.CALLING.type
        )
        if (AgoraApiImpl.isAppOnForeground() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && RomUtils.isBackgroundStartAllowed(
                this
            )
        ) {
            startActivity(acceptIntent)
        } else {
            // This cache is taken by handleBackGround or showCurrentUI flows. It is cleared at the
            // end of handleSignalingEvent and in onDestroy.
            AgoraUtils.getInstance().cacheSignal = SignalingEvent(
                formUserId,
                fromUserName,
                toUserId,
                rtcToken,
                channelName,
                SignalingWrapper.VoiceCallStatus.INVITE
            )
        }
    }

    /**
     * Stays -1 until initSoundPool reads the ringer. RingModeChangeReceiver ignores every
     * broadcast while it is -1.
     */
    private var ringMode = -1

    /**
     * Loads the sample only in normal or vibrate ringer mode. Loading runs in the background, and
     * playback starts in onLoadCompleteListener, which plays only in normal mode. In vibrate mode
     * the sample loads but stays silent.
     */
    fun playRing(ringId: Int) {
        initSoundPool()
        if ((audioManager != null && audioManager!!.ringerMode == AudioManager.RINGER_MODE_NORMAL
                    || audioManager != null && audioManager!!.ringerMode == AudioManager.RINGER_MODE_VIBRATE)
        ) {
            soundId = soundPool?.load(this, ringId, 1) ?: 0
        }
    }

    /**
     * Stops the stream, unloads the sample and drops the ringer-mode receiver. The pool is kept
     * for reuse until onDestroy releases it.
     */
    fun stopRing() {
        soundPool?.let {
            if (streamId != 0) {
                it.stop(streamId)
                streamId = 0
            }
            if (soundId != 0) {
                soundPool?.unload(soundId)
                soundId = 0
            }
        }
        if (isRingModeRegister) {
            registerVolumeReceiver(false)
        }
    }

    /**
     * The receiver object is created once. isRingModeRegister tracks its registration, so stopRing
     * unregisters it only when it is actually registered.
     */
    private fun registerVolumeReceiver(register: Boolean) {
        if (ringModeChangeReceiver == null) {
            ringModeChangeReceiver = RingModeChangeReceiver()
        }
        if (register) {
            isRingModeRegister = true
            val intentFilter = IntentFilter()
            intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION)
            registerReceiver(ringModeChangeReceiver, intentFilter)
        } else {
            unregisterReceiver(ringModeChangeReceiver)
            isRingModeRegister = false
        }
    }

    /**
     * stopRing runs before soundPool.release because it still uses the pool. FinishEvent is posted
     * before unregistering from EventBus so the open call screens can close, and the foreground
     * notification goes last.
     */
    override fun onDestroy() {
        if (mVoiceFloatingView != null) {
            mVoiceFloatingView!!.dismiss()
        }
        WakeScreenUtils.release(wakeUpLock, "VoiceFloatingService")
        mVoiceFloatingView = null
        // Clears the static reference, so the companion stopSelf cannot reach this instance after
        // it is destroyed.
        mServiceVoice = null
        intent = null
        stopRing()
        soundPool?.release()
        soundPool = null
        vibrator?.cancel()
        AgoraUtils.getInstance().cacheSignal = null
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mLocalBroadcastReceiver)
        unregisterReceiver(mPhoneBroadcastReceiver)
        phoneStateListener?.let { mTelephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE) }
        phoneStateListener = null
        headsetChangeReceiver?.apply {
            unregisterReceiver(this)
        }

        AgoraUtils.getInstance().removeListener(this)

        // Tears down the shared engine state held by AgoraUtils after this listener is removed, so
        // no further callbacks arrive here.
        AgoraUtils.getInstance().destory()

        // Static flag that other code can read to know that no call service is running.
        isStart = false
        isAcceptCall = false
        EventBus.getDefault().post(FinishEvent())
        EventBus.getDefault().unregister(this)
        stopForeground(true)
        Log.d(TAG, "移除了前台通知")
        super.onDestroy()
    }

    /**
     * For incoming calls, joining means the call was answered, so ringing and vibration stop and
     * the call counts as live. Outgoing calls keep the ringback until onUserJoined. The speaker
     * choice made in initSoundPool is applied to the engine here.
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        isAcceptCall = true
        if (type == BaseAgoraActivity.ACCEPT_TYPE) {
            this.stopRing()
            this.vibrator?.cancel()
            isCommunicatting = true
        }

        AgoraUtils.getInstance().setEnableSpeakerphone(speakerVoiceMode)

        status = AgoraStateEnum.JOIN_LOCAL_SUCCESS
        callback?.returnCurrent(status)
    }

    /**
     * Waiting for the other side took too long. With status JOIN_LOCAL_WAIT_OVERTIME, sendSignal
     * sends TIME_OUT.
     */
    override fun onJoinAfterWaitOtherOverTime() {
        isCommunicatting = false
        status = AgoraStateEnum.JOIN_LOCAL_WAIT_OVERTIME
        callback?.returnCurrent(status)
        sendSignal()
    }

    // 对方连接成功
    override fun onUserJoined(uid: Int, elapsed: Int) {
        // For outgoing calls this is the callee answering: the ringback stops and the mute button
        // becomes usable, unselected.
        if (type == BaseAgoraActivity.SEND_TYPE) {
            stopRing()
            isCommunicatting = true
            muteViewStatus.isSelected = false
            muteViewStatus.isEnabled = true
            callback?.muteStatus(muteViewStatus)
        }
        vibrator?.cancel()
        // Local audio was turned off right after joining in requestAgoraToken and comes back on
        // here. The timer started next delivers its ticks to onCurrentCallDuration.
        AgoraUtils.getInstance().enableLocalAudio(true)
        status = AgoraStateEnum.JOIN_REMOTE_SUCCESS
        AgoraUtils.getInstance().startTimer()
        callback?.returnCurrent(status)
    }

    /**
     * REMOTE_ME_LEAVE matches no case in sendSignal, so HANGUP is sent.
     */
    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
        status = AgoraStateEnum.REMOTE_ME_LEAVE
        callback?.returnCurrent(status)
        sendSignal()
    }

    /**
     * Also falls through to HANGUP in sendSignal.
     */
    override fun onRemoteUserLeave() {
        status = AgoraStateEnum.REMOTE_OTHER_LEAVE
        callback?.returnCurrent(status)
        sendSignal()
    }

    override fun onUserOffline(uid: Int, reason: Int) {
    }

    /**
     * Only reports the error; no signaling is sent and the service keeps running.
     */
    override fun onRemoteUserError() {
        status = AgoraStateEnum.NET_ERROR
        callback?.returnCurrent(status)
    }

    /**
     * Treated as the other side leaving, so sendSignal sends HANGUP.
     */
    override fun onRemoteUserReconnectOverTime() {
        status = AgoraStateEnum.REMOTE_OTHER_LEAVE
        callback?.returnCurrent(status)
        sendSignal()
    }

    /**
     * Stores the formatted text in voiceContent as well, so a bubble shown later starts from the
     * latest duration.
     */
    override fun onCurrentCallDuration(time: Long) {
        val dur = TimeUtils.getDuration(time)
        callback?.getCurrentCallDuration(dur)
        voiceContent = dur
        if (mVoiceFloatingView != null) {
            mVoiceFloatingView!!.setContentText(voiceContent)
        }
    }

    /**
     * Same as the wait timeout: sendSignal sends TIME_OUT.
     */
    override fun initOverTime() {
        status = AgoraStateEnum.JOIN_LOCAL_WAIT_OVERTIME
        callback?.returnCurrent(status)
        sendSignal()
    }

    /**
     * The channel name requested is the id followed by the current milliseconds; for example, id
     * 42 at time 123456 gives "42123456". On success the server's channel name replaces the field.
     * The user then joins with fromUserId.toInt() as uid, which keeps only the low 32 bits of
     * larger ids. After that the ringback starts and the invite is sent. On error the user sees a
     * toast, the status becomes INIT_FAIL and the service stops.
     */
    fun requestAgoraToken(fromUserId: Long) {
        val url = String.format(
            AgoraPersenterImpl.tokenUrl(),
            fromUserId
        )
        val params = HashMap<String, String>()
        params.put("channelName", "" + fromUserId + Date().time)
        XHRequestProxy.createOkHttp()
            .setUrl(url)
            .setQueryParams(params)
            .setCallback(object : NetRequestCallback<AgoraInEntity?>() {
                override fun success(t: AgoraInEntity?) {
                    channelName = t?.channelName
                    AgoraUtils.getInstance().audioCallBack.insertRecord(
                        t?.channelName,
                        t?.rtcToken,
                        formUserId ?: 0,
                        toUserId ?: 0
                    )
                    AgoraUtils.getInstance()
                        .joinChannel(
                            t?.rtcToken ?: "",
                            t?.channelName ?: "",
                            "",
                            fromUserId.toInt()
                        )
                    // The microphone stays off while the callee is being rung, and onUserJoined
                    // turns it back on.
                    AgoraUtils.getInstance().enableLocalAudio(false)
                    if (type == BaseAgoraActivity.SEND_TYPE) {
                        playRing(R.raw.agora_avchat_ring)
                    }
                    inviteOthers(
                        formUserId ?: 0,
                        toUserId ?: 0,
                        channelName ?: ""
                    )
                }

                override fun onError(code: Int, msg: String) {
                    showToastShort(msg)
                    status = AgoraStateEnum.INIT_FAIL
                    callback?.returnCurrent(status)
                    stopSelfService()
                }

            })
            .request()
    }

    /**
     * Maps the status to the final signaling word. INIT_STATE gives CANCEL for the caller and
     * REJECT for the callee. JOIN_LOCAL_SUCCESS gives CANCEL, the wait timeout gives TIME_OUT, and
     * any other status gives HANGUP. INIT_FAIL gives an empty value, so no request is made and the
     * service simply stops. isSend is set before the request, so any later call returns early.
     */
    fun sendSignal() {
        if (isSend) {
            return
        }
        val signal = when (status) {
            AgoraStateEnum.INIT_STATE ->
                if (type == BaseAgoraActivity.SEND_TYPE) {
                    SignalingWrapper.VoiceCallStatus.CANCEL
                } else {
                    SignalingWrapper.VoiceCallStatus.REJECT
                }
            AgoraStateEnum.INIT_FAIL -> ""
            AgoraStateEnum.JOIN_LOCAL_SUCCESS ->
                SignalingWrapper.VoiceCallStatus.CANCEL
            AgoraStateEnum.JOIN_LOCAL_WAIT_OVERTIME ->
                SignalingWrapper.VoiceCallStatus.TIME_OUT
            else -> SignalingWrapper.VoiceCallStatus.HANGUP
        }
        isSend = true
        if (!TextUtils.isEmpty(signal)) {
            // The local user always goes first as the sender. For an incoming call with FORM_ID 7
            // and TO_ID 9, the request is sent as user 9 to target 7. isFinish true stops the
            // service after the response or failure.
            if (type == BaseAgoraActivity.SEND_TYPE) {
                sendAgoraSignaling(
                    formUserId ?: 0,
                    toUserId ?: 0,
                    channelName ?: "",
                    signal ?: "",
                    true
                )
            } else {
                sendAgoraSignaling(
                    toUserId ?: 0,
                    formUserId ?: 0,
                    channelName ?: "",
                    signal ?: "",
                    true
                )
            }
        } else {
            stopSelfService()
        }
    }

    /**
     * Posts INVITE for userId to targetId, adding type and extra only when they are non-empty. A
     * success needs no action. A failure ends the call as INIT_FAIL, records it as REJECT and
     * stops the service.
     */
    fun inviteOthers(userId: Long, targetId: Long, channelName: String) {
        val url = String.format(
            AgoraPersenterImpl.agoraUrl(),
            userId
        )
        val params = HashMap<String, String>()
        params.put("targetId", targetId.toString())
        params.put("channelName", channelName)
        params.put("signaling", "INVITE")
        if (!TextUtils.isEmpty(sessionType)) {
            params.put("type", sessionType)
        }
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra)
        }
        XHRequestProxy.createOkHttp()
            .setMethod("POST")
            .setUrl(url)
            .setRequestBody(params)
            .setCallback(object : NetRequestCallback<String?>() {
                override fun onError(code: Int, msg: String) {
                    showToastShort(msg)
                    status = AgoraStateEnum.INIT_FAIL
                    callback?.returnCurrent(status)
                    AgoraUtils.getInstance().audioCallBack?.updateSignalStatus(
                        channelName, VoiceCallStatusEnum.REJECT.type
                    )
                    stopSelfService()
                }

                override fun success(t: String?) {

                }

            }).request()
    }

    /**
     * Every signal except REJECT carries the current call duration from AgoraUtils. On failure,
     * the same URL and body go to RetryRequestUtils for later retries, and their success reports
     * 200. The failure path still records the status, reports 400 and stops the service when
     * isFinish is true, so the call ends whatever the network does.
     */
    fun sendAgoraSignaling(
        userId: Long,
        targetId: Long,
        channelName: String,
        signaling: String,
        isFinish: Boolean
    ) {
        val url = String.format(
            AgoraPersenterImpl.agoraUrl(),
            userId
        )
        val params = HashMap<String, String>()
        params.put("targetId", targetId.toString())
        params.put("channelName", channelName)
        params.put("signaling", signaling)
        if (!TextUtils.equals(signaling, SignalingWrapper.VoiceCallStatus.REJECT)) {
            params.put("duration", AgoraUtils.getInstance().currentTime.toString())
        }
        XHRequestProxy.createOkHttp()
            .setMethod("POST")
            .setUrl(url)
            .setRequestBody(params)
            .setCallback(object : NetRequestCallback<String?>() {
                override fun success(t: String?) {
                    // The signaling word is mapped back through VoiceCallStatusEnum so the stored
                    // record uses the same type values as the other updateSignalStatus calls.
                    AgoraUtils.getInstance().audioCallBack?.updateSignalStatus(
                        channelName,
                        VoiceCallStatusEnum.queryStatusEnum(signaling).type
                    )
                    AgoraUtils.getInstance().audioCallBack?.audioCallBack(200, t)
                    if (isFinish) {
                        stopSelfService()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    val retryParams: XHRetryRequestParams<String> = XHRetryRequestParams()
                    retryParams.method = "POST"
                    retryParams.classType = String::class.java
                    retryParams.url = url
                    retryParams.postBody = params
                    retryParams.callback = object : RetryCallback<String?> {
                        override fun onSuccess(data: String?) {
                            AgoraUtils.getInstance().audioCallBack?.audioCallBack(200, data)
                        }
                    }

                    RetryRequestUtils.instance.retryRequest(retryParams)
                    AgoraUtils.getInstance().audioCallBack?.updateSignalStatus(
                        channelName,
                        VoiceCallStatusEnum.queryStatusEnum(signaling).type
                    )
                    AgoraUtils.getInstance().audioCallBack?.audioCallBack(400, msg)
                    if (isFinish) {
                        stopSelfService()
                    }
                }

            }).request()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSignalingEvent(signalingEvent: SignalingEvent) {
        // A null channelName compares as "". An INVITE for another channel is answered BUSY from
        // the invited user to the inviter, with isFinish false so this call continues. Other
        // statuses for foreign channels are ignored.
        if (!TextUtils.equals(signalingEvent.channelName, channelName ?: "")) {
            if (TextUtils.equals(
                    signalingEvent.status,
                    SignalingWrapper.VoiceCallStatus.INVITE
                )
            ) {
                sendAgoraSignaling(
                    signalingEvent.toId,
                    signalingEvent.formId,
                    signalingEvent.channelName,
                    SignalingWrapper.VoiceCallStatus.BUSY,
                    false
                )
            }

        } else {
            // A status that matches no case leaves `status` unchanged, yet the code below still
            // reports it and stops the service.
            when (signalingEvent.status) {
                SignalingWrapper.VoiceCallStatus.REJECT ->
                    status = AgoraStateEnum.REJECT
                SignalingWrapper.VoiceCallStatus.CANCEL ->
                    status = AgoraStateEnum.SEND_CANCEL
                SignalingWrapper.VoiceCallStatus.HANGUP ->
                    status = AgoraStateEnum.REMOTE_OTHER_LEAVE
                SignalingWrapper.VoiceCallStatus.BUSY ->
                    status = AgoraStateEnum.BUSY
                SignalingWrapper.VoiceCallStatus.TIME_OUT ->
                    status = AgoraStateEnum.JOIN_LOCAL_WAIT_OVERTIME
                SignalingWrapper.VoiceCallStatus.INVITE -> {
                    // 弹起后台界面
                    if (intent != null && intent?.extras != null) {
                        val intent = Intent(
                            this,
                            AcceptAgoraActivity2::class.java
                        )
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        // If the extras are gone by this point, the handler exits without
                        // launching anything.
                        intent.putExtras(this.intent?.extras ?: return)
                        LogUtils.d("handleSignalingEvent startActivity")
                        startActivity(intent)
                    }
                    return
                }
            }
            if (AgoraUtils.getInstance().cacheSignal != null) {
                AgoraUtils.getInstance().cacheSignal = null
            }
            // The mapped status is reported before stopSelfService overwrites it with
            // FINISH_STATUS, so the screen sees both the reason and the end.
            callback?.returnCurrent(status)
            stopSelfService()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleBackGround(handleBackgroundEvent: HandleBackgroundEvent) {
        // The cache is cleared before launching, so repeated background events open the accept
        // screen at most once per cached invite.
        if (AgoraUtils.getInstance().cacheSignal != null) {
            LogUtils.d("handleBackGround startActivity")
            AgoraUtils.getInstance().cacheSignal = null
            val intent = Intent(
                this,
                AcceptAgoraActivity2::class.java
            )
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            this.intent?.extras?.let { intent.putExtras(it) }
            startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCurrentUI(showUIEvent: ShowUIEvent) {
        // Acts only while AgoraUtils reports a call in progress. It returns without launching when
        // the service has no start extras.
        if (AgoraUtils.getInstance().isCalling) {
            LogUtils.d("showCurrentUI startActivity")
            val clazz = if (type == BaseAgoraActivity.SEND_TYPE) {
                SendAgoraActivity2::class.java
            } else {
                AcceptAgoraActivity2::class.java
            }
            val intent =
                Intent(this, clazz)
            intent.putExtras(this.intent?.extras ?: return)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Ignores broadcasts while ringMode is unset or unchanged. On a real change it stores the new
     * mode and restarts ringing if the call is still ringing: INIT_STATE for either direction, or
     * joined-and-waiting for outgoing calls. For example, switching from silent to normal during
     * an incoming ring reloads the sample, which plays once loaded.
     */
    inner class RingModeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtils.d(TAG, "onReceive " + intent.action)
            if (ringMode == -1 || ringMode == audioManager?.ringerMode) {
                return
            }
            if (AudioManager.RINGER_MODE_CHANGED_ACTION == intent.action) {
                ringMode = audioManager?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL
                if (status == AgoraStateEnum.INIT_STATE) {
                    // playRing runs initSoundPool, which unregisters and then re-registers this
                    // receiver through stopRing and registerVolumeReceiver.
                    playRing(R.raw.agora_avchat_ring)
                } else if (status == AgoraStateEnum.JOIN_LOCAL_SUCCESS && type == BaseAgoraActivity.SEND_TYPE) {
                    playRing(R.raw.agora_avchat_ring)
                }
            }
        }
    }

    /**
     * Reports FINISH_STATUS before asking the system to stop the service. The actual cleanup
     * happens in onDestroy.
     */
    fun stopSelfService() {
        status = AgoraStateEnum.FINISH_STATUS
        callback?.returnCurrent(status)
        stopService(Intent(this, VoiceFloatingService::class.java))
    }

    fun joinChannel(token: String, channelName: String, userId: Long?) {
        // A null userId joins with uid 0, and larger ids are cut to their low 32 bits.
        AgoraUtils.getInstance().joinChannel(token, channelName, "", userId?.toInt() ?: 0)
    }

    /**
     * Plays only when a sample is pending, the load status is 0 and the ringer is normal. Loop -1
     * repeats the sound until stopRing stops streamId, and rate 1f is normal speed.
     */
    val onLoadCompleteListener =
        SoundPool.OnLoadCompleteListener { soundPool, sampleId, status ->
            if (soundId != 0 && status == 0 && null != audioManager && audioManager!!.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                val maxRingerVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_RING) ?: 0
                streamId = soundPool.play(soundId, maxRingerVolume.toFloat(), maxRingerVolume.toFloat(), 10000, -1, 1f)
            }
        }


    /**
     * Created lazily by registerVolumeReceiver; the flag below tracks whether it is currently
     * registered.
     */
    private var ringModeChangeReceiver: RingModeChangeReceiver? = null
    private var isRingModeRegister = false


    // voice
    private var muteVoiceMode = false
    /**
     * Each speakerMode change captures the speakerphone state from just before the change. The
     * headset-unplug handler reads it to restore the speaker for incoming calls that are still
     * ringing.
     */
    private var preSpeakerVoiceMode = false
    private var speakerVoiceMode = false

    /**
     * Updates the flag, the button's selected state and the engine's mute. It does not call
     * Callback.muteStatus, so screens read muteViewStatus themselves.
     */
    var muteMode: Boolean
        get() = muteVoiceMode
        set(muteFlag) {
            this.muteVoiceMode = muteFlag
            muteViewStatus.isSelected = this.muteVoiceMode
            AgoraUtils.getInstance().forbidVoice(this.muteVoiceMode)
        }

    /**
     * Records the speakerphone state just before the change; with no audio manager it assumes the
     * speaker is on for incoming calls. It then applies the new value through AudioManager only.
     * Turning the speaker off also puts the audio mode back to MODE_IN_CALL.
     */
    var speakerMode: Boolean
        get() = speakerVoiceMode
        set(speakerFlag) {
            preSpeakerVoiceMode = audioManager?.isSpeakerphoneOn ?: (type == BaseAgoraActivity.ACCEPT_TYPE)
            this.speakerVoiceMode = speakerFlag
            speakerViewStatus.isSelected = this.speakerVoiceMode
            audioManager?.setSpeakerphoneOn(this.speakerVoiceMode)
            if (!this.speakerVoiceMode) {
                audioManager?.setMode(AudioManager.MODE_IN_CALL)

            }
        }


    fun getIsAccept(): Boolean {
        return isAcceptCall
    }

    /**
     * Runs once per instance before the first onStartCommand. It publishes the static reference
     * and flag and starts in INIT_STATE. Phone-call state is watched both by a PhoneStateListener
     * and by a phone-state broadcast receiver, and both are torn down in onDestroy.
     */
    override fun onCreate() {
        super.onCreate()
        mServiceVoice = this
        isStart = true
        status = AgoraStateEnum.INIT_STATE
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        notificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        mTelephonyManager =
            baseContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                when (state) {
                    TelephonyManager.CALL_STATE_IDLE -> {
                        this@VoiceFloatingService.callback?.showPhoneState(false)
                    }
                    TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_RINGING ->
                        this@VoiceFloatingService.callback?.showPhoneState(true)
                }
            }
        }
        mTelephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)

        val filter = IntentFilter(ACTION_SHOW_FLOATING)
        filter.addAction(ACTION_DISMISS_FLOATING)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mLocalBroadcastReceiver, filter)
        val intentFilter = IntentFilter()
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        // The priority only affects the order among receivers for ordered broadcasts.
        intentFilter.priority = Integer.MAX_VALUE
        registerReceiver(mPhoneBroadcastReceiver, intentFilter)
    }

    /**
     * isStart and the static reference let code outside the service check for a running call and
     * stop it without binding.
     */
    companion object {
        const val ACTION_SHOW_FLOATING = "action_show_floating"
        const val ACTION_DISMISS_FLOATING = "action_dismiss_floating"
        var isStart = false
        const val TAG = "VoiceFloatingService"

        private var mServiceVoice: VoiceFloatingService? = null

        fun stopSelf() {
            // Stops the current instance, if any, and clears the reference whether or not one
            // existed.
            if (mServiceVoice != null) mServiceVoice!!.stopSelf()
            mServiceVoice = null
        }
    }

    /**
     * Implemented by the call screens. muteStatus and speakerStatus have empty default bodies, so
     * implementers may ignore button-state updates.
     */
    interface Callback {
        fun returnCurrent(status: AgoraStateEnum?)
        fun showPhoneState(show: Boolean)
        fun getCurrentCallDuration(time: String?)
        fun muteStatus(viewStatus: ViewStatus) {}
        fun speakerStatus(viewStatus: ViewStatus) {}
    }

}
