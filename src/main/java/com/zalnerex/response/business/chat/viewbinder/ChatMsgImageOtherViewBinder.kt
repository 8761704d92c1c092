/*
 * Image message binder for received messages. Only the view created for each holder differs from
 * the parent's. The constructor defaults set isNeedCheckReadStatus false and canModifyMsgSendTime
 * true, and only the menu listener goes to the parent.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup


import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgImageView

class ChatMsgImageOtherViewBinder(override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
                                  override val isNeedCheckReadStatus: Boolean = false,
                                  override val canModifyMsgSendTime: Boolean = true) : ChatMsgImageViewBinder(menuItemClickListener) {


    /**
     * Wraps a ChatMsgImageView built in TYPE_RECEIVE mode in the parent's ViewHolder type.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChatMsgImageViewBinder.ViewHolder {
        return ChatMsgImageViewBinder.ViewHolder(ChatMsgImageView(parent.context, ChatBaseLayoutView.TYPE_RECEIVE))
    }
}
