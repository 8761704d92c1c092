/*
 * Shows a one-button tip dialog whose message and button label are carried in the fragment's
 * arguments Bundle, so instances are built through newInstance. initView reads both keys back,
 * puts them on the views, and closes the dialog straight away when there is no message. The button
 * only dismisses.
 */
package com.zalnerex.response.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zalnerex.response.R

/**
 * 提示弹框
 */
class CommonTipDialog: BaseDialog() {

    private var callback: CommonDialogCallback<String>? = null

    companion object {

        private const val TITLE_TEXT = "title_text"

        private const val BOTTON_TEXT = "botton_text"

        /**
         * The button label defaults to "确定" when the caller does not pass one.
         */
        fun newInstance(tip: String, bottonText: String = "确定"): CommonTipDialog {
            val bundle = Bundle()
            val fragment = CommonTipDialog()
            bundle.putString(TITLE_TEXT, tip)
            bundle.putString(BOTTON_TEXT, bottonText)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View) {
        val title = arguments?.getString(TITLE_TEXT)
        val bottonText = arguments?.getString(BOTTON_TEXT)
        // TextUtils.isEmpty is also true for null, so a dialog created without arguments closes at
        // once.
        if (TextUtils.isEmpty(title)) {
            dismiss()
            return
        }
        view.findViewById<TextView>(R.id.tv_tip).text = title
        view.findViewById<TextView>(R.id.tv_dialog_sure).text = bottonText
        view.findViewById<TextView>(R.id.tv_dialog_sure).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId() : Int {
        return R.layout.dialog_common_tip
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
