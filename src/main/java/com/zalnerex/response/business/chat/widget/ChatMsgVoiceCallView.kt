/*
 * Inflates layout_chat_msg_voice_call as a chat message's content view and keeps a reference to
 * its tv_chat_text_content text view, forwarding the base layout type to ChatBaseLayoutView.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R

/**
 * 语音通话消息
 */
class ChatMsgVoiceCallView @JvmOverloads constructor(
        context: Context,
        baseLayoutType: Int
) : ChatBaseLayoutView(context, baseLayoutType) {

    /**
     * Null until createChildView runs, and each call overwrites it with the child of the newly
     * inflated view.
     */
    private var tv_chat_text_content: TextView? = null

    override fun createChildView(context: Context, parent: ViewGroup): View {
        AppMethodBeat.i(2564)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_voice_call, parent, false)
        tv_chat_text_content = view.findViewById(R.id.tv_chat_text_content)
        AppMethodBeat.o(2564)
        return view
    }

}
