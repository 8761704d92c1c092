/*
 * Base for fragment-hosted dialogs. A subclass supplies a layout and fills in a Configuration in
 * initConfiguration during onCreate, and those settings reach the dialog window in onStart. The
 * view is inflated with no title and a transparent window background, then initView, initListener
 * and initData run in that order. show adds the fragment through a transaction that tolerates
 * state loss and falls back to the standard show. dismiss falls back to dismissAllowingStateLoss
 * when the normal path throws.
 */
package com.xh.letterpar.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.xh.letterpar.R

abstract class BaseDialog : DialogFragment() {
    private val configuration: Configuration = Configuration()

    @LayoutRes
    abstract fun getLayoutId(): Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onStart reads the configuration, so changes made here shape the window.
        initConfiguration(configuration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is requested here, before the dialog's content is set.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
        initData()
    }

    /**
     * 进行初始化一些配置
     */
    protected open fun initConfiguration(configuration: Configuration) {}

    abstract fun initView(view: View)
    open fun initListener() {}
    open fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns null until the view is created and again after it is destroyed.
     */
    fun <T : View?> findViewById(id: Int): T? {
        return getView()?.findViewById(id)
    }

    open fun show(manager: FragmentManager) {
        try {
            // A dialog that is already visible is not added a second time.
            if (isShowing()) {
                return
            }
            //使DialogFragment可手动触发show方法
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField.set(this, false)
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField.set(this, true)

            val transaction = manager.beginTransaction()
            // The class name serves as the fragment tag in this path and in the fallback.
            transaction.add(this, javaClass.name)
            transaction.commitAllowingStateLoss()

        } catch (e: Exception) {
            // Reached if the reflection or the transaction throws. The standard show is tried
            // once, and if it also fails the error is only printed.
            try {
                e.printStackTrace()
                show(manager, javaClass.name)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    open fun dismissDialog() {
        if (isShowing()) {
            dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            // Only reached when the regular dismiss throws, and it only acts if the dialog is
            // still showing.
            dismissDialog()
        }

    }

    /**
     * 获取状态
     */
    open fun isShowing(): Boolean {
        // False while no dialog has been created.
        return dialog?.isShowing == true
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(configuration.canceledOnTouchOutside)
            setCancelable(configuration.cancelable)
            window?.apply {
                attributes = attributes.apply {
                    // Zero means keep the window's own value. The WRAP_CONTENT defaults (-2) are
                    // non-zero, so they are always written.
                    if (configuration.height != 0) this.height = configuration.height
                    if (configuration.width != 0) this.width = configuration.width
                    if (configuration.marginTop != 0) this.y = configuration.marginTop
                }
                // A value of -1 means no custom window animation.
                if (configuration.dialogAnimation != -1) {
                    setWindowAnimations(configuration.dialogAnimation)
                }
                if (configuration.isClearBehind) {
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                setGravity(configuration.gravity)
            }
        }
    }

    class Configuration {
        var canceledOnTouchOutside = true
        var cancelable = true
        var height: Int = WindowManager.LayoutParams.WRAP_CONTENT
        var width: Int = WindowManager.LayoutParams.WRAP_CONTENT
        var marginTop: Int = -1
        var dialogAnimation: Int = -1
        var dialogTheme = R.style.LetterPar_Dialog_default_Style
        var isClearBehind: Boolean = false
        var gravity: Int = Gravity.CENTER

        /**
         * Each builder method returns the same instance so calls can chain, e.g.
         * configuration.animFromBottom().fullWidth().withGravity(Gravity.BOTTOM).
         */
        fun withGravity(gravity: Int): Configuration {
            this.gravity = gravity
            return this
        }

        fun animFromBottom(): Configuration {
            this.dialogAnimation = R.style.letterpar_AnimBottomInOut
            return this
        }

        fun fullScreen(): Configuration {
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }

        fun fullWidth(): Configuration {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }

        fun fullHeight(): Configuration {
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }
    }
}
