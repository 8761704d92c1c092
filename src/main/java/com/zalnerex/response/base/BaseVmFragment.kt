/*
 * Base fragment that obtains a ViewModel of the class returned by getVmClazz and supplies shared
 * UI helpers: a spinning loading icon with a temporary title, state-layout switching, a progress
 * dialog, logout and EasyPermissions handling. onCreate assigns mViewModel before super.onCreate
 * runs. It also registers the fragment with ContextMessage and, when useEvent returns true, with
 * EventBus. The EventBus registration is removed in onDestroyView and the ContextMessage one in
 * onDestroy. showProgress and hideProgress share the original title through a view tag, so the
 * title can be restored after loading.
 */
package com.zalnerex.response.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.xh.response.libcommon.base.LibBaseActivity
import com.xh.xhcore.common.base.XhBaseFragment
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.util.XhSecretKeyUtils
import com.zalnerex.agora.service.VoiceFloatingService
import com.zalnerex.response.R
import com.zalnerex.response.base.empty.EmptyPresenter
import com.zalnerex.response.common.EnableTalkRepository
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.ext.getVmClazz
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.permission.PermissionMediator
import com.zalnerex.response.push.PushStatusManager
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.DialogUtils
import com.zalnerex.response.util.HolidayDataManager
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ViewUtils
import com.zalnerex.response.widget.CustomProgressDialog
import com.zalnerex.response.widget.WidthDensityTextView
import com.zalnerex.response.widget.statelayout.StateLayout
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseVmFragment<VM : BaseViewModel> : XhBaseFragment(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Built on the first showProgressDialog call and reused by later calls and by
     * hideProgressDialog.
     */
    private var customProgressDialog: CustomProgressDialog? = null

    /**
     * lateinit, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM

    override fun initPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun getBundleData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()
        super.onCreate(savedInstanceState)
        ContextMessage.register(this)
        if (useEvent()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (useEvent()) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun createViewModel(): VM {
        // Unchecked cast of the class found by getVmClazz. With the activity as owner, every
        // fragment of that activity asking for the same class gets one shared instance. With the
        // fragment as owner, each fragment gets its own instance.
        val vmClazz = getVmClazz(this) as Class<VM>
        return if (useSameViewModel()) {
            ViewModelProviders.of(requireActivity()).get(vmClazz)
        } else {
            ViewModelProviders.of(this).get(vmClazz)
        }
    }

    open fun useSameViewModel(): Boolean {
        return false
    }

    override fun showProgress(vararg args: String) {
        LogUtils.d("showProgress $this")
        // A linear interpolator keeps the rotation speed constant. The call does nothing if the
        // layout has no iv_loading view.
        mRootView.findViewById<AppCompatImageView>(R.id.iv_loading)?.run {
            visibility = View.VISIBLE
            val rotateAnimation = AnimationUtils.loadAnimation(this@BaseVmFragment.context, R.anim.loading_anim)
            rotateAnimation?.interpolator = LinearInterpolator()
            startAnimation(rotateAnimation)
        }
        if (args.isNotEmpty()) {
            mRootView.findViewById<WidthDensityTextView>(R.id.tb_tv_title)?.let {
                // The title is saved only while no tag is stored. Repeated calls therefore keep
                // the earliest title rather than an earlier loading text.
                if (it.getTag(R.id.titleBar_title) == null) {
                    it.setTag(R.id.titleBar_title, it.text)
                }
                it.text = args[0]
            }
        }
    }

    /**
     * This and the next two helpers look up sl_state in mRootView. They do nothing when the layout
     * lacks it.
     */
    fun showEmptyLayout() {
        mRootView.findViewById<StateLayout>(R.id.sl_state)?.run {
            showEmptyView()
        }
    }

    fun showContentLayout() {
        mRootView.findViewById<StateLayout>(R.id.sl_state)?.run {
            showContentView()
        }
    }

    fun showErrorLayout() {
        mRootView.findViewById<StateLayout>(R.id.sl_state)?.run {
            showErrorView()
        }
    }

    open fun showProgressDialog(hintMessage: String?) {
        ViewUtils.runOnMain {
            val activity = activity
            // The dialog is skipped when the fragment is detached or the activity is finishing.
            // Any open dialog is closed first, then the cached one is shown.
            if (context != null && activity != null && !activity.isFinishing) {
                DialogUtils.tryCloseDialog(customProgressDialog)
                if (customProgressDialog == null) {
                    customProgressDialog = CustomProgressDialog(
                        activity,
                        hintMessage,
                        R.style.Dialog_Fullscreen,
                        R.drawable.loading_48
                    )
                }
                customProgressDialog?.show()
            }
        }
    }

    open fun onMsgEvent(action: String, data: Any?) {

    }

    /**
     * Subclasses returning true are registered on EventBus in onCreate and unregistered in
     * onDestroyView. The result must be the same at both points for the two calls to pair up.
     */
    open fun useEvent(): Boolean {
        return false
    }

    override fun hideProgress() {
        mRootView.findViewById<AppCompatImageView>(R.id.iv_loading)?.run {
            clearAnimation()
            visibility = View.GONE
        }
        mRootView.findViewById<WidthDensityTextView>(R.id.tb_tv_title)?.let {
            // Restores the title saved by showProgress. The tag stays set, so a later showProgress
            // reuses it instead of saving the current text.
            if (it.getTag(R.id.titleBar_title) is String) {
                (it.getTag(R.id.titleBar_title) as String).run {
                    it.text = this
                }
            }
        }
    }

    /**
     * Clears session state in this order: push data, holiday data, the floating voice service,
     * talk and child-binding repositories, analytics identity and login. It then opens the login
     * screen and deletes the secret file.
     */
    open fun logout() {
        // 清除推送数据
        PushStatusManager.clearPushData()
        // 清除 holidayManager 对象内假期数据 内存销毁
        HolidayDataManager.clearHolidayData()
        val context = context
        // Stopping the service needs a context, so this step is skipped while detached.
        if (context != null) {
            context.stopService(Intent(context, VoiceFloatingService::class.java))
        }
        EnableTalkRepository.sInstance().clear()
        SensorsDataAPI.sharedInstance().logout()
        BindChildrenRepository.sInstance().clear()
        LoginManagerUtils.logout()
        RouteManager.gotoLogin(activity, true)
        XhSecretKeyUtils.deleteSecretFile()

    }

    /**
     * 隐藏dialog
     */
    open fun hideProgressDialog() {
        ViewUtils.runOnMain {
            customProgressDialog?.run {
                // An IllegalArgumentException from dismiss or hide is printed and swallowed rather
                // than propagated.
                try {
                    dismiss()
                    hide()
                }catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        ContextMessage.unRegister(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied on this
        // fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Granted results are routed by requestCode through PermissionMediator. The method passed
        // to requestPermission is not called here.
        PermissionMediator.onPermissionsGranted(requireContext(), requestCode, perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The app-settings dialog opens only when at least one permission is permanently denied.
        // Ordinary denials do nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs method immediately when every permission in perms is already held. Otherwise it
     * requests them with requestCode. Nothing happens while the fragment is detached.
     */
    fun requestPermission(method: () -> Unit, requestCode: Int, perms: Array<String>) {
        val contextCheck = context
        if (contextCheck != null) {
            if (EasyPermissions.hasPermissions(contextCheck, *perms)) {
                method()
            } else {
                EasyPermissions.requestPermissions(this, "请授予权限，该功能无法使用",
                                                   requestCode, *perms)
            }
        }
    }

    fun changeStatus(color: Int) {

        // This is a no-op unless the host activity is a BaseVmActivity.
        activity?.let {
            if (it is BaseVmActivity<*>) {
                it.changeStatus(color)
            }
        }
    }

    /**
     * 状态栏颜色
     */
    fun statusBarColor(): Int {
        // Falls back to white when the host is not a LibBaseActivity, including when the fragment
        // is detached.
        if (activity is LibBaseActivity<*>) {
            return (activity as LibBaseActivity<*>).statusBarColor()
        }
        return Color.WHITE
    }

}
