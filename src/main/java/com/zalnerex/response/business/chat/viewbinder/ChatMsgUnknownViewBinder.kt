package com.zalnerex.response.business.chat.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalnerex.response.R
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgUnknownView
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg

/**
 * Fallback binder for message types without a dedicated view. Note messages get a fixed hint
 * pointing elsewhere instead of their content; any other type shows the unsupported-type text.
 */
open class ChatMsgUnknownViewBinder(
    override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
    override val isNeedCheckReadStatus: Boolean = false
) : ChatMsgBaseViewBinder<ChatMsgUnknownViewBinder.ViewHolder>(menuItemClickListener) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatMsgUnknownView(parent.context, ChatBaseLayoutView.TYPE_SEND))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        super.onBindViewHolder(holder, item)
        holder.tv_chat_text_content.text = if (TextUtils.equals(
                item.type,
                "SINGLE_NOTE"
            ) || TextUtils.equals(item.type, "GROUP_NOTE")
        ) {
            val fromId = item.fromId
            val currentUserId = LoginManagerUtils.getUserId()
            // A null current user id never matches, so the note is then always worded as received
            // rather than sent.
            if (currentUserId != null && fromId == currentUserId) {
                "你发送的便签消息，请在平板响应中查看"
            } else {
                "你有1条新便签消息，请在平板响应中查看"
            }
        } else {
            "[该消息类型不支持]"
        }
    }

    class ViewHolder(itemView: View) : ChatMsgBaseViewBinder.ViewHolder(itemView) {
        val tv_chat_text_content: TextView = itemView.findViewById(R.id.tv_chat_text_content)
    }
}
