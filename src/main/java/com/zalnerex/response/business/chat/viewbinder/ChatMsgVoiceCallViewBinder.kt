package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalnerex.agora.utils.TimeUtils
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.entity.event.ChatMsgLaunchVoiceCallEvent
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgVoiceCallView
import com.zalnerex.response.business.session.bean.VoiceCallMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.util.GsonUtil

import org.greenrobot.eventbus.EventBus

open class ChatMsgVoiceCallViewBinder(override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null)
    : ChatMsgBaseViewBinder<ChatMsgVoiceCallViewBinder.ViewHolder>(menuItemClickListener) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatMsgVoiceCallView(parent.context, ChatBaseLayoutView.TYPE_SEND))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        super.onBindViewHolder(holder, item)
        val bean = GsonUtil.fromJson(VoiceCallMsgBean::class.java, item.content)
        val isFromMe = isFromMe(item)
        // The icon goes on the right of the text for own calls and on the left for received ones.
        if (isFromMe) {
            holder.tv_chat_text_content.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chat_voice_call, 0)
        } else {
            holder.tv_chat_text_content.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_voice_call, 0, 0, 0)
        }

        // The same status is worded differently for the two sides. For example, REJECT shows
        // "对方已拒绝" to the sender but "已拒绝" to the receiver. An unlisted or null status leaves the
        // text empty.
        holder.tv_chat_text_content.text =
            when (bean.status) {
                VoiceCallMsgBean.VoiceCallStatus.CANCEL -> {
                    if (isFromMe) "已取消" else "对方已取消"
                }
                VoiceCallMsgBean.VoiceCallStatus.REJECT -> {
                    if (isFromMe) "对方已拒绝" else "已拒绝"
                }
                VoiceCallMsgBean.VoiceCallStatus.FINISH -> {
                    // A zero duration shows the plain end text with no length appended.
                    if (bean.duration == 0L) "通话结束" else {
                        "通话时长 ${TimeUtils.getDuration(bean.duration)}"
                    }
                }
                VoiceCallMsgBean.VoiceCallStatus.BUSY -> {
                    if (isFromMe) "对方忙" else "已忽略"
                }
                VoiceCallMsgBean.VoiceCallStatus.TIME_OUT -> {
                    if (isFromMe) "对方无应答" else "未接听"
                }
                else -> {
                    ""
                }
            }

        // Every call record posts the launch event on tap, whatever its status. Setting the
        // listener on each bind replaces the one from the holder's previous item.
        holder.msg_content_container.setOnClickListener {
            EventBus.getDefault().post(ChatMsgLaunchVoiceCallEvent(item))
        }
    }

    class ViewHolder(itemView: View) : ChatMsgBaseViewBinder.ViewHolder(itemView) {
        val tv_chat_text_content: TextView = itemView.findViewById(R.id.tv_chat_text_content)
    }
}
