package com.zalnerex.response.util

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.R
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg
import kotlin.jvm.JvmStatic

/**
 * @Description 对外赋值工具类
 */
object InputContentCacheUtil {

    /**
     * Precedence: draft, then failed-send flag, then timed flag, then unread audio in red, else
     * plain text.
     */
    @JvmStatic
    fun setMessageTextWithInputContentCache(
        textView: TextView, sessionId: String, msgContent: String?, chatMsg: ChatMsg
    ) {
       val inputContentCache: String? = InputContentCache.get(sessionId)
        if (!TextUtils.isEmpty(inputContentCache)) {
            val contentString = "[草稿] $inputContentCache"
            val spannable = SpannableString(contentString)
            // End index 4 covers exactly the four characters of "[草稿]", leaving the space and the
            // draft uncoloured. Update it if the prefix changes.
            spannable.setSpan(
                ForegroundColorSpan(
                    XhBaseApplication.mContext.resources.getColor(
                            R.color.color_ff4d4f
                        )
                ),  /* 红色 */
                0,
                4,  /* 到 [草稿] 文字 */
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text=spannable
        } else {
            // Only sendStatus -1 gets the failed flag.
            val isSendFailed = chatMsg.sendStatus == ChatMsg.STATUS_FAILED
            if (isSendFailed) {
                val failedFlag =
                    XhBaseApplication.mContext.resources.
                    getDrawable(R.drawable.ic_session_msg_failed_flag)
                // setCompoundDrawables uses the drawable's bounds as given, so they must be set
                // here or nothing is drawn.
                failedFlag.setBounds(0, 0, failedFlag.minimumWidth, failedFlag.minimumHeight)
                textView.setCompoundDrawables(failedFlag, null, null, null)
                textView.text= msgContent
            } else {
                // A positive sendTime with msgId Long.MAX_VALUE is what marks the timed flag.
                if (chatMsg.sendTime > 0 && chatMsg.getMsgId() == Long.MAX_VALUE) {
                    val drawable =
                        XhBaseApplication.mContext.resources.getDrawable(R.drawable.ic_session_msg_timed_flag)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    textView.setCompoundDrawables(drawable, null, null, null)
                    textView.text=msgContent
                } else if (chatMsg.type == "SINGLE_AUDIO" || chatMsg.type == "GROUP_AUDIO") {
                    val fromId: Long = chatMsg.fromId
                    val loginUserId: Long? = LoginManagerUtils.getUserId()
                    // A null login user id counts as not mine.
                    val isMine: Boolean = loginUserId != null && fromId == loginUserId

                    // 如果是对方发送的并且是未读状态才显示红色文字
                    if (isMine || chatMsg.read) {
                        // Clears any flag left on the TextView by an earlier call.
                        textView.setCompoundDrawables(null, null, null, null)
                        textView.text=msgContent
                    } else {
                        val spannableSubContent = SpannableString(msgContent)
                        spannableSubContent.setSpan(
                            ForegroundColorSpan(
                                XhBaseApplication.mContext.resources.getColor(
                                        R.color.color_ff4d4f
                                    )
                            ),  /* 红色 */
                            0,
                            spannableSubContent.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textView.setCompoundDrawables(null, null, null, null)
                        textView.text=spannableSubContent
                    }
                } else{
                    textView.setCompoundDrawables(null, null, null, null)
                    textView.text=msgContent
                }
            }
        }
    }
}
