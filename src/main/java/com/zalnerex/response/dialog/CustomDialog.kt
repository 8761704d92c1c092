/*
 * Asks the user for an identity of up to four characters, prefilled from name. It reports the
 * result through callback: sure passes the entered text to onSure, and cancel calls cancel. Each
 * call comes before dismiss.
 */
package com.zalnerex.response.dialog

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.dialog_custom.*

/**
 * 自定义弹框
 */
class CustomDialog(var name: String?,
                   var callback: CommonDialogCallback<String>): BaseDialog() {

    override fun initView(view: View) {
        // The filter is installed before setText, so a prefilled name such as "ABCDEF" is cut to
        // "ABCD" too.
        et_identity.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        et_identity.setText(name?:"")
        view.findViewById<TextView>(R.id.tv_dialog_sure).setOnClickListener {
            // Empty input shows a toast and returns without dismissing, so the dialog stays open
            // for another try.
            if (TextUtils.isEmpty(et_identity.text.toString())) {
                showToastShort("请输入家长身份")
                return@setOnClickListener
            }
            callback?.onSure(et_identity.text.toString())
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_dialog_cancel).setOnClickListener {
            callback?.cancel()
            dismiss()
        }
    }

    override fun getLayoutId() : Int {
        return R.layout.dialog_custom
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
