/*
 * Shows a list of Line items, one row each, as an optional subtitle label followed by the content
 * text. setPosts only replaces the list and sends no notify call, so the caller has to refresh the
 * adapter afterwards for the rows to change.
 */
package com.zalnerex.response.business.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnerex.response.R
import com.zalnerex.response.business.session.bean.Line

class MsgModeStyleLinesAdapter : RecyclerView.Adapter<MsgModeStyleLinesAdapter.ViewHolder>() {

    private var lines: List<Line> = emptyList()

    fun setPosts(lines: List<Line>) {
        this.lines = lines
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_chat_msg_style2_line, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = lines[position]
        // A null or empty subTitle hides the label with GONE so it takes no space. The else branch
        // sets VISIBLE again because a recycled holder may still be hidden from an earlier row.
        if (bean.subTitle.isNullOrEmpty()) {
            holder.tv_subTitle.visibility = View.GONE
        } else {
            holder.tv_subTitle.visibility = View.VISIBLE
            // For example, a subTitle of "Time" is shown as "Time：" with a full-width colon.
            holder.tv_subTitle.text = bean.subTitle + "："
        }
        holder.tv_content.text = bean.content
    }

    override fun getItemCount(): Int {
        return lines.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_subTitle: TextView = itemView.findViewById(R.id.tv_subTitle)
        var tv_content: TextView = itemView.findViewById(R.id.tv_content)
    }

}
