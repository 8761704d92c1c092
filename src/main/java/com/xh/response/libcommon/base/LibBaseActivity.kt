/*
 * onCreate runs in a fixed order: view model, super, layout with ButterKnife binding, status bar,
 * event bus, live-data wiring, then initView. initView can therefore use the bound views and the
 * view model. The IBaseView callbacks show progress and toasts. onDestroy hides the progress and
 * unregisters from the bus when useEventBus says so.
 */
package com.xh.response.libcommon.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import com.xh.response.libcommon.base.core.MVVMCommonHelper
import com.xh.response.libcommon.extension.getVmClazz
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.response.libcommon.widget.CustomProgressDialog
import com.xh.xhcore.common.base.IBaseView

/**
 * Base activity of the modules: makes the view model of type [VM] (unless a subclass set one
 * before onCreate), sets the layout, the status bar and the event bus, and shows what the view
 * model reports.
 */
abstract class LibBaseActivity<VM : LibBaseViewModel> : AppCompatActivity(), IBaseView {

    /**
     * Null until onCreate or setMViewModel. getMViewModel throws NullPointerException before then.
     */
    private var viewModel: VM? = null

    /**
     * Renames the property getter so it does not clash with getMViewModel on the JVM. Both return
     * the same view model.
     */
    @get:JvmName("mViewModel")
    val mViewModel: VM
        get() = getMViewModel()

    fun getMViewModel(): VM = viewModel!!

    fun setMViewModel(viewModel: VM) {
        this.viewModel = viewModel
    }

    private var progressDialog: CustomProgressDialog? = null

    /** Height of the system status bar in pixels. */
    val statusBarHeight: Int
        @SuppressLint("DiscouragedApi", "InternalInsetResource")
        get() {
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            // 0 when the platform has no such resource.
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

    abstract fun getLayoutResId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, and a view model set earlier through setMViewModel is kept.
        if (viewModel == null) {
            @Suppress("UNCHECKED_CAST")
            viewModel = ViewModelProvider(this)[getVmClazz<Class<VM>>(this)]
        }
        super.onCreate(savedInstanceState)
        setXHContentView()
        if (isInitStatusBar()) {
            initStatusBar()
        }
        if (useEventBus()) {
            EventBusUtil.register(this)
        }
        registerLiveData()
        initView()
    }

    open fun setXHContentView() {
        setContentView(getLayoutResId())
        ButterKnife.bind(this)
    }

    open fun isInitStatusBar(): Boolean = true

    open fun initStatusBar() {
        window.statusBarColor = statusBarColor()
    }

    open fun statusBarColor(): Int = Color.WHITE

    open fun useEventBus(): Boolean = false

    open fun registerLiveData() {
        MVVMCommonHelper.handleBaseView(this, mViewModel, this)
    }

    override fun showProgress(vararg args: String) {
        if (isFinishing) return
        // The dialog is built once, with the first call's message or "" when none is given. Later
        // messages do not change it.
        val dialog = progressDialog ?: CustomProgressDialog(this, args.firstOrNull() ?: "", 0, 0)
        progressDialog = dialog
        if (!dialog.isShowing) dialog.show()
    }

    override fun hideProgress() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun showToast(content: String?) {
        toast(content)
    }

    override fun requestFailed(vararg content: String) {
        // Only the first message is shown.
        toast(content.firstOrNull())
    }

    override fun onDestroy() {
        hideProgress()
        // Mirrors the register condition, so useEventBus must give the same answer for the
        // activity's whole life.
        if (useEventBus()) {
            EventBusUtil.unregister(this)
        }
        super.onDestroy()
    }
}
