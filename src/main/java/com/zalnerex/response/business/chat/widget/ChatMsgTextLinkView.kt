/*
 * Inflates layout_chat_msg_text_link as a chat message's content view and forwards the
 * constructor's base layout type to ChatBaseLayoutView unchanged.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R

/**
 * 文本链接消息
 */
class ChatMsgTextLinkView @JvmOverloads constructor(
        context: Context,
        baseLayoutType: Int
) : ChatBaseLayoutView(context, baseLayoutType) {

    override fun createChildView(context: Context, parent: ViewGroup): View {
        AppMethodBeat.i(2602)
        // Because attachToRoot is false, the view is returned unattached: parent only supplies
        // layout params, and attaching it is left to the caller.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_text_link, parent, false)
        AppMethodBeat.o(2602)
        return view
    }

}
