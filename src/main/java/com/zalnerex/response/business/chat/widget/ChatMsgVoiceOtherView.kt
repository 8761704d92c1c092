/*
 * Inflates layout_chat_msg_voice_other as a voice message's content view and keeps its tvVoiceLen.
 * The constructor fixes the base layout type to TYPE_RECEIVE instead of taking one.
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
 * 语音消息
 */
class ChatMsgVoiceOtherView @JvmOverloads constructor(
        context: Context
) : ChatBaseLayoutView(context, ChatBaseLayoutView.TYPE_RECEIVE) {

    /**
     * Set from the inflated view in createChildView and null before that call.
     */
    private var tvVoiceLen: TextView? = null

    override fun createChildView(context: Context, parent: ViewGroup): View {
        AppMethodBeat.i(2573)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_voice_other, parent, false)
        tvVoiceLen = view.findViewById<TextView>(R.id.tvVoiceLen)
        AppMethodBeat.o(2573)
        return view
    }

}
