/*
 * Binds plain text messages in the regular sending layout. It reuses ChatMsgTextViewBinder's
 * binding and differs only in building a ChatMsgTextView with TYPE_SEND_REGULAR. The defaults turn
 * read-status checking off and allow changes to the send time.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgTextView

/**
 * 文本
 *
 */
class ChatMsgTextRegularViewBinder @JvmOverloads constructor(override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null, override val isNeedCheckReadStatus: Boolean = false, override val canModifyMsgSendTime: Boolean = true) : ChatMsgTextViewBinder(menuItemClickListener) {

    /**
     * The view is built in code rather than inflated, and only the parent's context is used.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        AppMethodBeat.i(2900)
        val viewHolder = ViewHolder(ChatMsgTextView(parent.context, ChatBaseLayoutView.TYPE_SEND_REGULAR))
        AppMethodBeat.o(2900)
        return viewHolder
    }

}
