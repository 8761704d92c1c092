/*
 * Shows a dialog whose title, hint and confirm labels replace the layout's defaults only when set
 * to non-empty text before initView runs. Tapping the confirm label closes the dialog and then
 * runs the optional callback. The width is fixed at 320dp, converted to pixels.
 */
package com.zalnerex.response.permission

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseDialogFragment
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.util.onClick

class IKnowDialogTitleFragment : BaseDialogFragment<BaseViewModel>() {

    var titleText: String? = null
    var hintText: String? = null
    var confirmText: String? = null
    var function: (() -> Unit)? = null

    override fun initView(view: View) {
        if (!TextUtils.isEmpty(hintText)) {
            view.findViewById<TextView>(R.id.tv_hint).text = hintText
        }

        if (!TextUtils.isEmpty(titleText)) {
            view.findViewById<TextView>(R.id.title_text).text = titleText
        }
        if (!TextUtils.isEmpty(confirmText)) {
            view.findViewById<TextView>(R.id.tv_i_know).text = confirmText
        }

        // The dialog is dismissed before the callback runs. dismissAllowingStateLoss lets that
        // dismissal go ahead even if the host's state has already been saved.
        view.findViewById<TextView>(R.id.tv_i_know).onClick {
            dismissAllowingStateLoss()
            function?.invoke()
        }
    }

    override fun getDialogWidth(): Int {

        return DensityUtil.dp2px(320f)
    }

    override fun getLayout(): Int {

        return R.layout.dialog_i_konw_title
    }
}
