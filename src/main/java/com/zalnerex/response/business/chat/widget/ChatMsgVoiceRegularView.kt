/*
 * Inflates layout_chat_msg_voice_regular as a voice message's content view, with the base layout
 * type fixed to TYPE_SEND_REGULAR rather than passed by the caller.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R

/**
 *  语音消息
 */
class ChatMsgVoiceRegularView @JvmOverloads constructor(
        context: Context
) : ChatBaseLayoutView(context, ChatBaseLayoutView.TYPE_SEND_REGULAR) {

    override fun createChildView(context: Context, parent: ViewGroup): View {
        AppMethodBeat.i(2629)
        // This is an unattached inflate: parent gives layout params only, and no child views are
        // looked up.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_voice_regular, parent, false)
        AppMethodBeat.o(2629)
        return view
    }

}
