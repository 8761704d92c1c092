/*
 * Shows messages of unknown type in the regular sending layout. All binding is inherited from
 * ChatMsgUnknownViewBinder, and only the created view differs: a ChatMsgUnknownView with
 * TYPE_SEND_REGULAR. By default the menu listener is null and read-status checking is off.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgUnknownView

/**
 * 未知消息
 */
class ChatMsgUnknownRegularViewBinder @JvmOverloads constructor(override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null, override val isNeedCheckReadStatus: Boolean = false) : ChatMsgUnknownViewBinder(menuItemClickListener) {

    /**
     * A fresh view is built in code for each holder, and only the parent's context is used.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        AppMethodBeat.i(2686)
        val viewHolder = ViewHolder(ChatMsgUnknownView(context = parent.context, baseLayoutType = ChatBaseLayoutView.TYPE_SEND_REGULAR))
        AppMethodBeat.o(2686)
        return viewHolder
    }

}
