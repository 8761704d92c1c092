/*
 * Shows a one-button notice dialog whose hint and button text can be set before display; tapping
 * the button dismisses it.
 */
package com.zalnerex.response.appservice

import android.text.TextUtils
import android.view.View
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseDialogFragment
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.util.onClick
import kotlinx.android.synthetic.main.dialog_i_konw.view.*

/**
 * 我知道了弹窗
 *
 */
class IKnowDialogFragment : BaseDialogFragment<BaseViewModel>() {

    /**
     * 提示文字
     */
    var hintText: String? = null

    /**
     * 确定文字
     */
    var confirmText: String? = null

    override fun getLayout(): Int = R.layout.dialog_i_konw

    override fun initView(view: View) {
        //提示文字
        if (!TextUtils.isEmpty(hintText)) {
            view.tv_hint.text = hintText
        }

        //确定文字
        if (!TextUtils.isEmpty(confirmText)) {
            view.tv_i_know.text = confirmText
        }

        // The button only closes the dialog and reports nothing back to the caller.
        view.tv_i_know.onClick {
            dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        // The width is fixed at 320dp, converted to pixels for the current screen density.
        return DensityUtil.dp2px(320f)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
