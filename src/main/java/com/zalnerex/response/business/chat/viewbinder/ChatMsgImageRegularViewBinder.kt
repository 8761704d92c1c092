/*
 * Binds image messages the same way as ChatMsgImageViewBinder, except that each holder's
 * ChatMsgImageView is built with ChatBaseLayoutView.TYPE_SEND_REGULAR instead of TYPE_SEND, and
 * binding is inherited unchanged.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgImageView

/**
 *
 * 图片消息
 *
 */
class ChatMsgImageRegularViewBinder(
    menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
    override val isNeedCheckReadStatus: Boolean = false,
    override val canModifyMsgSendTime: Boolean = true
) : ChatMsgImageViewBinder(menuItemClickListener) {

    /**
     * Backs this class's override with the constructor argument, which is also handed to the
     * superclass.
     */
    override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = menuItemClickListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChatMsgImageViewBinder.ViewHolder {
        AppMethodBeat.i(2879)
        return ChatMsgImageViewBinder.ViewHolder(ChatMsgImageView(parent.context, ChatBaseLayoutView.TYPE_SEND_REGULAR)).also {
            AppMethodBeat.o(2879)
        }
    }
}
