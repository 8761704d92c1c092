/*
 * Shows the options page for one chat session: its name and avatar, a pin-to-top switch, a
 * clear-history entry and a complaint entry. initView reads the session id and name from the
 * intent and closes the page if the id is empty. Otherwise it registers the observer, then the
 * listeners, and finally calls ChatMoreDetailViewModel.init. The pin switch and the view model
 * form a loop: a user toggle disables the switch and calls setSessionTop, and each isSessionTop
 * value shows the row, re-enables the switch and sets its state without firing the listener again.
 */
package com.zalnerex.response.business.chat

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.kyleduo.switchbutton.SwitchButton
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.chat.viewmodel.ChatMoreDetailViewModel
import com.zalnerex.response.business.chat.viewmodel.clearSessionMsgAction
import com.zalnerex.response.business.chat.viewmodel.setSessionTop
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.other.ComplaintActivity
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.EasyDialogFragment

/**
 * <pre>
 *     desc   :会话区域 更多页
 * </pre>
 */
class ChatMoreDetailActivity : BaseVmActivity<ChatMoreDetailViewModel>() {
    companion object {
        /**
         * These are the intent extra keys read in initView; the stored strings are USER_ID and
         * USER_NAME, so senders must use these constants and not strings built from the constant
         * names.
         */
        val SESSION_ID = "USER_ID"
        val SESSION_NAME = "USER_NAME"
    }

    /**
     * Assigned only after the id check in initView passes; initListener and initData both read it,
     * so they must run after that assignment.
     */
    lateinit var sessionId: String

    override fun initView() {
        val sessionId = intent.getStringExtra(SESSION_ID)
        val sessionName = intent.getStringExtra(SESSION_NAME)

        // 参数校验
        if (TextUtils.isEmpty(sessionId)) {
            showToastShort("参数异常")
            finish()
            return
        }

        // The local val shadows this field; the non-null assertion holds because TextUtils.isEmpty
        // is true for null, so a null id has already returned above.
        this.sessionId = sessionId!!

        // For the session id "-2" the clear-history entry is hidden, so the click listener set on
        // it later cannot be reached.
        if ("-2" == this.sessionId) {
            findViewById<TextView>(R.id.tv_clear_msg).visibility = View.GONE
        }

        findViewById<TextView>(R.id.tv_name)?.setText(sessionName)
        findViewById<ImageView>(R.id.iv_header)
                ?.let { img ->
                    AvatarUtil.setAvatarDrawable(sessionId, sessionName, img)
                }

        // The pin row and switch stay as the layout defines them until the first value arrives;
        // setCheckedNoEvent keeps this update from calling the checked-change listener and sending
        // the value back to the view model.
        mViewModel.isSessionTop.observe(
                this,
                Observer {
                    findViewById<RelativeLayout>(R.id.layout_session_top).visibility = View.VISIBLE
                    findViewById<SwitchButton>(R.id.switch_top).isEnabled = true
                    findViewById<SwitchButton>(R.id.switch_top).setCheckedNoEvent(it)
                }
        )
        initListener()
        initData()
    }

    private fun initData() {
        mViewModel.init(sessionId)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_clear_msg)?.onClick {
            EasyDialogFragment()
                    .setButtonNegativeText("取消")
                    .setButtonPositiveText("确定")
                    .setTitle("确定要清空聊天记录？")
                    .setMessage("清空后，还未送达的留言消息也会取消发送")
                    .setNegativeClickListener {
                    }
                    .setPositiveClickListener {
                        mViewModel.clearSessionMsgAction(sessionId)
                    }
                    .showAllowingLoss(supportFragmentManager)

        }
        findViewById<SwitchButton>(R.id.switch_top)?.setOnCheckedChangeListener { _, isChecked ->
            findViewById<SwitchButton>(R.id.switch_top).isEnabled = false
            mViewModel.setSessionTop(isChecked, sessionId)
        }

        findViewById<LinearLayout>(R.id.ll_handle_complaint).onClick {
            startActivity(Intent(this@ChatMoreDetailActivity, ComplaintActivity::class.java))
        }


    }


    override fun getLayoutResId(): Int = R.layout.activity_chat_more_detail

}
