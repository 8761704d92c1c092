package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalnerex.response.business.chat.widget.ChatMsgResView

/**
 *@description 普通响应在别人的侧边的视图
 */
class ChatMsgResOtherViewBinder(
    private val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
    private val isNeedCheckReadStatus: Boolean = false,
    private val canModifyMsgSendTime: Boolean = true
) : ChatMsgResViewBinder(menuItemClickListener) {

    /**
     * The two flags reach the superclass only through these overrides; only the listener is also
     * passed to its constructor.
     */
    override fun getMenuItemClickListener(): ChatMsgBaseViewBinder.ChatMenuItemClickListener? {
        return menuItemClickListener
    }

    override fun isNeedCheckReadStatus(): Boolean {
        return isNeedCheckReadStatus
    }

    override fun getCanModifyMsgSendTime(): Boolean {
        return canModifyMsgSendTime
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChatMsgResViewBinder.ViewHolder {
        // The view is built in code, not inflated, so the inflater goes unused; only the 1 passed
        // here differs from ChatMsgResRegularViewBinder.
        return ChatMsgResViewBinder.ViewHolder(ChatMsgResView(parent.context, 1))
    }
}
