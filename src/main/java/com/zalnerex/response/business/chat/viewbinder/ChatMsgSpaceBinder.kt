/*
 * Gives a ChatMsg a list position that shows only an empty Space view, with no message content
 * drawn.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.db.bean.ChatMsg

class ChatMsgSpaceBinder : ItemViewBinder<ChatMsg, ChatMsgSpaceBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(Space(parent.context))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * There is nothing to bind, because a Space view holds no message data.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {

    }
}
