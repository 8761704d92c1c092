/*
 * Binds plain text messages received from the other side. All binding comes from
 * ChatMsgTextViewBinder, and only the created view differs: a ChatMsgTextView in the receive
 * layout. The defaults turn read-status checking off and allow changes to the send time.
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
class ChatMsgTextOtherViewBinder @JvmOverloads constructor(override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null, override val isNeedCheckReadStatus: Boolean = false, override val canModifyMsgSendTime: Boolean = true) : ChatMsgTextViewBinder(menuItemClickListener) {

    /**
     * A new view is built in code on each call, and only the parent's context is used.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        AppMethodBeat.i(2798)
        val viewHolder = ViewHolder(ChatMsgTextView(parent.context, ChatBaseLayoutView.TYPE_RECEIVE))
        AppMethodBeat.o(2798)
        return viewHolder
    }

}
