/*
 * Inflates layout_chat_msg_voice as a voice message's content view, with the base layout type
 * fixed to TYPE_SEND, and keeps its tvVoiceLen and ivVoiceAnim children.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R

/**
 * 语音消息
 */
class ChatMsgVoiceView @JvmOverloads constructor(
        context: Context
) : ChatBaseLayoutView(context, ChatBaseLayoutView.TYPE_SEND) {

    /**
     * Both references stay null until createChildView runs, and each call reassigns them from the
     * newly inflated view.
     */
    private var tvVoiceLen: TextView? = null
    private var ivVoiceAnim: ImageView? = null

    override fun createChildView(context: Context, parent: ViewGroup): View {
        AppMethodBeat.i(2592)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_voice, parent, false)
        tvVoiceLen = view.findViewById<TextView>(R.id.tvVoiceLen)
        ivVoiceAnim = view.findViewById<ImageView>(R.id.ivVoiceAnim)
        AppMethodBeat.o(2592)
        return view
    }

}
