/*
 * Base dialog fragment that inflates the subclass's layout, optionally builds a typed ViewModel,
 * and sizes its window on resume. onCreateView creates the ViewModel only when the runtime class's
 * generic superclass is parameterized, then inflates getLayout() and hands the view to initView.
 * onResume gives the window a transparent background and applies getDialogWidth/getDialogHeight. A
 * single CustomProgressDialog is built lazily, shown and hidden inside ViewUtils.runOnMain, and
 * released in onDestroyView. Lifecycle callbacks are also forwarded to SensorsDataAutoTrackHelper.
 */
package com.zalnerex.response.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zalnerex.response.R
import com.zalnerex.response.ext.getVmClazz
import com.zalnerex.response.util.DialogUtils
import com.zalnerex.response.util.ViewUtils
import com.zalnerex.response.widget.CustomProgressDialog
import java.lang.reflect.ParameterizedType

abstract class BaseDialogFragment<VM:BaseViewModel> : DialogFragment(){

    /**
     * Built on the first showProgressDialog call and reused afterwards; onDestroyView nulls it, so
     * a later show builds a new one against the current activity.
     */
    private var customProgressDialog: CustomProgressDialog? = null
    /**
     * Stays null until onCreateView inflates the layout; initView receives this same instance.
     */
    var contentView:View?=null

    /**
     * Assigned only when the generic-superclass check in onCreateView passes; reading it otherwise
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM


    abstract fun getLayout(): Int

    abstract fun initView(view: View)

    /**
     * The value is written into the window's layout params in onResume, so it may be a layout
     * constant such as MATCH_PARENT or a pixel size.
     */
    open fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * 默认使用自身的ViewModel
     */
    open fun useSameViewModel() =
        false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the subclass's direct superclass has no type arguments, no ViewModel is created and
        // mViewModel stays uninitialized.
        if (javaClass.genericSuperclass is ParameterizedType) {
            mViewModel = createViewModel()
        }
        // attachToRoot is false because the fragment attaches the returned view itself.
        contentView = inflater.inflate(getLayout(),container,false)
        initView(contentView!!)
        return contentView
    }


    private fun createViewModel():VM{
        val vm:VM
        if (useSameViewModel()){
            // Scoped to the host activity, so the dialog gets the same instance that the activity
            // and its other fragments get for this class; the else branch keeps the instance tied
            // to this fragment.
            vm = ViewModelProviders.of(requireActivity()).get(getVmClazz(this) as Class<ViewModel>) as VM
        }else{
            vm =  ViewModelProviders.of(this).get(getVmClazz(this) as Class<ViewModel>) as VM
        }
        return vm
    }

    override fun onResume() {
        super.onResume()
        // Sizing happens in onResume because the dialog's window exists by then; dialog is null
        // when the fragment is not shown as a dialog, and then this block is skipped.
        dialog?.apply {
            window?.apply {
                // 必须setBackgroundDrawable，给它设置一个透明的背景色
                // 不然我们的布局设置的background即使再透明，也会遮挡DialogFragment的最外层，就会有边跑出来
                // 例如设置圆角什么
                // 简而言之，这个Dialog背后的背景需要设置的透明
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes.run {
                    width = getDialogWidth()
                    height = getDialogHeight()
                    // The width and height are applied through setLayout, and the edited params
                    // are then assigned back to the window.
                    this@apply.setLayout(width, height)
                    this@apply.attributes = this
                }
            }
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    fun show(fragmentManager:FragmentManager){
        show(fragmentManager,"BaseDialogFragment")
    }

    open fun showProgressDialog(hintMessage:String?) {
        ViewUtils.runOnMain {
            if (context == null || activity == null || activity?.isFinishing!!) return@runOnMain
            // Any open instance is closed first, so repeated calls do not stack; the hint text is
            // used only when the dialog is first built.
            DialogUtils.tryCloseDialog(customProgressDialog)
            if (customProgressDialog == null) {
                customProgressDialog = CustomProgressDialog(activity, hintMessage, R.style.Dialog_Fullscreen, R.drawable.loading_48)
            }
            customProgressDialog?.run {
                show()
            }
        }

    }

    open fun hideProgressDialog() {
        ViewUtils.runOnMain {
            if (customProgressDialog != null ) {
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
    }

    override fun onDestroyView() {
        // The dialog is closed before the view is torn down so it does not outlive the fragment's
        // view.
        DialogUtils.tryCloseDialog(customProgressDialog)
        customProgressDialog = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
