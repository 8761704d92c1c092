/*
 * Sets the fragment up in a fixed order: onCreate reads arguments, builds the view model and
 * registers for events, then onCreateView inflates and runs initView, and onViewCreated links the
 * view model to this view. Progress display is handed to the host activity.
 */
package com.xh.response.libcommon.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.xh.response.libcommon.base.core.MVVMCommonHelper
import com.xh.response.libcommon.extension.getVmClazz
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.xhcore.common.base.IBaseView

/**
 * Base fragment of the modules: reads its arguments (getBundleData), makes the view model of type
 * [VM], inflates [layoutId] into [mRootView] and calls initView, and shows what the view model
 * reports.
 */
abstract class LibBaseFragment<VM : LibBaseViewModel> : Fragment(), IBaseView {

    private var viewModel: VM? = null

    /**
     * The property's getter would otherwise share the JVM name of getMViewModel() and clash with
     * it.
     */
    @get:JvmName("mViewModel")
    val mViewModel: VM
        get() = getMViewModel()

    /**
     * Throws if read before onCreate has made the view model.
     */
    fun getMViewModel(): VM = viewModel!!

    var mRootView: View? = null

    abstract fun layoutId(): Int

    abstract fun initView()

    open fun getBundleData() {}

    open fun useEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view model exists, so it must not touch mViewModel.
        getBundleData()
        viewModel = ViewModelProvider(this)[getVmClazz<Class<VM>>(this)]
        if (useEventBus()) {
            EventBusUtil.register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId(), container, false)
        mRootView = view
        // Runs while mRootView is set but before the view model is linked in onViewCreated.
        initView()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so its observers stop when the view is destroyed.
        MVVMCommonHelper.handleBaseView(viewLifecycleOwner, mViewModel, this)
    }

    /**
     * Shows nothing unless the host activity is an IBaseView.
     */
    override fun showProgress(vararg args: String) {
        (activity as? IBaseView)?.showProgress(*args)
    }

    override fun hideProgress() {
        (activity as? IBaseView)?.hideProgress()
    }

    override fun showToast(content: String?) {
        toast(content)
    }

    override fun requestFailed(vararg content: String) {
        // Only the first text is shown; empty content passes null.
        toast(content.firstOrNull())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mRootView = null
    }

    override fun onDestroy() {
        // useEventBus must answer as it did in onCreate, or registration and unregistration won't
        // pair.
        if (useEventBus()) {
            EventBusUtil.unregister(this)
        }
        super.onDestroy()
    }
}
