package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgVoiceCallView

open class ChatMsgVoiceCallOtherViewBinder(override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null)
    : ChatMsgVoiceCallViewBinder(menuItemClickListener) {

    /**
     * Only the view construction differs: it passes 1 where the parent passes 0, and it reuses the
     * parent's ViewHolder and binding.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChatMsgVoiceCallViewBinder.ViewHolder {
        return ChatMsgVoiceCallViewBinder.ViewHolder(ChatMsgVoiceCallView(parent.context, ChatBaseLayoutView.TYPE_RECEIVE))
    }
}
