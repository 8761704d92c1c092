/*
 * Base activity that creates its typed ViewModel before the parent onCreate, then styles the
 * status bar white with dark icons. Progress has two visible parts: showProgress animates an
 * iv_loading image in the root view and swaps the title text, saving the old title in a view tag.
 * hideProgressDialog undoes both and closes the CustomProgressDialog. Permission requests go
 * through requestPermission into EasyPermissions. Results come back through
 * onRequestPermissionsResult to onPermissionsGranted, which delegates to PermissionMediator, or to
 * onPermissionsDenied. logout clears shared repositories and sends the user to login.
 */
package com.zalnerex.response.base

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.base.LibBaseActivity
import com.xh.xhcore.common.third.SystemBarTintManager
import com.xh.xhcore.common.util.XhSecretKeyUtils
import com.zalnerex.agora.service.VoiceFloatingService
import com.zalnerex.response.R
import com.zalnerex.response.common.EnableTalkRepository
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.ext.getVmClazz
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.permission.PermissionMediator
import com.zalnerex.response.push.PushStatusManager
import com.zalnerex.response.util.DialogUtils
import com.zalnerex.response.util.HolidayDataManager
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.widget.CustomProgressDialog
import com.zalnerex.response.widget.WidthDensityTextView
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseVmActivity<VM : BaseViewModel> : LibBaseActivity<VM>() ,EasyPermissions.PermissionCallbacks{
    /**
     * EventBus use is decided by userEventBus, which subclasses override; the default is false.
     */
    override fun useEventBus(): Boolean {
        return userEventBus()
    }

    /**
     * Created on the first statusBar call and reused afterwards; changeStatus touches it only if
     * it already exists.
     */
    private var mTintManager: SystemBarTintManager? = null
    /**
     * Set in setXHContentView to the first child of android.R.id.content, the layout root; until
     * then showProgress and hideProgressDialog change no views.
     */
    var mRootView: View? = null

    private var customProgressDialog: CustomProgressDialog? = null


    /**
     * Permission groups are passed as varargs to requestPermission; WRITE_EXTERNAL_STORAGE is part
     * of every group.
     */
    protected val CameraPermissionArray = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    protected val AudioPermissionArray = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    protected val AlbumPermissionArray = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    protected val CameraAndAudioPermissionArray = arrayOf(
        Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        // The ViewModel is assigned before super.onCreate, so it is already set while the parent's
        // onCreate runs.
        setMViewModel(createViewModel())
        super.onCreate(savedInstanceState)
        statusBar()
    }


    override fun showProgress(vararg msg: String) {
        mRootView?.run {
            val imageView = findViewById<AppCompatImageView>(R.id.iv_loading)
            imageView?.run {
                visibility = View.VISIBLE
                // Loaded with the activity as context and started on the image itself;
                // LinearInterpolator keeps the animation at a constant rate.
                val loadingAnimation = AnimationUtils.loadAnimation(context@this@BaseVmActivity, R.anim.loading_anim)
                loadingAnimation?.run {
                    interpolator = LinearInterpolator()
                    startAnimation(this)
                }
            }
        }

        if (msg.isNotEmpty()){
            mRootView?.run {
                val tvTitle = findViewById<WidthDensityTextView>(R.id.tb_tv_title)
                tvTitle?.run {
                    // The tag is written only while it is empty, so the first real title survives
                    // repeated calls. Example: title "Home", then showProgress("Loading") and
                    // showProgress("Saving"): the tag stays "Home", the text shows "Saving", and
                    // hiding restores "Home".
                    if (this.getTag(R.id.titleBar_title) == null){
                        setTag(R.id.titleBar_title,text)
                    }
                    text = msg[0]
                }
            }
        }
    }

    override fun setXHContentView() {
        super.setXHContentView()

        // The layout root must be a ViewGroup, or this cast throws; fitsSystemWindows then pads it
        // for the status bar styled in initSystemBar.
        mRootView = (findViewById(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        mRootView?.run {
            fitsSystemWindows = true
        }
    }

    open fun showProgressDialog(hintMessage: String?) {
        DialogUtils.tryCloseDialog(customProgressDialog)
        if (customProgressDialog == null) {
            customProgressDialog = CustomProgressDialog(this, hintMessage, R.style.Dialog_Fullscreen, R.drawable.loading_48)
        }
        customProgressDialog?.run {
            show()
        }
    }

    /**
     * Routes to hideProgressDialog, so this path also stops the loading image and restores the
     * title.
     */
    override fun hideProgress() {
        hideProgressDialog()
    }

    open fun hideProgressDialog() {
        if (customProgressDialog != null) {
            try {
                customProgressDialog?.run {
                    dismiss()
                    hide()
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

        }
        mRootView?.run {
            val imageView = findViewById<AppCompatImageView>(R.id.iv_loading)
            imageView?.run {
                clearAnimation()
                visibility = View.GONE
            }
        }
        mRootView?.run {
            val tvTitle = findViewById<WidthDensityTextView>(R.id.tb_tv_title)
            tvTitle?.run {
                // The tag is left in place, so a later showProgress keeps the same saved title.
                val old = getTag(R.id.titleBar_title)
                old?.run {
                    text = old as String?
                }

            }
        }
    }

    /**
     * Closes only the dialog and leaves the loading image and title text unchanged.
     */
    fun hideProgressNoTitleDialog() {
        if (customProgressDialog != null) {
            try {
                customProgressDialog?.run {
                    dismiss()
                    hide()
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

        }
    }


    private fun createViewModel(): VM{
        return ViewModelProviders.of(this).get(getVmClazz(this) as Class<ViewModel>) as VM
    }

    /**
     * 退出登录
     */
    open fun logout() {
        // Every local store is cleared, analytics logs out and the voice service stops before
        // LoginManagerUtils.logout and the route to login; the secret file is deleted last.
        PushStatusManager.clearPushData()
        HolidayDataManager.clearHolidayData()
        EnableTalkRepository.sInstance().clear()
        BindChildrenRepository.sInstance().clear()
        //神策统计注销
        SensorsDataAPI.sharedInstance().logout()
        //停止语音悬浮窗
        stopService(Intent(this, VoiceFloatingService::class.java))
        LoginManagerUtils.logout()
        RouteManager.gotoLogin(this,true)
        XhSecretKeyUtils.deleteSecretFile()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this)
    }


    private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        if (dark) {
            // LIGHT_STATUS_BAR asks for dark icons on the light bar; the else branch uses
            // LAYOUT_STABLE and keeps light icons. Both set LAYOUT_FULLSCREEN, and the assignment
            // replaces any earlier flags.
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    private fun statusBar() {
        statusBar(true)
    }

    fun statusBar(isDark: Boolean) {
        if (mTintManager == null) {
            mTintManager = SystemBarTintManager(this)
        }
        // The status bar tint is enabled and the navigation bar tint is disabled; the color comes
        // from statusBarColor, white by default.
        mTintManager!!.setStatusBarTintEnabled(true)
        mTintManager!!.setNavigationBarTintEnabled(false)
        mTintManager!!.setStatusBarTintColor(statusBarColor())

        initSystemBar(isDark)
    }

    open fun handlePermission(requestCode: Int) {

    }

    override fun isInitStatusBar(): Boolean {
        return false
    }

    /**
     * 用自带的沉浸式顶栏
     */
    protected open fun initSystemBar() {
        initSystemBar(true)
    }

    override fun statusBarColor(): Int {
        return Color.WHITE
    }

    /**
     * @param isDark 是否深色完全模式
     */
    protected open fun initSystemBar(isDark: Boolean) {
        //4.4 及以上使用沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19–20 the bar stays translucent; on 21+ fixMStatusBar clears that flag again
            // and paints a solid color instead.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //5.0 以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fixMStatusBar()
            }
        }

        setAndroidNativeLightStatusBar(this, isDark)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun fixMStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = statusBarColor()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        PermissionMediator.onPermissionsGranted(
            this,
            requestCode,
            perms
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permanent denial cannot be asked for again, so the settings screen is offered with the
        // same requestCode. Otherwise handlePermission lets the subclass react; its default does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            AppSettingsDialog.Builder(this)
                .setTitle("所需权限")
                .setRationale("如果没有请求的权限，此应用可能无法正常工作。打开应用程序设置屏幕以修改应用程序权限")
                .setRequestCode(requestCode)
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .build()
                .show()
        }else{
            handlePermission(requestCode)
        }
    }

    /**
     * @param method ()->Unit
     * @param requestCode Int 请求码用来区分功能,最好能从0递增，防止和系统的requestCode冲突
     * @param perms Array<out String>
     */
    fun requestPermission(method: () -> Unit, requestCode: Int, vararg perms : String,msg :String? = ""): Unit {

        // When all perms are already held, method runs at once. Otherwise only a request is made,
        // and a later grant reaches PermissionMediator, not method.
        if (EasyPermissions.hasPermissions(this,*perms)){
            method()
        }else{
            EasyPermissions.requestPermissions(
                this,
                (if ( TextUtils.isEmpty(msg)) "请授予权限，该功能无法使用" else msg).toString(),
                requestCode,
                *perms)
        }
    }


    open fun userEventBus(): Boolean {
        return false
    }

    open fun onMsgEvent(event: String, data: Any?) {

    }

    /**
     * Recolors both the tint manager (if created) and, on API 21+, the window's status bar; unlike
     * statusBar it leaves the icon flags untouched.
     */
    fun changeStatus(color: Int) {
        if (mTintManager != null) {
            mTintManager!!.setStatusBarTintColor(color)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window focus changes are reported to AppMethodBeat.at.
        AppMethodBeat.at(this, hasFocus)
    }

}
