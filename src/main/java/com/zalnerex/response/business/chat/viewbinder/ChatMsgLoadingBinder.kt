/*
 * Shows a placeholder row in the chat list: the layout_chat_msg_loading view is inflated without
 * attaching it to the parent, and the bound ChatMsg is ignored.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.db.bean.ChatMsg

class ChatMsgLoadingBinder : ItemViewBinder<ChatMsg, ChatMsgLoadingBinder.ViewHolder>() {
    /**
     * Nothing to bind, because the row looks the same for every item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_chat_msg_loading, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
