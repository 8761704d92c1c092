/*
 * Renders a group call record in the chat list as one line of status text. The message content
 * JSON is parsed into VoiceCallMsgBean, and that bean's extra JSON is parsed into OnlineAnswerData
 * to learn whether the current user is a required receiver. The text is chosen by call status, by
 * whether the current user sent the message, and by that receiver flag.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.View
import android.widget.TextView

import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.agora.utils.TimeUtils
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.entity.OnlineAnswerData
import com.zalnerex.response.business.session.bean.VoiceCallMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.util.GsonUtil

/**
 * Description : 音视频通话(群聊)
 */

open class ChatMsgGroupVoiceCallViewBinder : ChatRelationBindViewBinder("") {

    override fun onBindViewHolder(holder: ChatRelationBindViewBinder.ViewHolder, item: ChatMsg) {
        // The text set below is assigned after the base binding, so it is what the row ends up
        // showing.
        super.onBindViewHolder(holder, item)
        val voiceCallMsgBean = GsonUtil.fromJson(VoiceCallMsgBean::class.java, item.content)
        // Unparseable content clears the text so a reused holder does not keep an earlier row's
        // text.
        if (voiceCallMsgBean == null) {
            holder.tv_message.text = ""
            return
        }

        val isFromMe = isFromMe(item)

        //当前用户是否在需接听人列表中
        val onlineAnswerData = GsonUtil.fromJson(OnlineAnswerData::class.java, voiceCallMsgBean.extra)
        val answer = if (onlineAnswerData != null) {
            // Ids are split on runs of non-digits, so "12,34; 56" gives 12, 34 and 56, each
            // compared as a string with the user id; null ids or no extra data give false.
            onlineAnswerData.needReceiverIds?.split(Regex("\\D+"))?.contains(XhBaseApplication.getXHUserId())
                ?: false
        } else false

        // Any status not matched below gives empty text.
        holder.tv_message.text = when (voiceCallMsgBean.status) {
            // The sender sees the finished text, a required receiver sees no-answer, and everyone
            // else sees finished.
            VoiceCallMsgBean.VoiceCallStatus.CANCEL -> if (isFromMe) {
                getString(holder.itemView, R.string.voice_call_finish)
            } else if (answer) {
                getString(holder.itemView, R.string.voice_call_no_answer)
            } else getString(holder.itemView, R.string.voice_call_finish)
            // The sender and required receivers both see no-answer; others see finished.
            VoiceCallMsgBean.VoiceCallStatus.REJECT -> if (isFromMe) {
                getString(holder.itemView, R.string.voice_call_no_answer)
            } else if (answer) {
                getString(holder.itemView, R.string.voice_call_no_answer)
            } else getString(holder.itemView, R.string.voice_call_finish)
            VoiceCallMsgBean.VoiceCallStatus.FINISH ->
                if (voiceCallMsgBean.duration == 0L) {
                    getString(holder.itemView, R.string.voice_call_finish)
                } else if (isFromMe || answer) {
                    "${getString(holder.itemView, R.string.voice_call_finish)} ${voiceCallMsgBean.duration.run {
                        TimeUtils.getDuration(
                            this
                        )
                    }}"
                } else getString(holder.itemView, R.string.voice_call_finish)
            VoiceCallMsgBean.VoiceCallStatus.BUSY ->{
                // BUSY uses the same mapping as REJECT.
                if (isFromMe) {
                    getString(holder.itemView, R.string.voice_call_no_answer)
                } else if (answer) {
                    getString(holder.itemView, R.string.voice_call_no_answer)
                } else getString(holder.itemView, R.string.voice_call_finish)
            }
            VoiceCallMsgBean.VoiceCallStatus.TIME_OUT ->{
                // TIME_OUT uses the same mapping as CANCEL.
                if (isFromMe) {
                    getString(holder.itemView, R.string.voice_call_finish)
                } else if (answer) {
                    getString(holder.itemView, R.string.voice_call_no_answer)
                } else getString(holder.itemView, R.string.voice_call_finish)
            }
            else -> ""
        }
    }

    /**
     * Looks up resource text through the row view's context, so the binder needs no stored
     * Context.
     */
    fun getString(view: View, id: Int): String {
        return view.context.getString(id)
    }


    class ViewHolder(itemView: View) : ChatRelationBindViewBinder.ViewHolder(itemView) {
        val timeView: View = itemView.findViewById(R.id.include_msg_time)
        val tvMsg = itemView.findViewById<TextView>(com.zalnerex.agora.R.id.tv_message)
    }

    protected fun isFromMe(chatMsg: ChatMsg): Boolean {
        // fromId is turned into its string form so it can be compared with the user id string.
        return "${chatMsg.fromId}" == XhBaseApplication.getXHUserId()
    }
}
