/*
 * Builds the plain-text message cell. createChildView inflates layout_chat_msg_text and keeps its
 * tv_chat_text_content reference, while createQuoteView inflates layout_quote as a separate view.
 * Both inflate against the given parent without attaching to it.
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
 * 纯文本消息
 */
class ChatMsgTextView @JvmOverloads constructor(
        context: Context,
        baseLayoutType: Int
) : ChatBaseLayoutView(context, baseLayoutType) {

    /**
     * Stays null until createChildView runs, and is replaced each time it runs.
     */
    private var tv_chat_text_content: TextView? = null

    override fun createChildView(context: Context, parent: ViewGroup): View {
        AppMethodBeat.i(2618)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_text, parent, false)
        tv_chat_text_content = view.findViewById(R.id.tv_chat_text_content)
        AppMethodBeat.o(2618)
        return view
    }

    override fun createQuoteView(context: Context, parent: ViewGroup): View {
        AppMethodBeat.i(2624)
        // Unlike the content view, no reference to the quote view is kept.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_quote, parent, false)
        AppMethodBeat.o(2624)
        return view
    }

}
