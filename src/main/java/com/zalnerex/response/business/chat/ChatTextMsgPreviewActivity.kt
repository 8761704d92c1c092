/*
 * Shows one chat text message with selectable text and a copy action. Callers start it through
 * launch, which stores the text under CONTENT for initView to read back. SelectTextHelper wraps
 * tv_content; its onTextSelected callback saves the current selection in selectText, and the copy
 * menu item passes that saved value to copy, which writes it to the clipboard. Tapping the text or
 * the root view closes the screen.
 */
package com.zalnerex.response.business.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.widget.selecttext.SelectTextHelper

class ChatTextMsgPreviewActivity : BaseVmActivity<BaseViewModel>() {
    private var mSelectableTextHelper: SelectTextHelper? = null
    /**
     * Updated by onTextSelected each time a selection is made, and read by the copy menu item.
     */
    private var selectText: String? = null

    override fun initView() {
        val content = intent.getStringExtra(CONTENT)
        findViewById<TextView>(R.id.tv_content).text = content
        // Builds the selection helper with handles 24dp in size, green handle and highlight
        // colours, no select-all, and one menu item at position 0 that copies the saved selection.
        mSelectableTextHelper = SelectTextHelper.Builder(findViewById<TextView>(R.id.tv_content))
                .setCursorHandleColor(resources.getColor(R.color.color_08CC4D))
                .setCursorHandleSizeInDp(24f)
                .setSelectedColor(resources.getColor(R.color.color_10_08CC4D))
                .setSelectAll(false)
                .addItem(0, "复制") {
                    copy(selectText!!)
                }
                .build()
        mSelectableTextHelper?.setSelectListener(object : SelectTextHelper.OnSelectListener {
            override fun onTextSelected(content: CharSequence?) {
                // CharSequence.toString on a null reference yields the string "null" rather than
                // throwing.
                selectText = content.toString()
            }

            override fun onReset() {
            }

            override fun onClick(v: View?) {
            }

            override fun onLongClick(v: View?) {
            }

            override fun onSelectAllShowCustomPop() {
            }

            override fun onClickUrl(url: String?) {
            }

            override fun onDismissCustomPop() {
            }

            override fun onScrolling() {
            }

            override fun onDismiss() {
            }

        }

        )
        // Taps on the text and on the surrounding root both close the preview.
        findViewById<TextView>(R.id.tv_content).setOnClickListener {
            finish()
        }
        findViewById<FrameLayout>(R.id.root_view).setOnClickListener {
            finish()
        }
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip with the label "text", replacing
     * the current primary clip, then shows a confirmation toast.
     */
    fun copy(content: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content))
        ToastUtil.showToastMessage("内容已复制")
    }


    override fun getLayoutResId(): Int = R.layout.activity_chat_text_msg_preview

    companion object {
        private const val CONTENT = "content"
        /**
         * Entry point for callers; the content is passed through the intent because the activity
         * keeps no other shared state.
         */
        fun launch(context: Context, content: String) {
            val intent = Intent(context, ChatTextMsgPreviewActivity::class.java)
            intent.putExtra(CONTENT, content)
            context.startActivity(intent)
        }
    }
}
