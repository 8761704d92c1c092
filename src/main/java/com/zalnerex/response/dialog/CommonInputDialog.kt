/*
 * Shows a dialog with a title, an optional description and one text field, all set from values
 * that newInstance stores in the fragment arguments. initView reads those values back and sets up
 * the field's length limit, prefill, line mode and height before wiring the buttons. Confirm hands
 * the field's text to the callback and closes only when the callback answers true, so a caller can
 * reject the input and keep the dialog open. Cancel always notifies the callback and closes.
 */
package com.zalnerex.response.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.R
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.dialog_common_input.view.*

/**
 * Description 项目通用输入框弹框
 */
class CommonInputDialog : BaseDialog() {
    // This is kept only in this field, not in the arguments. With no callback, confirm never
    // closes the dialog, because null == true is false.
    private var callback: CommonDialogCallback<String>? = null

    companion object {
        private const val TITLE_TEXT = "title_text"
        private const val HINT_TEXT = "hint_text"
        private const val LIMIT_LENGTH = "limit_length"
        private const val INPUT_HEIGHT = "input_height"
        private const val IS_SINGLE_LING = "is_single_line"
        private const val DES_TEXT = "des_text" //文本
        private const val CONTENT = "content" //内容

        /**
         * This is read from the application context when the companion is first used, so
         * XhBaseApplication.mContext must already be set by then. It holds the pixel size of dp_48
         * and is the default for inputHeight.
         */
        val DEFAULT_HEIGHT = XhBaseApplication.mContext.resources.getDimensionPixelOffset(R.dimen.dp_48)

        /**
         * @param title        标题
         * @param hint         文本输入提示
         * @param limitLength  文本输入长度限制, 是否有限制
         * @param isSingleLine 是否是单行单行输入框
         * @param inputHeight  输入框高度
         * @param callback     回调
         */
        fun newInstance(
            title: String,
            hint: String,
            limitLength: Int,
            callback: CommonDialogCallback<String>,
            inputHeight: Int = DEFAULT_HEIGHT,
            isSingleLine: Boolean = true,
            des: String? = null,
            content: String? = null
        ): CommonInputDialog {
            val fragment = CommonInputDialog()
            val bundle = Bundle().apply {
                putString(TITLE_TEXT, title)
                putString(HINT_TEXT, hint)
                putInt(LIMIT_LENGTH, limitLength)
                putInt(INPUT_HEIGHT, inputHeight)
                putBoolean(IS_SINGLE_LING, isSingleLine)
                putString(DES_TEXT, des)
                putString(CONTENT, content)
            }
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment;

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_input
    }

    override fun initView(view: View) {
        val title = arguments?.getString(TITLE_TEXT)
        val hint = arguments?.getString(HINT_TEXT)
        // -1 means no limit. It is also what comes back when the arguments exist but lack this
        // key.
        val limitLength = arguments?.getInt(LIMIT_LENGTH, -1)
        val isSingleLine = arguments?.getBoolean(IS_SINGLE_LING, true)
        val inputHeight = arguments?.getInt(INPUT_HEIGHT, DEFAULT_HEIGHT)
        val des= arguments?.getString(DES_TEXT)
        val content= arguments?.getString(CONTENT)

        // Without a title the dialog closes at once, and nothing below is bound.
        if (title.isNullOrEmpty()) {
            dismiss()
            return
        }

        // Any value other than -1 caps the input. For example, a limitLength of 20 installs
        // LengthFilter(20), and the field then holds at most 20 characters.
        if (limitLength != -1) {
            view.edit_dialog_input.filters =
                arrayOf(InputFilter.LengthFilter(limitLength ?: 1))
        }

        view.tv_dec.showView( !des.isNullOrEmpty())
        view.tv_dec.text =des
        view.tv_dialog_title.text = title
        view.edit_dialog_input.hint = hint
        view.edit_dialog_input.isFocusable = true
        view.edit_dialog_input.isFocusableInTouchMode = true

        if(!content.isNullOrEmpty()){
            view.edit_dialog_input.setText(content)
            // This reads the length back from the field rather than using content.length, so the
            // cursor lands at the end of whatever the field actually holds. setText must come
            // first, or this index would point past the text.
            view.edit_dialog_input.setSelection(view.edit_dialog_input.text.length)
        }

        if (isSingleLine == true) {
            view.edit_dialog_input.setSingleLine(true)
            view.edit_dialog_input.gravity = Gravity.CENTER_VERTICAL;
        } else {
            view.edit_dialog_input.setPadding(
                resources.getDimensionPixelOffset(R.dimen.dp_10),
                resources.getDimensionPixelOffset(R.dimen.dp_12),
                resources.getDimensionPixelOffset(R.dimen.dp_10),
                resources.getDimensionPixelOffset(R.dimen.dp_12)
            )
            view.edit_dialog_input.gravity = Gravity.LEFT or Gravity.TOP
        }

        // The cast assumes the field's parent is a LinearLayout. Assigning layoutParams back
        // afterwards is what applies the new height.
        val editParam = view.edit_dialog_input.layoutParams as LinearLayout.LayoutParams
        editParam.height = inputHeight ?: DEFAULT_HEIGHT
        view.edit_dialog_input.layoutParams = editParam

        view.tv_dialog_sure.setOnClickListener {
            if (callback?.onSure(view.edit_dialog_input.text.toString()) == true) {
                dismiss()
            }
        }

        view.tv_dialog_cancel.setOnClickListener {
            callback?.cancel()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
