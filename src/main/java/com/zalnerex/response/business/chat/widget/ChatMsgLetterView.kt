/*
 * Chat bubble that fills its content area with the letter layout; sender or receiver framing comes
 * from baseLayoutType.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnerex.response.R

/**
 * 聊天功能，消息展示为文本类型
 */
class ChatMsgLetterView(context: Context, baseLayoutType: Int) : ChatBaseLayoutView(context, baseLayoutType) {

    /**
     * 创建子view
     */
    override fun createChildView(context: Context, parent: ViewGroup): View? {
        // Inflated against parent for layout params but not attached; the base class adds it.
        return LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_letter, parent, false)
    }

}
