/*
 * Chat bubble that fills its content area with the style1 layout and leaves the quote frame
 * hidden.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnerex.response.R

class ChatMsgStyle1View(context: Context, baseLayoutType: Int) : ChatBaseLayoutView(context, baseLayoutType) {

    /**
     * 创建子view
     */
    override fun createChildView(context: Context, parent: ViewGroup): View? {
        // Inflated against parent for layout params but not attached; the base class adds it.
        return LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_style1, parent, false)
    }


}
