/*
 * Base screen for a voice call, which keeps the call visible over the lock screen, inflates one
 * shared layout and leaves view setup to subclasses through initView. The narrow button hands the
 * call to a floating window that VoiceFloatingService shows, and onResume hides that window again
 * once the screen is back. The activity is an EventBus subscriber from onCreate to onDestroy.
 * Permission requests go through EasyPermissions, which reports results back through the callbacks
 * at the end of the class.
 */
package com.zalnerex.agora.ui.impl

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.agora.AgoraStateEnum
import com.zalnerex.agora.R
import com.zalnerex.agora.showToastShort
import com.zalnerex.agora.service.VoiceFloatingService
import com.zalnerex.agora.utils.onClick
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseAgoraActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Starts at INIT_STATE and is never changed in this class, so subclasses own every later state
     * change.
     */
    protected var currentState = AgoraStateEnum.INIT_STATE

    companion object {
        const val EXTRA = "extra"
        const val TYPE = "TYPE"
        const val TYPE_GROUP = "GROUP"
        const val TYPE_SINGLE = "SINGLE"
        const val CHANNEL_NAME = "channel_name"
        const val FROM_ID = "FORM_ID"
        const val TO_ID = "TO_ID"
        const val SESSION_TYPE = "session_type"
        const val FROM_NAME = "FROM_NAME"
        const val TO_NAME = "TO_NAME"
        const val RCT_TOKEN = "RCT_TOKEN"
        const val SEND_TYPE: Int = 0
        const val ACCEPT_TYPE: Int = 1
    }

    private var token: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Must come before super.onCreate and setContentView, because a window feature can't be
        // requested once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agora)
        // Registered before initView and undone in onDestroy; subclasses need at least one
        // @Subscribe method, or EventBus rejects the registration.
        EventBus.getDefault().register(this)
        initView()
        initEvent()
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.iv_narrow)?.onClick {
            // Before Android M, overlay drawing needs no runtime grant, so the floating window is
            // shown directly.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                showFloatingView()
                finish()
            }else{
                if(Settings.canDrawOverlays(this)){
                    showFloatingView()
                    finish()
                }else{
                    // The activity stays open here, so the user has to tap the button again after
                    // granting overlay access.
                    startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${packageName}")))
                }
            }
        }
    }

    open fun handlePermission(requestCode: Int) {
    }

    /**
     * The action runs at once only if every permission is already held; otherwise the outcome
     * arrives later through onPermissionsDenied or onPermissionsGranted.
     */
    fun requestPermission(method: () -> Unit, requestCode: Int, vararg perms: String) {
        if (EasyPermissions.hasPermissions(this, *perms)) {
            method()
        } else {
            EasyPermissions.requestPermissions(this, "请授予权限，否则影响部分使用功能", requestCode, *perms)
        }
    }

    abstract fun initView()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back and backslash are consumed and show a "voice call in progress" toast, so these keys
        // never close the call screen.
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BACKSLASH) {
            showToastShort("语音通话中")
            true
        } else {
            super.onKeyDown(keyCode, event)

        }
    }

    override fun onResume() {
        super.onResume()
        dismissFloatingView()
    }

    /**
     * 显示浮动窗
     */
    private fun showFloatingView() {
        // If the service isn't running, nothing is sent and the floating window doesn't appear.
        if (VoiceFloatingService.isStart) {
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("action_show_floating"))
        }
    }

    /**
     * 关闭浮动窗
     */
    private fun dismissFloatingView() {
        if (VoiceFloatingService.isStart) {
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("action_dismiss_floating"))
        }
    }

    fun showCurrentState(message: String) {
        // Posted to the UI thread so callers on background callback threads can update the label.
        runOnUiThread {
            findViewById<TextView>(R.id.tv_state).text = message
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permanent denial opens the app settings dialog with the same request code; any other
        // denial goes to handlePermission, which does nothing unless a subclass overrides it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) AppSettingsDialog.Builder(this)
                .setTitle("所需权限")
                .setRationale("如果没有请求的权限，此应用可能无法正常工作。打开应用程序设置屏幕以修改应用程序权限")
                .setRequestCode(requestCode)
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .build()
                .show()
        else handlePermission(requestCode)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls this activity's onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each focus change is passed to the Matrix trace core together with this activity.
        AppMethodBeat.at(this, hasFocus)
    }
}
