/*
 * Binds one Session into a list row and hands the row's taps to the open, mute and delete
 * callbacks that the list owner passes in. Every bind sets each view, including the empty cases,
 * because a recycled row still holds the previous session's values.
 */
package com.zalnerex.response.business.session

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.databinding.ItemListSessionBinding
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.util.InputContentCacheUtil
import com.zalnerex.response.util.SessionAvatarUtil
import com.zalnerex.response.util.StringUtils

/**
 * 会话列表的一行：头像、名称、最后一条消息、时间、未读数；左滑可免打扰或删除
 */
class SessionItemViewBinder(
    private val onOpen: (Session) -> Unit,
    private val onDisturbing: (Session) -> Unit,
    private val onDelete: (Session) -> Unit
) : ItemViewBinder<Session, SessionItemViewBinder.ViewHolder>() {

    class ViewHolder(val binding: ItemListSessionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(ItemListSessionBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Session) {
        val binding = holder.binding
        val context = holder.itemView.context
        SessionAvatarUtil.setAvatarUtil(item, binding.avatar, binding.root.findViewById(R.id.group_head_portrait_layout), context)
        binding.sessionName.text = item.name
        val chatMsg = item.chatMsg
        /**
         * Without a last message, the row clears both the drawables and the text, so nothing from
         * a previous session stays on a reused row.
         */
        if (chatMsg != null) {
            InputContentCacheUtil.setMessageTextWithInputContentCache(
                binding.chatMessageContent, item.id,
                ChatMsgUtil.lastMsgContent(chatMsg, item.name ?: ""), chatMsg
            )
        } else {
            binding.chatMessageContent.setCompoundDrawables(null, null, null, null)
            binding.chatMessageContent.text = ""
        }
        binding.chatMessageTime.text = StringUtils.formatTimeForSession(item.lastUpdateTime)

        /**
         * Only the exact value "OPEN" counts as muted, and the swipe action then offers to cancel
         * muting.
         */
        val muted = "OPEN" == item.muteNotifications
        binding.ivDisturbing.visibility = if (muted) View.VISIBLE else View.GONE
        binding.tvDisturbing.text = if (muted) "取消免打扰" else "消息免打扰"
        binding.ivSessionTop.visibility = if (item.isTop == 1) View.VISIBLE else View.GONE
        binding.unreadCount.visibility = if (item.unreadMsgCount > 0) View.VISIBLE else View.GONE
        /**
         * Counts above 99 read "99+": 120 shows "99+" and 7 shows "7". The text is set even when
         * the badge is hidden at zero.
         */
        binding.unreadCount.text = if (item.unreadMsgCount > 99) "99+" else item.unreadMsgCount.toString()

        /**
         * svTop is closed on each bind so a reused row does not appear already open.
         */
        binding.svTop.close()
        binding.svTop.setOnClickListener { onOpen(item) }
        /**
         * Both row actions close svTop first, then pass the session to their callback.
         */
        binding.tvDisturbing.setOnClickListener {
            binding.svTop.close()
            onDisturbing(item)
        }
        binding.textDelete.setOnClickListener {
            binding.svTop.close()
            onDelete(item)
        }
    }
}
