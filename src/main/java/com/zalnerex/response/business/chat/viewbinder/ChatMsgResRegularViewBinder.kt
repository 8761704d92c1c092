/*
 * Binds a regular response message on the user's own side of the chat. Binding comes from
 * ChatMsgResViewBinder, and this class changes only the view it creates and the three settings
 * passed to the constructor.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgResView

/**
 *@description 普通响应在自己的侧边的视图
 */
class ChatMsgResRegularViewBinder(
    menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
    isNeedCheckReadStatus: Boolean = false,
    canModifyMsgSendTime: Boolean = true
) : ChatMsgResViewBinder(menuItemClickListener) {

    /**
     * Each override returns the constructor value, so the base binder reads this instance's
     * settings.
     */
    override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = menuItemClickListener

    override val isNeedCheckReadStatus: Boolean = isNeedCheckReadStatus

    override val canModifyMsgSendTime: Boolean = canModifyMsgSendTime

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChatMsgResViewBinder.ViewHolder {
        // The view is built in code with the regular send layout type, so the inflater is not
        // used.
        return ChatMsgResViewBinder.ViewHolder(ChatMsgResView(parent.context, ChatBaseLayoutView.TYPE_SEND_REGULAR))
    }
}
