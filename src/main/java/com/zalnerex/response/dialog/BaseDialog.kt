/*
 * Base DialogFragment that subclasses fill through getLayoutId and initView. On start it
 * configures the window: bottom dialogs get full screen width, bottom gravity and a default
 * animation, and other dialogs are 320dp wide. Showing uses a random tag and commits while
 * allowing state loss, and dismiss also allows state loss, so neither throws after state is saved.
 * Most steps first check whether the hosting activity is finishing and stop early if so. The
 * resume, hidden and visibility hooks forward to Sensors Data tracking.
 */
package com.zalnerex.response.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.sydalor.lib.utils.ScreenUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zalnerex.response.R

import java.lang.reflect.Field
import java.util.Random

/**
 * Des: 对话框基类
 */
abstract class BaseDialog(private var isShowBottom: Boolean, private var isNeedMargin: Boolean) :
    DialogFragment() {

    var margin = 0
    var outCancel = false
    private var animStyle = 0

    //遮罩透明度
    private var dimAmount = 0.5f

    /**
     * The no-argument constructor gives a non-bottom dialog.
     */
    constructor() : this(false, true)

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // Removes the title bar from the dialog window so that only the inflated layout shows.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    override fun onStart() {
        // Window attributes are applied before super.onStart shows the dialog window.
        initParams()
        super.onStart()
    }

    private fun initParams() {
        if (isActFinish()) {
            return
        }
        dialog?.window?.let {
            val params = it.attributes
            //设置遮罩透明度
            params.dimAmount = dimAmount
            //底部弹出效果
            if (isShowBottom) {
                params.gravity = Gravity.BOTTOM
                // A style that is already set is kept, and only the zero default falls back to
                // DefaultAnimation.
                if (animStyle == 0) {
                    animStyle = R.style.DefaultAnimation
                }
            }
            //对话框宽高
            params.width = if (isShowBottom) ScreenUtils.getScreenWidth(requireContext()) else ScreenUtils.dipToPX(320f)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            //对话框边距
            params.horizontalMargin = 0f
            params.verticalMargin = 0f
            if (isActFinish()) {
                return
            }
            it.setWindowAnimations(animStyle)
            it.attributes = params
            //取消背景
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (isActFinish()) {
            return
        }
        dialog?.setCanceledOnTouchOutside(outCancel)
    }

    fun show(fragmentManager: FragmentManager?): BaseDialog {
        if (fragmentManager == null) {
            return this
        }
        if (isActFinish()) {
            return this
        }
        try {
            // The tag is the current time in milliseconds plus a random number below 100000000, so
            // repeated shows get distinct tags.
            val tag = System.currentTimeMillis().toString() + "_" + Random().nextInt(100000000)
            show(fragmentManager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 反射设置 DialogFragment 的 mDismissed / mShownByMe 字段
            val cl = "androidx.fragment.app.DialogFragment"

            // Sets the private flags that DialogFragment.show would set itself, because this
            // override commits its own transaction instead of calling super. A failed field lookup
            // is only logged.
            val dismissed: Field = Class.forName(cl).getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)

            val shownByMe: Field = Class.forName(cl).getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe.set(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Committing while allowing state loss avoids the exception thrown when the host has
        // already saved its state.
        ft.commitAllowingStateLoss()
    }

    override fun dismiss() {
        // Routes every dismiss through the variant that tolerates state loss.
        this.dismissAllowingStateLoss()
    }

    /**
     * Checks the context directly, then unwraps one ContextThemeWrapper level. A null context or
     * any other context type counts as not finishing.
     */
    private fun isActFinish(): Boolean {
        if (context is Activity) {
            val activity = (context as Activity?)!!
            return activity.isFinishing
        }
        return if (context is ContextThemeWrapper) {
            val themeWrapper = context as ContextThemeWrapper?
            val context = themeWrapper!!.baseContext
            if (context is Activity) {
                context.isFinishing
            } else false
        } else false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
