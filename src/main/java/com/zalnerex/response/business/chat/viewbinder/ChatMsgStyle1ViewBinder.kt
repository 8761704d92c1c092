/*
 * Binds chat messages of type "MODE" to a received-side card. onCreateViewHolder builds a
 * ChatMsgStyle1View. onBindViewHolder runs the base binding, then parses the message content as a
 * TemplateMsgBean and that bean's data string as a ModeMsgStyle1. It then fills the text, date,
 * sender name and an optional link row. Link taps are forwarded to the lambda given to the
 * constructor.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgStyle1View
import com.zalnerex.response.business.session.bean.ModeMsgStyle1
import com.zalnerex.response.business.session.bean.TemplateMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.util.GsonUtil
import com.yzy.http.R

/**
 * linkClickListener receives the tapped view and the link string, and is only invoked from the
 * link row set up in onBindViewHolder.
 */
class ChatMsgStyle1ViewBinder(val linkClickListener: (View, String) -> Unit)
    : ChatMsgBaseViewBinder<ChatMsgStyle1ViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatMsgStyle1View(parent.context, ChatBaseLayoutView.TYPE_RECEIVE))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        super.onBindViewHolder(holder, item)
        // Other message types get only the base binding.
        if (item.type == "MODE") {
            // The card is stretched to the full row width, and the params are assigned back so the
            // view applies the change.
            val params = holder.msg_content_container.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.msg_content_container.layoutParams = params
            //组合数据
            val msgBean = GsonUtil.fromJson(TemplateMsgBean::class.java, item.content)
            // The payload is parsed in two steps, and the fields below are filled only when both
            // parses yield an object.
            val modeMsg = msgBean?.let { GsonUtil.fromJson(ModeMsgStyle1::class.java, it.data) }
            if (msgBean != null && modeMsg != null) {
                holder.tv_content.text = modeMsg.content ?: ""
                holder.tv_date.text = modeMsg.date ?: ""
                // A missing or empty date or name hides its view rather than leaving a blank line.
                holder.tv_date.visibility = if (modeMsg.date.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.tv_name.text = msgBean.name ?: ""
                holder.tv_name.visibility = if (msgBean.name.isNullOrEmpty()) View.GONE else View.VISIBLE
                val linkUrl = modeMsg.link
                if (!TextUtils.isEmpty(linkUrl)) {
                    holder.divider_line.visibility = View.VISIBLE
                    holder.tv_link.visibility = View.VISIBLE
                    // If a link is set but linkName is null or empty, the fixed default label is
                    // shown.
                    holder.tv_link.text = if (modeMsg.linkName.isNullOrEmpty()) "查看详情>" else modeMsg.linkName
                    // Setting the listener on each bind replaces the one left by the message this
                    // recycled holder showed before, and captures this message's link.
                    holder.tv_link.setOnClickListener {
                        this.linkClickListener?.invoke(it, modeMsg.link!!)
                    }
                } else {
                    holder.divider_line.visibility = View.GONE
                    holder.tv_link.visibility = View.GONE
                }
            }
        }
    }

    class ViewHolder(itemView: View) : ChatMsgBaseViewBinder.ViewHolder(itemView) {
        val tv_content: TextView = itemView.findViewById(R.id.tv_content)
        val tv_date: TextView = itemView.findViewById(R.id.tv_date)
        val tv_name: TextView = itemView.findViewById(com.xh.letterpar.R.id.tv_name)
        val divider_line: View = itemView.findViewById(com.zalnerex.response.R.id.divider_line)
        val tv_link: TextView = itemView.findViewById(com.zalnerex.response.R.id.tv_link)
    }

}
