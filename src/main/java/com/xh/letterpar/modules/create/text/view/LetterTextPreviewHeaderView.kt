/*
 * Inflates a navigation header with back, cancel, letter-paper, save and send controls, and
 * forwards each click to the one CallBack set through bindCall or mCallBack. When no callback is
 * set, clicks do nothing. The view starts with the three action controls disabled and dimmed and
 * the back icon shown. Callers switch between the back icon and the cancel text, and re-enable the
 * actions, through the public methods.
 */
package com.xh.letterpar.modules.create.text.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xh.letterpar.R
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.visible

class LetterTextPreviewHeaderView : LinearLayout {
    var mCallBack: CallBack? = null
    private val backIv: ImageView
    private val tvNavCancel: TextView
    /**
     * Unlike the other child views, the letter-paper control is public, so outside code can reach
     * it directly.
     */
    val letterPaperV: View
    private val tvNavSave: TextView
    private val tvNavSend: TextView

    /**
     * The two shorter constructors delegate here, so inflation and lookup run in every case.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.letterpar_view_letter_text_preview_header, this)
        backIv = findViewById(R.id.iv_nav_back)
        tvNavCancel = findViewById(R.id.tvNavCancel)
        letterPaperV = findViewById(R.id.fl_nav_letter_paper)
        tvNavSave = findViewById(R.id.tvNavSave)
        tvNavSend = findViewById(R.id.tvNavSend)
        // Must follow the findViewById calls, because initView and initListener use those fields.
        initView()
        initListener()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initView() {
        updateActionViewEnabled(false)
        showBackIcon()
    }

    private fun initListener() {
        backIv.shakeClickNoMsg {
            mCallBack?.onBack()
        }
        // The back icon and the cancel text both raise onBack. showBackIcon and showBackCancel
        // keep exactly one of them visible.
        tvNavCancel.shakeClickNoMsg {
            mCallBack?.onBack()
        }
        letterPaperV.shakeClickNoMsg {
            mCallBack?.onLetterPaper()
        }
        tvNavSave.shakeClickNoMsg {
            mCallBack?.onSave()
        }
        tvNavSend.shakeClickNoMsg {
            mCallBack?.onSend()
        }
    }

    fun bindCall(callBack: CallBack?) {
        mCallBack = callBack
    }

    fun showBackIcon() {
        backIv.visible()
        tvNavCancel.gone()
    }

    fun showBackCancel() {
        backIv.gone()
        tvNavCancel.visible()
    }

    /**
     * Back and cancel are not included here, so they stay usable.
     */
    fun updateActionViewEnabled(enabled: Boolean) {
        updateViewEnabled(
            enabled,
            letterPaperV,
            tvNavSave,
            tvNavSend
        )
    }

    fun updateViewEnabled(enabled: Boolean, vararg views: View) {
        for (view in views) {
            view.isEnabled = enabled
            // Disabled views are also dimmed to 40% opacity as a visual cue.
            view.alpha = if (enabled) 1f else 0.4f
        }
    }

    interface CallBack {

        /**
         * header关闭事件
         */
        fun onBack()

        /**
         * 事件赠送信笺信件（选择信笺）
         */
        fun onLetterPaper()

        /**
         * 事件保存
         */
        fun onSave()

        /**
         * 事件发送信件
         */
        fun onSend()
    }
}
