/*
 * Binds "MODE" chat messages whose template data is a ModeMsgStyle2, which holds a title, a list
 * of Line entries, an optional link row and the sender name. onBindViewHolder runs the base
 * binding, then parses the content JSON into a TemplateMsgBean and its data into a ModeMsgStyle2.
 * It then passes the lines to the holder's own adapter through setData, where a nested vertical
 * RecyclerView shows them. Link taps go to the LinkClickListener passed to the constructor.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.zalnerex.response.business.chat.adapter.MsgModeStyleLinesAdapter
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgStyle2View
import com.zalnerex.response.business.session.bean.Line
import com.zalnerex.response.business.session.bean.ModeMsgStyle2
import com.zalnerex.response.business.session.bean.TemplateMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.util.GsonUtil
import com.yzy.http.R

class ChatMsgStyle2ViewBinder(val linkClickListener: LinkClickListener)
    : ChatMsgBaseViewBinder<ChatMsgStyle2ViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatMsgStyle2View(parent.context, ChatBaseLayoutView.TYPE_RECEIVE))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        super.onBindViewHolder(holder, item)
        if (item.type == "MODE") {
            val params = holder.msg_content_container.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.msg_content_container.layoutParams = params
            val msgBean = GsonUtil.fromJson(TemplateMsgBean::class.java, item.content)
            // modeMsg is null when either parse yields nothing, so a non-null modeMsg also means
            // msgBean was parsed.
            val modeMsg = if (msgBean == null) null else GsonUtil.fromJson(ModeMsgStyle2::class.java, msgBean.data)
            // The title is written even when parsing fails, which clears any text left from a
            // previous message.
            holder.tv_title.text = modeMsg?.title ?: ""
            if (modeMsg != null) {
                // A null or empty lines list becomes emptyList(), so the nested list always gets a
                // non-null value.
                holder.setData(if (modeMsg.lines.isNullOrEmpty()) emptyList() else modeMsg.lines!!)
                val linkUrl = modeMsg.link
                if (!TextUtils.isEmpty(linkUrl)) {
                    holder.divider_line.visibility = View.VISIBLE
                    holder.tv_link.visibility = View.VISIBLE
                    holder.tv_link.text = if (modeMsg.linkName.isNullOrEmpty()) "查看详情>" else modeMsg.linkName
                    // This replaces any listener from an earlier bind of this recycled holder and
                    // captures the current link, which is non-empty in this branch.
                    holder.tv_link.setOnClickListener {
                        this.linkClickListener?.onClick(it, modeMsg.link!!)
                    }
                } else {
                    holder.divider_line.visibility = View.GONE
                    holder.tv_link.visibility = View.GONE
                }
                holder.tv_name.text = msgBean.name ?: ""
                holder.tv_name.visibility = if (msgBean.name.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                // With no parsed template, the nested list is emptied so rows from an earlier
                // message do not stay visible.
                holder.setData(emptyList())
            }
        }
    }

    class ViewHolder(itemView: View) : ChatMsgBaseViewBinder.ViewHolder(itemView) {
        /**
         * Each holder owns its own adapter, so different message rows never share line data.
         */
        val adapter = MsgModeStyleLinesAdapter()
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val rv_lines: RecyclerView = itemView.findViewById(com.zalnerex.response.R.id.rv_lines)
        val divider_line: View = itemView.findViewById(com.zalnerex.response.R.id.divider_line)
        val tv_link: TextView = itemView.findViewById(com.zalnerex.response.R.id.tv_link)
        val tv_name: TextView = itemView.findViewById(com.xh.letterpar.R.id.tv_name)

        init {
            val layoutManager = LinearLayoutManager(itemView.context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            rv_lines.layoutManager = layoutManager
            // The snap helper makes scrolling in the nested list settle on a centred row.
            LinearSnapHelper().attachToRecyclerView(rv_lines)
            rv_lines.adapter = adapter

        }

        fun setData(lines: List<Line>) {
            adapter.setPosts(lines)
            // The whole nested list is refreshed because the new lines may differ in count and
            // content from the message shown before.
            adapter.notifyDataSetChanged()
        }
    }

    interface LinkClickListener {
        fun onClick(view: View, link: String)
    }

}
