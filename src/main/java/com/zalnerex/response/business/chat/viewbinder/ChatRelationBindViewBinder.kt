/*
 * Binds relation-binding system messages in a chat list: the content is decoded twice, first as a
 * CompoundMsgBean and then its inner content as a ChatRelationBindBean, whose text is a format
 * string filled with name. A time header is shown when the message starts a new time bucket
 * compared with the nearest earlier message that is not deleted.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.entity.resp.ChatRelationBindBean
import com.zalnerex.response.business.session.bean.CompoundMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.StringUtils

/**
 *   系统消息
 */
open class ChatRelationBindViewBinder(val name: String) :
    ItemViewBinder<ChatMsg, ChatRelationBindViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(com.zalnerex.response.R.layout.item_chat_relation_bind, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        onBindTimeText(holder, item)

        if (item.content.isNotEmpty()) {
            // If a decode step or the inner content gives null, tv_message is not set and keeps
            // its earlier text.
            val bean = GsonUtil.fromJson(item.content, CompoundMsgBean::class.java)
            bean?.let {
                val chatSysBean = GsonUtil.fromJson(ChatRelationBindBean::class.java, it.content)

                chatSysBean?.let { msg ->
                    msg.content?.let { content ->
                        holder.tv_message.text = String.format(content, name)
                    }
                }
            }
        }
    }

    /**
     * 设置消息的发送时间
     */
    private fun onBindTimeText(holder: ViewHolder, item: ChatMsg) {
        val curTime = item.sortTime

        val prevMsg = getPrevMsg(holder.bindingAdapterPosition)

        // Times are compared by integer division into MSG_DURATION buckets: with a duration of 5,
        // sort times 12 and 14 both give 2 and the header hides, while 14 and 15 give 2 and 3 and
        // it shows.
        val isShowTime = prevMsg == null || (curTime / ChatMsgBaseViewBinder.MSG_DURATION != prevMsg.sortTime / ChatMsgBaseViewBinder.MSG_DURATION)

        holder.text_time.visibility = if (isShowTime) View.VISIBLE else View.GONE

        holder.text_time.text = StringUtils.formatMsgTime(curTime)
    }

    open fun getPrevMsg(position: Int): ChatMsg? {
        // Positions 0 and 1 get no previous message, so their header always shows; rows marked
        // "DELETED" are skipped recursively, and the cast requires the earlier item to be a
        // ChatMsg.
        if (position > 1) {
            val localMessage = this.adapterItems[position - 1] as ChatMsg
            return if ("DELETED" == localMessage.msgRevokeStatus) {
                getPrevMsg(position - 1)
            } else localMessage
        }

        return null
    }

    open class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val tv_message: TextView = itemView.findViewById(com.zalnerex.agora.R.id.tv_message)
        val text_time: TextView = itemView.findViewById(R.id.text_time)
    }
}
