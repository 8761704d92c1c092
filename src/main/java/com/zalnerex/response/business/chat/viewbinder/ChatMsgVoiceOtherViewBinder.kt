package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalnerex.response.business.chat.widget.ChatMsgVoiceOtherView
import com.zalnerex.response.db.bean.ChatMsg

/**
 * Binder for received voice messages. It adds an unread marker on top of the parent's voice
 * binding.
 */
open class ChatMsgVoiceOtherViewBinder(
    override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
    override val isNeedCheckReadStatus: Boolean = false,
    override val canModifyMsgSendTime: Boolean = true
) : ChatMsgVoiceViewBinder(menuItemClickListener) {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ChatMsgVoiceViewBinder.ViewHolder {
        return ChatMsgVoiceViewBinder.ViewHolder(ChatMsgVoiceOtherView(parent.context))
    }

    override fun onBindViewHolder(
        holder: ChatMsgVoiceViewBinder.ViewHolder,
        item: ChatMsg
    ) {
        super.onBindViewHolder(holder, item)
        // The marker view is nullable, so a layout without it simply skips this step.
        holder.iv_voice_unread?.visibility = if (item.isRead) View.GONE else View.VISIBLE
    }

    override fun onBindViewHolder(
        holder: ChatMsgVoiceViewBinder.ViewHolder,
        item: ChatMsg,
        payloads: List<Any>
    ) {
        // Any non-empty payload is treated as a read-state change. Only the marker is refreshed,
        // avoiding a full rebind of the voice view.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            holder.iv_voice_unread?.visibility = if (item.isRead) View.GONE else View.VISIBLE
        }
    }
}
