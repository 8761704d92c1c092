/*
 * Shows each group-send entry as a chat-style row with the group's name and a member-based avatar,
 * and opens that group's chat in notice mode when the row is tapped. onCreateDefViewHolder
 * inflates the row and wraps it in the nested ViewHolder, which looks up every child view once.
 * convert then fills those cached views for each bound GroupSendBean. The row's swipe menu is
 * always turned off.
 */
package com.zalnerex.response.groupsend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.groupsend.bean.GroupSendBean
import com.zalnerex.response.util.SessionAvatarUtil
import com.zalnerex.response.widget.SwipeMenuView

class GroupSendListFromContactAdapter : BaseQuickAdapter<GroupSendBean, GroupSendListFromContactAdapter.ViewHolder>(R.layout.item_list_group_send) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_group_send, null))
    }

    override fun convert(holder: ViewHolder, item: GroupSendBean) {
        // A temporary Session is built for each bind only so SessionAvatarUtil can draw the avatar
        // from the item's id-to-name map; the bean itself is never turned into a stored session
        // here.
        val session = Session()
        // "NOTICE" is the same menu type passed to ChatDetailActivity below, so the avatar and the
        // opened chat use the same mode.
        session.setGroupMenuType("NOTICE")
        session.setContactIdNameMap(item.idsName)
        SessionAvatarUtil.setAvatarUtil(session, holder.avatar, holder.groupAvatar, holder.itemView.context)
        holder.sessionName.text = item.name
        // Swiping is off for every row, so the swipe menu in the layout can't be opened from this
        // list.
        holder.swipeMenu.setSwipeMenuViewEnable(false)
        holder.itemView.setOnClickListener {
            // Opens the chat for item.groupId as a "GROUP" conversation titled with item.name, in
            // "NOTICE" mode.
            ChatDetailActivity.launch(it.context, item.groupId, "GROUP", item.name, null, false, false, "NOTICE")
        }
    }

    /**
     * Each view is looked up once when the row is inflated, so convert can reuse the references
     * when the row is rebound.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val swipeMenu: SwipeMenuView = itemView.findViewById(R.id.sv_top)
        val avatar: ImageView = itemView.findViewById(R.id.avatar)
        val groupAvatar: ConstraintLayout = itemView.findViewById(R.id.group_head_portrait_layout)
        val sessionName: TextView = itemView.findViewById(R.id.session_name)
        val chatSessionFlag: ImageView = itemView.findViewById(R.id.chat_session_flag)
        val chat_message_content: TextView = itemView.findViewById(R.id.chat_message_content)
        val chat_message_time: TextView = itemView.findViewById(R.id.chat_message_time)
        val iv_session_top: ImageView = itemView.findViewById(R.id.iv_session_top)
        val text_delete: TextView = itemView.findViewById(R.id.text_delete)
        val viewMask: View = itemView.findViewById(R.id.view_mask)
    }
}
