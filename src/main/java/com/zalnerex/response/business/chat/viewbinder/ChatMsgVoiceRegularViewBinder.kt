/*
 * Voice message binder that keeps all binding, playback and width logic of ChatMsgVoiceViewBinder
 * and only builds each row from ChatMsgVoiceRegularView instead; the three constructor values
 * reach the base through property overrides, and only the listener goes to the base constructor.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalnerex.response.business.chat.widget.ChatMsgVoiceRegularView

/**
 *   语音消息
 */
open class ChatMsgVoiceRegularViewBinder(
    menuItemClickListener: ChatMenuItemClickListener? = null,
    isNeedCheckReadStatus: Boolean = false,//是否需要 检查消息的已读状态
    canModifyMsgSendTime: Boolean = true, //是否允许 长按消息信息 修改时间
): ChatMsgVoiceViewBinder(menuItemClickListener) {

    override val menuItemClickListener: ChatMenuItemClickListener? = menuItemClickListener
    override val isNeedCheckReadStatus: Boolean = isNeedCheckReadStatus

    override val canModifyMsgSendTime: Boolean = canModifyMsgSendTime

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatMsgVoiceRegularView(parent.context))
    }
}
