/*
 * Draws a group-chat row from a SessionGroupBean and opens the chat screen when it is tapped.
 * Binding sets the name, the member count and the group avatar, and hides the row when isShow is
 * false. A tap goes straight to ChatDetailActivity.launch with the group's id and name.
 */
package com.zalnerex.response.contact.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.contact.bean.SessionGroupBean
import com.zalnerex.response.dialog.CommonItemClickCallBack

/**
 * 功能：群聊组item
 */
class SessionGroupBinder(val callback: CommonItemClickCallBack<SessionGroupBean>? = null) :
    ItemViewBinder<SessionGroupBean, SessionGroupBinder.ClassViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ClassViewHolder {
        return ClassViewHolder(
            inflater.inflate(
                R.layout.item_contact_session_group,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ClassViewHolder, item: SessionGroupBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text =
            item.name
        // A memberCnt of 12 shows as "12人".
        holder.itemView.findViewById<TextView>(R.id.tv_count).text =
            "${item.memberCnt}人"
        //加载群聊组头像
        AvatarUtil.setGroupAvatar(holder.itemView.findViewById<FrameLayout>(R.id.fl_icon), item.constantMap)
        //根据isShow控制显示或隐藏
        holder.itemView.visibility = if (item.isShow) View.VISIBLE else View.GONE
        // The id is passed as a string and the type as "GROUP". A null name becomes an empty
        // string, so launch always gets non-null text.
        holder.itemView.setOnClickListener {
            ChatDetailActivity.launch(
                it.context, item.id.toString(), "GROUP",
                item.name ?: ""
            )
        }
    }


    class ClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
