/*
 * Shows letter messages in the received layout: holders get a ChatMsgLetterView built with
 * TYPE_RECEIVE, and once the inherited binding has run, the letter icon is set to
 * ic_letter_from_children.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgLetterView
import com.zalnerex.response.db.bean.ChatMsg

/**
 *
 * 信件消息
 *
 */
open class ChatMsgLetterOtherViewBinder(
    menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
    override val isNeedCheckReadStatus: Boolean = false,
    override val canModifyMsgSendTime: Boolean = true
) : ChatMsgLetterViewBinder(menuItemClickListener) {

    /**
     * Backs this class's override with the constructor argument, which is also passed to the
     * superclass.
     */
    override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = menuItemClickListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChatMsgLetterViewBinder.ViewHolder {
        AppMethodBeat.i(2712)
        return ChatMsgLetterViewBinder.ViewHolder(ChatMsgLetterView(parent.context, ChatBaseLayoutView.TYPE_RECEIVE)).also {
            AppMethodBeat.o(2712)
        }
    }

    override fun onBindViewHolder(holder: ChatMsgLetterViewBinder.ViewHolder, item: ChatMsg) {
        AppMethodBeat.i(2716)
        // Runs first, so the icon set on the next line overrides any image the inherited bind
        // gives iv_letter.
        super.onBindViewHolder(holder, item)
        holder.iv_letter.setImageResource(R.drawable.ic_letter_from_children)
        AppMethodBeat.o(2716)
    }
}
