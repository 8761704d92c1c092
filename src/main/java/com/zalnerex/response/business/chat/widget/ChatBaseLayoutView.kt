/*
 * Base view for one chat message bubble. During construction it inflates a frame layout chosen by
 * baseType into itself. It then asks the subclass for the main content view and, optionally, a
 * quote view. Each subclass only has to supply createChildView.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.zalnerex.response.R

abstract class ChatBaseLayoutView(context: Context, val baseType: Int) : LinearLayout(context) {

    companion object {
        //消息框类型：收到的消息
        const val TYPE_RECEIVE = 1
        //消息框类型：自己发出的消息
        const val TYPE_SEND = 0
        //消息框类型：普通用户发送的消息
        const val TYPE_SEND_REGULAR = 2
    }

    private var include_msg_time: FrameLayout? = null
    private var msg_container: RelativeLayout? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // TYPE_SEND and any unrecognised value both fall through to the default layout.
        inflate(context, when (baseType) {
            TYPE_RECEIVE -> R.layout.item_list_chat_message_base_other
            TYPE_SEND_REGULAR -> R.layout.item_list_chat_message_base_regular
            else -> R.layout.item_list_chat_message_base
        }, this)
        include_msg_time = findViewById(R.id.include_msg_time)
        msg_container = findViewById(R.id.msg_container)

        //主要内容区
        val msgContentContainer: FrameLayout = findViewById(R.id.msg_content_container)
        // This is called from the init block, during superclass construction, so an override runs
        // before the subclass's own properties are initialised.
        createChildView(context, msgContentContainer)?.let {
            msgContentContainer.addView(it)
        }

        //引用文字框
        val quoteContainer: FrameLayout = findViewById(R.id.fl_quote)
        // With the default null from createQuoteView, the quote frame is hidden rather than left
        // empty.
        createQuoteView(context, quoteContainer)?.let {
            quoteContainer.visibility = View.VISIBLE
            quoteContainer.addView(it)
        } ?: run {
            quoteContainer.visibility = View.GONE
        }

    }

    /** 创建子view */
    protected abstract fun createChildView(context: Context, parent: ViewGroup): View?

    /**
     * 创建引用文字View
     */
    open fun createQuoteView(context: Context, parent: ViewGroup): View? =
            null

}
