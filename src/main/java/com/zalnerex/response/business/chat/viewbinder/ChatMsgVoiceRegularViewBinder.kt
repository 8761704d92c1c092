package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalnerex.response.business.chat.widget.ChatMsgVoiceRegularView

/**
 *   语音消息
 */
open class ChatMsgVoiceRegularViewBinder(
    private val menuItemClickListener: ChatMenuItemClickListener? = null,
    private val isNeedCheckReadStatus: Boolean = false,//是否需要 检查消息的已读状态
    private val canModifyMsgSendTime: Boolean = true, //是否允许 长按消息信息 修改时间
): ChatMsgVoiceViewBinder(menuItemClickListener) {

    /**
     * Only the listener reaches the parent constructor, so these overrides supply this class's own
     * flag values.
     */
    override fun getMenuItemClickListener(): ChatMenuItemClickListener? = menuItemClickListener
    override fun isNeedCheckReadStatus(): Boolean = isNeedCheckReadStatus

    override fun getCanModifyMsgSendTime(): Boolean = canModifyMsgSendTime

    /**
     * All binding and playback logic is inherited; only the item view differs.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatMsgVoiceRegularView(parent.context))
    }
}
