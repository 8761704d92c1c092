/*
 * Gives dialog fragments a ViewModel plus the IBaseView feedback hooks: progress, toasts and
 * failure tips. onCreate builds the ViewModel before the superclass runs, then wires its LiveData
 * through MVVMCommonHelper. The progress, toast and failure hooks swallow every Throwable.
 * Progress and failure tips run on the host activity's UI thread and do nothing while no activity
 * is attached. The progress dialog is reused until onDestroyView drops it.
 */
package com.xh.module.taskrewardpar.base

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.response.libcommon.base.core.MVVMCommonHelper
import com.xh.response.libcommon.dialog.TipDialog
import com.xh.response.libcommon.extension.getVmClazz
import com.xh.response.libcommon.helper.ToastHelper
import com.xh.response.libcommon.widget.CustomProgressDialog
import com.xh.xhcore.common.base.IBaseView

abstract class BaseDialogWithViewModel<VM : LibBaseViewModel> : BaseDialog(), IBaseView {
    lateinit var mViewModel: VM
    private var customProgressDialog: CustomProgressDialog? = null

    // 对话框 dismiss 时的回调
    var dismissAction: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and registerLiveData so nothing there reads the lateinit
        // mViewModel before it is assigned.
        mViewModel = createViewModel()
        super.onCreate(savedInstanceState)
        registerLiveData()
    }

    private fun createViewModel(): VM {
        val vmClazz = getVmClazz<Class<ViewModel>>(this)
        // When true, the ViewModel is scoped to the host activity, so the activity and other
        // fragments asking for the same class share one instance. Otherwise it lives and dies with
        // this dialog.
        return if (useSameViewModelForAct()) {
            ViewModelProviders.of(requireActivity()).get(vmClazz) as VM
        } else {
            ViewModelProviders.of(this).get(vmClazz) as VM
        }
    }

    /**
     * 是否使用依附 Activity 的 ViewModel
     */
    open fun useSameViewModelForAct(): Boolean {
        return false
    }

    open fun registerLiveData() {
        MVVMCommonHelper.handleBaseView(this, mViewModel, this)
    }

    /**
     * 显示当前会话隐藏的对话框
     */
    fun showCurrentDialog() {
        dialog?.show()
    }

    /**
     * 隐藏当前对话框
     */
    fun hideCurrentDialog() {
        dialog?.hide()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    /**
     * 显示进度条对话框
     */
    override fun showProgress(vararg args: String) {
        try {
            activity?.let { activity ->
                activity.runOnUiThread {
                    // An open progress dialog is dismissed and shown again. A reused instance
                    // keeps its first message, because args are read only when it is created.
                    if (customProgressDialog?.isShowing == true) {
                        customProgressDialog?.dismiss()
                    }
                    if (customProgressDialog == null) {
                        customProgressDialog = CustomProgressDialog(
                            activity,
                            args.firstOrNull() ?: "",
                            R.style.libcommon_Dialog_Fullscreen,
                            R.drawable.loading_48
                        )
                    }
                    customProgressDialog?.show()
                }
            }
        } catch (ignore: Throwable) {

        }
    }

    override fun hideProgress() {
        try {
            activity?.let { activity ->
                activity.runOnUiThread {
                    customProgressDialog?.let { dia ->
                        dia.dismiss()
                        dia.hide()
                    }
                }
            }
        } catch (ignore: Throwable) {

        }
    }

    override fun showToast(content: String?) {
        try {
            // A null content returns before ToastHelper is reached.
            ToastHelper.showToast(content ?: return)
        } catch (ignore: Throwable) {

        }
    }

    override fun requestFailed(vararg content: String) {
        try {
            activity?.let {
                it.runOnUiThread {
                    // The callback's text is toasted only when it is non-null and not blank.
                    TipDialog.show(it, content, true) { barContent ->
                        barContent?.let { text ->
                            if (text.isNotBlank()) {
                                showToast(text)
                            }
                        }
                    }
                }
            }
        } catch (ignore: Throwable) {

        }
    }

    override fun onDestroyView() {
        // Dismissed before being nulled so the progress window does not outlive the view; the next
        // showProgress builds a new one.
        customProgressDialog?.dismiss()
        customProgressDialog = null
        super.onDestroyView()
    }
}
