/*
 * Inflates layout_chat_msg_unknown as the content view of a chat message cell and forwards the
 * base layout type to ChatBaseLayoutView.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R

/**
 * 未知类型
 */
class ChatMsgUnknownView @JvmOverloads constructor(
        context: Context,
        baseLayoutType: Int
) : ChatBaseLayoutView(context, baseLayoutType) {

    override fun createChildView(context: Context, parent: ViewGroup): View {
        // Paired with AppMethodBeat.o using the same id, so both calls must stay around the
        // inflate.
        AppMethodBeat.i(2620)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_unknown, parent, false)
        AppMethodBeat.o(2620)
        return view
    }

}
