/*
 * Binds chat sessions to group-send list rows through a ViewHolder that looks up each row's views
 * once, at creation. convert fills in the avatar, name, last-message preview and time for a
 * Session. It shows a mask for sessions whose isTop is 1, keeps the swipe menu disabled and opens
 * ChatDetailActivity on tap. Rows are recycled, so both branches set the content view and no text
 * or drawable from a previous session remains.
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
import com.zalnerex.response.business.session.ChatMsgUtil
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.util.InputContentCacheUtil
import com.zalnerex.response.util.SessionAvatarUtil
import com.zalnerex.response.util.StringUtils
import com.zalnerex.response.widget.SwipeMenuView

class GroupSendListAdapter :
    BaseQuickAdapter<Session, GroupSendListAdapter.ViewHolder>(R.layout.item_list_group_send) {

    /**
     * Inflates the row against parent without attaching it, and returns the custom ViewHolder so
     * convert can use its typed fields.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_group_send, parent, false))
    }


    override fun convert(holder: ViewHolder, item: Session) {
        SessionAvatarUtil.setAvatarUtil(
            item,
            holder.avatar,
            holder.groupAvatar,
            holder.itemView.context
        )
        holder.sessionName.text = item.name


        val chatMsg = item.chatMsg
        val timeText = if (chatMsg != null) {
            // A null session name is passed to ChatMsgUtil.lastMsgContent as an empty string.
            val msgContent = ChatMsgUtil.lastMsgContent(chatMsg, item.name ?: "")
            val time = StringUtils.formatTimeForSession(item.lastUpdateTime)
            // The preview goes through InputContentCacheUtil keyed by the session id, together
            // with the message itself.
            InputContentCacheUtil.setMessageTextWithInputContentCache(
                holder.chat_message_content,
                item.id,
                msgContent, chatMsg
            )
            time
        } else {
            // Without a message the drawables and text are cleared, since a recycled row could
            // still show the previous session's preview.
            holder.chat_message_content.setCompoundDrawables(null, null, null, null)
            holder.chat_message_content.text = ""
            // The time comes from lastUpdateTime in both branches.
            StringUtils.formatTimeForSession(item.lastUpdateTime)
        }

        holder.chat_message_time.text =
            timeText

        // Only an isTop of 1 shows the mask; any other value hides it with GONE.
        holder.viewMask.visibility =
            if (item.isTop == 1) View.VISIBLE else View.GONE

        // Swiping is turned off on each bind, so rows in this list cannot be swiped open.
        holder.swipeMenu.isSwipeMenuViewEnable = false

        // The listener is set again on each bind so that it captures the current item rather than
        // one from an earlier binding.
        holder.itemView.setOnClickListener {
            ChatDetailActivity.launch(
                it.context,
                item.id,
                item.sessionType,
                item.name,
                groupMenuType = item.groupMenuType
            )
        }
    }


    /**
     * Each listed id must exist in item_list_group_send. Otherwise findViewById returns null and
     * assigning it to a non-null property fails during construction.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val swipeMenu: SwipeMenuView = itemView.findViewById(R.id.sv_top)
        val avatar: ImageView = itemView.findViewById(R.id.avatar)
        val groupAvatar: ConstraintLayout = itemView.findViewById(R.id.group_head_portrait_layout)
        val sessionName: TextView = itemView.findViewById(R.id.session_name)
        val chatSessionFlag: ImageView = itemView.findViewById(R.id.chat_session_flag)
        val chat_message_content: TextView =
            itemView.findViewById(R.id.chat_message_content)

        val chat_message_time: TextView = itemView.findViewById(R.id.chat_message_time)
        val iv_session_top: ImageView = itemView.findViewById(R.id.iv_session_top)
        val text_delete: TextView = itemView.findViewById(R.id.text_delete)
        val viewMask: View = itemView.findViewById(R.id.view_mask)


    }

}
