/*
 * Shows the same two-button confirmation flow as CommonDoubleDialog, but inflates
 * dialog_common_new_double. newInstance puts the title, body and button labels in the arguments
 * and keeps the callback in a field. initView reads the labels back and binds them, and each
 * button notifies the callback and then dismisses the dialog.
 */
package com.zalnerex.response.dialog

import android.os.Bundle
import android.view.View
import com.zalnerex.response.R
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.dialog_common_new_double.view.*

/**
 * Description 项目通用双按钮，展示标题和内容
 */
class CommonNewDoubleDialog : BaseDialog() {
    // This is not in the arguments, so it is null unless newInstance set it; both handlers guard
    // it with ?. and still dismiss.
    private var callback: CommonDialogCallback<Any>? = null

    companion object {
        private const val TITLE_TEXT = "title_text"
        private const val CONTENT_TEXT = "content_text"
        private const val CANCEL_TEXT = "cancel_text"
        private const val SURE_TEXT = "sure_text"

        /**
         * @param title        标题
         * @param content      内容
         * @param cancelStr    取消
         * @param sureStr      确定
         * @param callback     回调
         */
        fun newInstance(
            title: String,
            content: String,
            cancelStr: String? = "取消",
            sureStr: String? = "确定",
            callback: CommonDialogCallback<Any>,
        ): CommonNewDoubleDialog {
            val fragment = CommonNewDoubleDialog()
            val bundle = Bundle().apply {
                putString(TITLE_TEXT, title)
                putString(CONTENT_TEXT, content)
                putString(CANCEL_TEXT, cancelStr)
                putString(SURE_TEXT, sureStr)
            }
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment;
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_new_double
    }

    override fun initView(view: View) {
        val title = arguments?.getString(TITLE_TEXT)
        val content = arguments?.getString(CONTENT_TEXT)
        val cancelText = arguments?.getString(CANCEL_TEXT)
        val sureText = arguments?.getString(SURE_TEXT)

        // A null or empty title calls showView(false) on the title view. The title text is still
        // assigned, and the content and buttons render regardless.
        if (title.isNullOrEmpty()) {
            view.tv_title.showView(false)
        }
        view.tv_title.text = title
        view.tv_content.text = content

        view.tv_dialog_cancel.text = cancelText
        view.tv_dialog_sure.text = sureText

        view.tv_dialog_sure.setOnClickListener {
            // Confirm reports an empty string, because there is no input to return.
            callback?.onSure("")
            dismiss()
        }

        // Cancel always closes the dialog after notifying the callback, whatever the callback
        // does.
        view.tv_dialog_cancel.setOnClickListener {
            callback?.cancel()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
