/*
 * Two-button confirm dialog that callers configure by setting its public properties before it is
 * shown. initView copies any non-null texts over the layout defaults. Each button runs its
 * callback first and then dismisses. The width is fixed at 320 dp, converted to pixels.
 */
package com.zalnerex.response.dialog

import android.view.View
import android.widget.TextView
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseDialogFragment
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.util.onClick

//两个按钮提示框
open class TwoButtonHintDialog : BaseDialogFragment<BaseViewModel>() {
    /**
     * A null value here leaves the text that the layout already defines.
     */
    var title : String? = null
    var confirm : String? = null
    var cancel : String? = null
    var successCallBack : (()->Unit)? = null
    var cancelCallback : (()->Unit)? = null

    /**
     * lazy caches the first lookup, including a null result, so these must first be read after
     * contentView exists, as in initView.
     */
    val tvTitle by lazy {
        contentView?.findViewById<TextView>(R.id.tv_title)
    }
    val tvConfirm by lazy {
        contentView?.findViewById<TextView>(R.id.tv_confirm)
    }
    val tvCancel by lazy {
        contentView?.findViewById<TextView>(R.id.tv_cancel)
    }
    override fun getLayout(): Int {
        return R.layout.dialog_two_btn_hint
    }

    override fun initView(view: View) {
        title?.let {
            tvTitle?.text = it
        }
        confirm?.let {
            tvConfirm?.text = it
        }
        cancel?.let {
            tvCancel?.text = it
        }
        tvConfirm?.onClick {
            successCallBack?.invoke()
            dismiss()
        }
        tvCancel?.onClick {
            cancelCallback?.invoke()
            dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        return DensityUtil.dp2px(320F)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
