/*
 * Shows the caller's screen for an outgoing voice call and binds to VoiceFloatingService, which
 * drives the call. The activity reads the target user from the launching intent, registers itself
 * as the service's callback, and syncs the mute and speaker buttons with the state the service
 * holds. Button taps are pushed to the service. Service callbacks and EventBus events update the
 * screen or close it. Binding happens in initView and is released in onDestroy.
 */
package com.zalnerex.agora.ui.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.agora.AgoraStateEnum
import com.zalnerex.agora.AgoraUtils
import com.zalnerex.agora.R
import com.zalnerex.agora.showToastShort
import com.zalnerex.agora.entity.CheckEvent
import com.zalnerex.agora.entity.FinishEvent
import com.zalnerex.agora.service.ViewStatus
import com.zalnerex.agora.service.VoiceFloatingService
import com.zalnerex.agora.utils.onClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SendAgoraActivity2 : BaseAgoraActivity(), VoiceFloatingService.Callback {

    /**
     * Both ids come from intent extras, where -1 means the extra was missing.
     */
    private var formUserId: Long? = null
    private var toUserId: Long? = null
    private var toUserName = ""
    private var channelName: String? = null

    private var voiceService: VoiceFloatingService? = null
    /**
     * When the service connects, the activity registers itself as the callback. It then copies the
     * service's stored mute and speaker status onto the buttons. A null status leaves a button
     * unselected and disabled.
     */
    private val serviceConnection: ServiceConnection =  object :ServiceConnection{
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            voiceService = (service as VoiceFloatingService.VoiceFloatingBinder).service
            voiceService?.setCallBack(this@SendAgoraActivity2)
            findViewById<LinearLayout>(R.id.ll_mute)?.apply {
                isSelected = voiceService?.muteViewStatus?.isSelected?:false
                isEnabled = voiceService?.muteViewStatus?.isEnabled?:false
            }

            findViewById<LinearLayout>(R.id.ll_speaker)?.apply {
                isSelected = voiceService?.speakerViewStatus?.isSelected?:false
                isEnabled = voiceService?.speakerViewStatus?.isEnabled?:false
            }
        }

        // Clears the callback so the service stops calling into this activity once the connection
        // drops.
        override fun onServiceDisconnected(name: ComponentName?) {
            voiceService?.setCallBack(null)
            voiceService = null
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so the ids and name are already set when the base
        // class's creation logic runs.
        initData()
        super.onCreate(savedInstanceState)
    }

    private fun initData() {
        // A missing FORM_ID or TO_ID makes getLongExtra return -1. For example, without TO_ID the
        // second branch shows a short toast and finishes the activity.
        formUserId= intent.getLongExtra("FORM_ID",-1L)
        toUserId = intent.getLongExtra("TO_ID",-1L)
        toUserName = intent.getStringExtra("TO_NAME") ?: ""
        if (formUserId==-1L) {
            showToastShort("参数有误")
            finish()
        } else if (toUserId==-1L) {
            showToastShort("参数有误")
            finish()
        }
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_sender).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_wait).visibility = View.GONE
        AvatarUtil.setAvatarDrawable(toUserId?.toString(), toUserName, findViewById<ImageView>(R.id.iv_header))
        findViewById<TextView>(R.id.tv_name).text = toUserName
        showCurrentState(currentState.message)

        findViewById<LinearLayout>(R.id.ll_cancel)?.apply {
            onClick {
                voiceService?.sendSignal()
            }
        }

        // Each tap flips the button's selected state and sends the new value to the service as the
        // mute mode. If the service is not bound yet, only the view changes.
        findViewById<LinearLayout>(R.id.ll_mute)?.apply {
            setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_mute).isSelected = !findViewById<LinearLayout>(R.id.ll_mute).isSelected
                voiceService?.muteMode = findViewById<LinearLayout>(R.id.ll_mute).isSelected
            }
        }

        findViewById<LinearLayout>(R.id.ll_speaker)?.apply {
            setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_speaker).isSelected = !findViewById<LinearLayout>(R.id.ll_speaker).isSelected
                voiceService?.speakerMode = findViewById<LinearLayout>(R.id.ll_speaker).isSelected
            }
        }
        findViewById<LinearLayout>(R.id.ll_cancel)?.apply {
            onClick {
                voiceService?.sendSignal()
            }
        }
        // BIND_AUTO_CREATE creates the service if needed. This bind is paired with the unbind in
        // onDestroy.
        bindService(Intent(this, VoiceFloatingService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(serviceConnection)
    }

    /**
     * Init failure and the finished state close the screen, other states show their message, and a
     * null status is ignored.
     */
    override fun returnCurrent(status: AgoraStateEnum?) {
        status?.let {
            when (it) {
                AgoraStateEnum.INIT_FAIL -> {
                    finish()
                }
                AgoraStateEnum.FINISH_STATUS -> {
                    finish()
                }
                else -> {
                    showCurrentState(it.message)
                }
            }
        }
    }

    override fun getCurrentCallDuration(time: String?) {
        // Each duration update also makes the label visible, so it only appears once the service
        // starts reporting time.
        findViewById<TextView>(R.id.tv_duration).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_duration).text = time
    }

    override fun showPhoneState(isShow: Boolean) {
        findViewById<TextView>(R.id.tv_phone_state)
            ?.apply {
                visibility = if (isShow) View.VISIBLE else View.GONE
            }
    }

    /**
     * Mirrors speaker state pushed by the service, including disabling the button.
     */
    override fun speakerStatus(viewStatus: ViewStatus) {
        super.speakerStatus(viewStatus)
        findViewById<LinearLayout>(R.id.ll_speaker).isSelected = viewStatus.isSelected
        findViewById<LinearLayout>(R.id.ll_speaker).isEnabled = viewStatus.isEnabled
    }

    override fun muteStatus(viewStatus: ViewStatus) {
        super.muteStatus(viewStatus)
        findViewById<LinearLayout>(R.id.ll_mute).isSelected = viewStatus.isSelected
        findViewById<LinearLayout>(R.id.ll_mute).isEnabled = viewStatus.isEnabled
    }

    /**
     * Closes the screen whenever a FinishEvent is posted on the EventBus.
     */
    @Subscribe
    fun handEvent(event: FinishEvent) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // If no call is active when the screen returns to the foreground, it closes. Otherwise it
        // posts a CheckEvent for other subscribers.
        if (!AgoraUtils.getInstance().isCalling) {
            finish()
        } else {
            EventBus.getDefault().post(CheckEvent())
        }
    }
}
