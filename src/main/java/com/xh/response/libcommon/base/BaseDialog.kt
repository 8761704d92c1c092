/*
 * Runs the DialogFragment lifecycle in a fixed order. onCreate lets a subclass fill the
 * Configuration. onCreateView removes the title and background and inflates the content.
 * onViewCreated calls initView and then initListener. onStart applies the configuration to the
 * dialog and its window. show and dismiss use state-loss-allowing calls, so they still work after
 * the host has saved its state.
 */
package com.xh.response.libcommon.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base dialog of the modules. Subclasses give the layout and initView; the window follows the
 * [Configuration] that initConfiguration fills.
 */
abstract class BaseDialog : DialogFragment() {
    /**
     * One per instance. It is filled once in onCreate and read on every onStart.
     */
    private val configuration = Configuration()

    /**
     * Set in onCreateView and cleared in onDestroyView. findViewById reads it, so it returns null
     * outside that span.
     */
    var mRootView: View? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    open fun initConfiguration(configuration: Configuration) {}

    open fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The configuration is filled before any view exists, so the later onStart sees the
        // subclass's values.
        initConfiguration(configuration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            // Done here, before the fragment puts the content into the dialog, because a window
            // feature cannot be requested once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return onCreateContentView(inflater, container).also { mRootView = it }
    }

    /** The dialog's content: the layout of getLayoutId. */
    protected open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Applied in onStart because the window exists by then. Each start applies the
            // settings again, so changes to the configuration take effect on the next start.
            setCanceledOnTouchOutside(configuration.canceledOnTouchOutside)
            setCancelable(configuration.cancelable)
            window?.apply {
                attributes = attributes.apply {
                    width = configuration.width
                    height = configuration.height
                }
                // -1 means no animation was chosen, and the window keeps its default.
                if (configuration.dialogAnimation != -1) {
                    setWindowAnimations(configuration.dialogAnimation)
                }
                setGravity(configuration.windowGravity)
            }
        }
    }

    /**
     * Shows the dialog unless it is showing already; state loss is allowed.
     */
    open fun show(manager: FragmentManager) {
        // Either check stops a second add of the same instance, which the fragment manager would
        // reject.
        if (isShowing() || isAdded) return
        // The class name serves as the tag, so every instance of one dialog class shares a tag.
        manager.beginTransaction().add(this, javaClass.name).commitAllowingStateLoss()
    }

    open fun isShowing(): Boolean = dialog?.isShowing == true

    /**
     * The view with [id] in the dialog's content, or null before the content exists or when it
     * has none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(@IdRes id: Int): T = mRootView?.findViewById<View>(id) as T

    /**
     * Dismisses the dialog when it is shown, allowing state loss.
     */
    open fun dismissDialog() {
        // A fragment that is not added is left alone, so calling this twice is harmless.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        // A plain dismiss throws IllegalStateException once the host has saved its state. The
        // fallback then dismisses allowing state loss.
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
            dismissDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mRootView = null
    }

    /**
     * Window settings; the builder methods chain, e.g. fullWidth().setGravity(Gravity.BOTTOM).
     */
    class Configuration {
        var canceledOnTouchOutside = true
        var cancelable = true
        var width = WindowManager.LayoutParams.WRAP_CONTENT
        var height = WindowManager.LayoutParams.WRAP_CONTENT
        var dialogAnimation = -1
        /**
         * Set through setGravity, so the call chains with the other builders.
         */
        internal var windowGravity = Gravity.CENTER

        fun setGravity(gravity: Int): Configuration {
            windowGravity = gravity
            return this
        }

        /** Slides in from the bottom. */
        fun animFromBottom(): Configuration {
            dialogAnimation = android.R.style.Animation_InputMethod
            return this
        }

        fun fullScreen(): Configuration {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }

        fun fullWidth(): Configuration {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }
    }
}
