/*
 * Inflates layout_chat_msg_style2 as the content view of a chat message cell and passes the
 * caller's base layout type through to ChatBaseLayoutView.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R

/**
 * 样式2消息
 */
class ChatMsgStyle2View @JvmOverloads constructor(
        context: Context,
        baseLayoutType: Int
) : ChatBaseLayoutView(context, baseLayoutType) {

    override fun createChildView(context: Context, parent: ViewGroup): View {
        // The i and o calls use the same id and must stay paired around the body.
        AppMethodBeat.i(2583)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_style2, parent, false)
        AppMethodBeat.o(2583)
        return view
    }

}
