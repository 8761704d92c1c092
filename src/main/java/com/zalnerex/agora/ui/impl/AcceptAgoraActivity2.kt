package com.zalnerex.agora.ui.impl

import android.Manifest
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.agora.AgoraStateEnum
import com.zalnerex.agora.AgoraUtils
import com.zalnerex.agora.R
import com.zalnerex.agora.entity.CheckEvent
import com.zalnerex.agora.entity.FinishEvent
import com.zalnerex.agora.service.ViewStatus
import com.zalnerex.agora.service.VoiceFloatingService
import com.zalnerex.agora.utils.onClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pub.devrel.easypermissions.AfterPermissionGranted

/**
 * Call screen that shows the caller and binds VoiceFloatingService, mirroring its state through
 * the Callback methods.
 */
class AcceptAgoraActivity2 : BaseAgoraActivity(),VoiceFloatingService.Callback {
   private var channelName: String? = null
   private var fromUserId: Long? = null
   private var fromUserName: String? = null
   private var toUserId: Long? = null
   private var token: String? = null
   private var voiceService: VoiceFloatingService? = null
   private val audioPermissionArray: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE)
   private val serviceConnection = object : ServiceConnection {
      override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
         AppMethodBeat.i(83760)
         // The cast only holds for an in-process bind that returns VoiceFloatingBinder.
         voiceService = (service as VoiceFloatingService.VoiceFloatingBinder).service
         voiceService?.setCallBack(this@AcceptAgoraActivity2)
         // The service may already hold mute and speaker state, so the buttons copy it. With no
         // state they end up unselected and disabled.
         findViewById<LinearLayout?>(R.id.ll_mute)?.run {
            isSelected = voiceService?.muteViewStatus?.isSelected ?: false
            isEnabled = voiceService?.muteViewStatus?.isEnabled ?: false
         }
         findViewById<LinearLayout?>(R.id.ll_speaker)?.run {
            isSelected = voiceService?.speakerViewStatus?.isSelected ?: false
            isEnabled = voiceService?.speakerViewStatus?.isEnabled ?: false
         }
         AppMethodBeat.o(83760)
      }

      override fun onServiceDisconnected(name: ComponentName?) {
         AppMethodBeat.i(83763)
         // Detach the callback so the service stops calling into this activity.
         voiceService?.setCallBack(null)
         voiceService = null
         AppMethodBeat.o(83763)
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      AppMethodBeat.i(84062)
      // Extras are loaded before super.onCreate so the fields initView reads are already set,
      // whenever the base class calls it.
      initData()
      super.onCreate(savedInstanceState)
      AppMethodBeat.o(84062)
   }

   private fun initData() {
      AppMethodBeat.i(84065)
      // A missing id becomes -1 and a missing string becomes empty, so no field is left null.
      this.fromUserId = intent.getLongExtra("FORM_ID", -1L)
      this.fromUserName = intent.getStringExtra("FROM_NAME") ?: ""
      this.toUserId = intent.getLongExtra("TO_ID", -1L)
      this.channelName = intent.getStringExtra("channel_name") ?: ""
      this.token = intent.getStringExtra("RCT_TOKEN") ?: ""
      AppMethodBeat.o(84065)
   }

   override fun initView() {
      AppMethodBeat.i(84069)
      findViewById<LinearLayout>(R.id.ll_sender).visibility = View.GONE
      findViewById<LinearLayout>(R.id.ll_wait).visibility = View.VISIBLE
      AvatarUtil.setAvatarDrawable(this.fromUserId?.toString(), this.fromUserName,
         findViewById<ImageView>(R.id.iv_header))
      findViewById<TextView>(R.id.tv_name).text = this.fromUserName
      bindService(Intent(this, VoiceFloatingService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
      // Cancel and refuse both send the same signal through the service.
      findViewById<LinearLayout?>(R.id.ll_cancel)?.onClick {
         voiceService?.sendSignal()
      }
      findViewById<LinearLayout?>(R.id.ll_mute)?.setOnClickListener { view ->
         findViewById<LinearLayout>(R.id.ll_mute).isSelected = !findViewById<LinearLayout>(R.id.ll_mute).isSelected
         voiceService?.muteMode = findViewById<LinearLayout>(R.id.ll_mute).isSelected
         SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      findViewById<LinearLayout?>(R.id.ll_speaker)?.setOnClickListener { view ->
         findViewById<LinearLayout>(R.id.ll_speaker).isSelected = !findViewById<LinearLayout>(R.id.ll_speaker).isSelected
         voiceService?.speakerMode = findViewById<LinearLayout>(R.id.ll_speaker).isSelected
         SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      findViewById<LinearLayout?>(R.id.ll_refuse)?.onClick {
         refuseCall()
      }
      findViewById<LinearLayout?>(R.id.ll_accept)?.onClick {
         requestPermission({ acceptCall() }, AUDIO_PERMISSION_CODE,*audioPermissionArray)
      }
      AppMethodBeat.o(84069)
   }

   /**
    * The id must equal AUDIO_PERMISSION_CODE. EasyPermissions re-invokes this method by reflection
    * once all permissions are granted, so it must stay public and take no arguments.
    */
   @AfterPermissionGranted(AUDIO_PERMISSION_CODE)
   fun acceptCall() {
      AppMethodBeat.i(84074)
      voiceService?.joinChannel(this.token ?: "",this.channelName ?: "", this.toUserId ?: 0L)
      // After joining, the speaker is turned off and the button is kept in sync with it.
      voiceService?.speakerMode = false
      findViewById<LinearLayout?>(R.id.ll_speaker)?.isSelected = false
      AppMethodBeat.o(84074)
   }

   fun refuseCall() {
      AppMethodBeat.i(84075)
      voiceService?.sendSignal()
      AppMethodBeat.o(84075)
   }

   @Subscribe
   fun handleEvent(event: FinishEvent) {
      AppMethodBeat.i(84077)
      finish()
      AppMethodBeat.o(84077)
   }

   override fun onDestroy() {
      AppMethodBeat.i(84078)
      super.onDestroy()
      unbindService(serviceConnection)
      AppMethodBeat.o(84078)
   }

   override fun returnCurrent(status: AgoraStateEnum?) {
      AppMethodBeat.i(84084)
      // INIT_FAIL and FINISH_STATUS close the screen and skip the layout switch below; any other
      // non-null state shows its message.
      when (status) {
         AgoraStateEnum.INIT_FAIL -> {
            finish()
            // Each AppMethodBeat.i must be matched by an o with the same id, so the early returns
            // close it themselves.
            AppMethodBeat.o(84084)
            return
         }
         AgoraStateEnum.FINISH_STATUS -> {
            finish()
            AppMethodBeat.o(84084)
            return
         }
         else -> {
            status?.let { showCurrentState(it.message) }
         }
      }
      // Re-evaluated on every state update: the in-call panel shows only once the service reports
      // the call accepted, and a null service falls back to the waiting panel.
      if (voiceService?.getIsAccept() == true) {
         findViewById<LinearLayout>(R.id.ll_sender).visibility = View.VISIBLE
         findViewById<LinearLayout>(R.id.ll_wait).visibility = View.GONE
      } else {
         findViewById<LinearLayout>(R.id.ll_sender).visibility = View.GONE
         findViewById<LinearLayout>(R.id.ll_wait).visibility = View.VISIBLE
      }
      AppMethodBeat.o(84084)
   }

   override fun getCurrentCallDuration(time: String?) {
      AppMethodBeat.i(84085)
      findViewById<TextView>(R.id.tv_duration).visibility = View.VISIBLE
      findViewById<TextView>(R.id.tv_duration).text = time
      AppMethodBeat.o(84085)
   }

   override fun showPhoneState(isShow: Boolean) {
      AppMethodBeat.i(84087)
      findViewById<TextView?>(R.id.tv_phone_state)?.visibility = if (isShow) {
         View.VISIBLE
      } else {
         View.GONE
      }
      AppMethodBeat.o(84087)
   }

   override fun speakerStatus(viewStatus: ViewStatus) {
      AppMethodBeat.i(84090)
      super.speakerStatus(viewStatus)
      findViewById<LinearLayout>(R.id.ll_speaker).isSelected = viewStatus.isSelected
      findViewById<LinearLayout>(R.id.ll_speaker).isEnabled = viewStatus.isEnabled
      AppMethodBeat.o(84090)
   }

   override fun muteStatus(viewStatus: ViewStatus) {
      AppMethodBeat.i(84092)
      super.muteStatus(viewStatus)
      findViewById<LinearLayout>(R.id.ll_mute).isSelected = viewStatus.isSelected
      findViewById<LinearLayout>(R.id.ll_mute).isEnabled = viewStatus.isEnabled
      AppMethodBeat.o(84092)
   }

   override fun onResume() {
      AppMethodBeat.i(84094)
      super.onResume()
      // If no call is in progress anymore, for example after it ended in the background, the
      // screen closes instead of showing stale controls.
      if (!AgoraUtils.getInstance().isCalling) {
         finish()
      } else {
         EventBus.getDefault().post(CheckEvent())
      }
      AppMethodBeat.o(84094)
   }

   override fun onWindowFocusChanged(hasFocus: Boolean) {
      super.onWindowFocusChanged(hasFocus)
      AppMethodBeat.at(this, hasFocus)
   }

   companion object {

      const val AUDIO_PERMISSION_CODE = 20001
   }
}
