/*
 * Binds the parts every chat message row shares: a time header, the sender avatar, a send-state
 * flag, a timed-send tip, the revoke notice and a long-press action menu. Subclasses supply the
 * holder type and the message body. onBindViewHolder runs on each bind and resets recycled views
 * before setting them from the ChatMsg. It reads earlier rows through adapterItems and session
 * flags from the ChatDetailAdapter it is registered in. Retry and send-time edits leave the row as
 * EventBus events, while menu choices go to the ChatMenuItemClickListener passed in.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.sydalor.lib.utils.ScreenUtils
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.provider.utils.CPVDAvatar
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.CheckMsgReadStatusTask
import com.zalnerex.response.business.chat.adapter.ChatDetailAdapter
import com.zalnerex.response.business.chat.entity.MenuItem
import com.zalnerex.response.business.chat.entity.event.ModifyMsgSendTimeEvent
import com.zalnerex.response.business.chat.entity.event.RetrySendMsgEvent
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.GridSpacingItemDecoration
import com.zalnerex.response.business.chat.widget.MenuPopupView
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.util.StringUtils
import com.zalnerex.response.util.TimeUtil

import java.util.Date

import org.greenrobot.eventbus.EventBus

/**
 * The three constructor flags decide whether a long-press menu is wired at all, whether read or
 * unread icons are drawn for own messages, and whether a timed message may be rescheduled or sent
 * now.
 */
abstract class ChatMsgBaseViewBinder<T : ChatMsgBaseViewBinder.ViewHolder>(open val menuItemClickListener: ChatMenuItemClickListener? = null, open val isNeedCheckReadStatus: Boolean = false, open val canModifyMsgSendTime: Boolean = true) : ItemViewBinder<ChatMsg, T>() {

    companion object {
        /**
         * Width in milliseconds of the buckets that decide whether a row shows its time header: 5
         * × 60 × 1000 = 300000.
         */
        const val MSG_DURATION = (5 * 60 * 1000)
        /** 撤回消息的限制时间 */
        const val REVOKE_TIME = 1_800
    }

    /**
     * The suppression covers the deprecated Resources.getColor(int) call used to colour the
     * send-time tip.
     */
    @Suppress("DEPRECATION")
    override fun onBindViewHolder(holder: T, item: ChatMsg) {

        onBindTimeText(holder, item)

        // A MODE message gets no avatar at all. Every other message gets an avatar that is picked
        // by session type and row direction further down.
        val isModeMsg = item.type == "MODE"

        if (isModeMsg) {// MODE 类型的消息不显示头像
            holder.iv_header.visibility = View.GONE
        } else {

            holder.iv_header.visibility = View.VISIBLE

            val serviceMsgTag = "服务消息"
            val isServiceSession =
                "SERVICE" == item.sessionType
            // Service sessions pass a fixed label in place of the contact name, so all their
            // avatars share that label.
            val chatRecodeName: String = if (isServiceSession) {
                serviceMsgTag
            } else {
                item.contact?.name ?: ""
            }

            AvatarUtil.setAvatarDrawable(
                "${item.fromId}",
                chatRecodeName,
                holder.iv_header
            )

            // The later Glide loads go into the same ImageView after AvatarUtil, so a later load
            // replaces the default avatar for that row direction and session kind.
            if (holder.itemView is ChatBaseLayoutView) {

                val baseLayoutView = holder.itemView as ChatBaseLayoutView
                // Casting adapter to ChatDetailAdapter assumes this binder is only registered in
                // that adapter.
                if (baseLayoutView.baseType == ChatBaseLayoutView.TYPE_SEND
                    &&
                    ((this.adapter as ChatDetailAdapter).isInstructTeacherSession)
                ) {

                    Glide.with(holder.itemView.context)
                        .load(R.drawable.head_xyzdls)
                        .placeholder(CPVDAvatar.getPlaceholderAvatar())
                        .error(CPVDAvatar.getErrorAvatar())
                        .into(holder.iv_header)
                }
                if (baseLayoutView.baseType == ChatBaseLayoutView.TYPE_RECEIVE &&
                    ((this.adapter as ChatDetailAdapter).isParentInstructSession)
                ) {

                    AvatarUtil.setAvatarDrawable(
                        "${item.fromId}",
                        chatRecodeName,
                        holder.iv_header,
                        (this.adapter as ChatDetailAdapter).isParentInstructSession,
                        R.drawable.head_xyzdls
                    )
                }

                if (baseLayoutView.baseType == ChatBaseLayoutView.TYPE_SEND
                    && ((this.adapter as ChatDetailAdapter).isGroupSendSession)
                ) {
                    Glide.with(holder.itemView.context)
                        .load(R.drawable.qunfazhushou)
                        .placeholder(CPVDAvatar.getPlaceholderAvatar())
                        .error(CPVDAvatar.getErrorAvatar())
                        .into(holder.iv_header)
                }

            }
        }

        // Holders are recycled, so the flag's click listener and visibility are cleared first.
        // Otherwise a row could keep the retry or reschedule action of the message bound before
        // it.
        holder.iv_msg_flag.setOnClickListener(null)

        holder.iv_msg_flag.visibility = View.GONE
        holder.pb_msg_sending_flag.visibility = View.GONE

        if (isFromMe(item)) {

            // Only messages whose fromId matches the logged-in user get a state flag. Sending
            // shows the spinner, failed shows a tappable retry icon, and any other status falls to
            // the branches below.
            when (item.sendStatus) {
                ChatMsg.STATUS_SENDING -> { // 发送中
                    holder.pb_msg_sending_flag.visibility = View.VISIBLE
                }
                ChatMsg.STATUS_FAILED -> { // 发送失败
                    holder.iv_msg_flag.visibility = View.VISIBLE
                    holder.iv_msg_flag.setBackgroundResource(R.drawable.ic_chat_msg_failed_flag)
                    holder.iv_msg_flag.setOnClickListener {
                        EventBus.getDefault()
                            .post(RetrySendMsgEvent(item, holder.bindingAdapterPosition))
                    }
                }
                else -> {

                    // A positive sendTime with msgId set to Long.MAX_VALUE is what this class
                    // treats as a timed, not yet sent message. Its flag opens the send-time change
                    // instead of showing read state.
                    if (item.sendTime > 0L && item.msgId == Long.MAX_VALUE) {
                        holder.iv_msg_flag.visibility = View.VISIBLE
                        holder.iv_msg_flag.setBackgroundResource(R.drawable.ic_chat_msg_timed_flag)
                        holder.iv_msg_flag.setOnClickListener {
                            modifyMsgSendTime(item, holder.bindingAdapterPosition)
                        }
                    } else if (item.msgId > 0 && item.type != "SINGLE_VOICE_CALL") {// 语音电话不显示消息已读状态
                        if (isNeedCheckReadStatus) {
                            // The read icon needs an entry for key sessionId_sessionType in
                            // CheckMsgReadStatusTask.sessionMaxReadMap. For example, a stored 120
                            // marks msgId 118 as read and msgId 125 as unread. With no entry, the
                            // flag stays hidden.
                            CheckMsgReadStatusTask.sessionMaxReadMap["${item.sessionId}_${item.sessionType}"]?.also {
                                holder.iv_msg_flag.visibility = View.VISIBLE
                                holder.iv_msg_flag.setBackgroundResource(if (it >= item.msgId) R.drawable.ic_chat_msg_read else R.drawable.ic_chat_unread)
                            }
                        }
                    }
                }
            }

            // The tip shows for a scheduled message whose msgId is negative or Long.MAX_VALUE.
            // Once the message has a real positive id, the tip is hidden.
            val showSendTimeTip =
                item.sendTime > 0L && (item.msgId < 0L || item.msgId == Long.MAX_VALUE)

            holder.tv_send_time_tip?.also { tv ->
                tv.visibility = if (showSendTimeTip) View.VISIBLE else View.GONE
                tv.setOnClickListener {
                    modifyMsgSendTime(item, holder.bindingAdapterPosition)
                }
                tv.text = StringUtils.formatTimeForMsgSendTime(item.sendTime)
                // Grey text signals that tapping will do nothing, because modifyMsgSendTime
                // returns early when canModifyMsgSendTime is false.
                tv.setTextColor(tv.resources.getColor(if (canModifyMsgSendTime) R.color.color_FAAD14 else R.color.color_40_000000))
            }

            holder.tv_send_time_tip_suffix?.also { tv ->
                tv.visibility = if (showSendTimeTip) View.VISIBLE else View.GONE
            }

        } else {
            holder.iv_voice_unread
        }

        // For a revoked message the whole bubble is swapped for the notice line, and the notice
        // text is rebuilt on every bind from the session and contact tables.
        if (item.msgRevokeStatus?.contains("REVOKE") == true) {
            holder.msg_container.visibility = View.GONE
            holder.include_revoke_msg_view.visibility = View.VISIBLE
            holder.tvshowRevokeInfo.text = showRevokeStr(item)
        } else {
            holder.msg_container.visibility = View.VISIBLE
            holder.include_revoke_msg_view.visibility = View.GONE
        }

        // The long-press is only wired when a listener was given. Returning false leaves the event
        // unconsumed.
        menuItemClickListener?.also { listener ->
            holder.msg_content_container.setOnLongClickListener {
                initMenu(holder.bindingAdapterPosition, holder, item)
                false
            }
        }

    }

    /**
     * This is the single place that enforces canModifyMsgSendTime, so both the flag tap and the
     * tip tap are blocked by it.
     */
    private fun modifyMsgSendTime(chatMsg: ChatMsg, position: Int) {

        if (!canModifyMsgSendTime) {
            return
        }

        EventBus.getDefault().post(ModifyMsgSendTimeEvent(chatMsg, position))
    }

    /**
     * The sender's id is compared as a string with the id from XhBaseApplication. initMenu
     * compares fromId directly with LoginManagerUtils.getUserId() instead.
     */
    protected fun isFromMe(chatMsg: ChatMsg): Boolean {
        return chatMsg.fromId.toString() == XhBaseApplication.getXHUserId()
    }


    private fun onBindTimeText(holder: T, item: ChatMsg) {

        val time = item.sortTime
        val prevMsg = getPrevMsg(holder.bindingAdapterPosition)
        // Integer division puts times into 5-minute buckets, and the header shows when the bucket
        // differs from the previous visible message. For example, 600000 / 300000 = 2 and 899999 /
        // 300000 = 2, so the header is hidden. 900000 gives 3, so the header is shown.
        val isShowTime = prevMsg == null || time / MSG_DURATION != prevMsg.sortTime / MSG_DURATION
        holder.text_time.visibility = if (isShowTime) View.VISIBLE else View.GONE
        holder.text_time.text = StringUtils.formatMsgTime(time)
    }

    /**
     * Walks backward past rows whose revoke status is DELETED, since those rows take no part in
     * time grouping. Positions 0 and 1 return null, which makes the caller show the header.
     */
    open fun getPrevMsg(position: Int): ChatMsg? {
        if (position > 1) {
            (adapterItems[position - 1] as ChatMsg).also { msg ->

                return if ("DELETED" == msg.msgRevokeStatus) {
                    getPrevMsg(position - 1)
                } else {
                    msg
                }
            }
        }

        return null
    }


    /**
     * A message type containing SINGLE only tells whether you or the other side revoked it. In a
     * group, the text depends on who sent the message and who revoked it. If the session is not
     * found locally, the generic text stays.
     */
    private fun showRevokeStr(chatMsg: ChatMsg): String {
        val singleTag = "SINGLE"
        var showStr = "撤回了一条消息"
        if (chatMsg.type.contains(singleTag)) {
            showStr =
                if (chatMsg.fromId.toString() == XhBaseApplication.getXHUserId()) "您撤回了一条消息" else "对方撤回了一条消息"

            return showStr
        }

        SessionDaoHelper().getSessionById(chatMsg.sessionId)?.also {

            // 当前登录的用户
            if (chatMsg.fromId.toString() == XhBaseApplication.getXHUserId()) {

                if (chatMsg.statusOperator == XhBaseApplication.getXHUserId()) {
                    showStr = "您撤回了一条消息"
                } else {
                    showStr = "群主撤回了您的一条消息"
                }
                // 别人发出的消息
            } else {

                val memberName = ServerContactHelper().load(chatMsg.fromId)?.name

                // 群成员
                if (TextUtils.equals(chatMsg.statusOperator, chatMsg.fromId.toString())) {
                    showStr = "${memberName}撤回了一条消息"
                } else {

                    val manager = if (chatMsg.statusOperator == XhBaseApplication.getXHUserId()) {
                        "您"
                    } else {
                        "群主"
                    }
                    showStr = "${manager}撤回了${memberName}的一条消息"

                }
            }
        }

        return showStr
    }


    /**
     * Builds the menu entries from the message state, then shows them in a popup grid anchored to
     * the bubble. Entry order here is the order shown.
     */
    open fun initMenu(position: Int, holder: ViewHolder, chatMsg: ChatMsg) {

        val menuItems = ArrayList<MenuItem>()

        val isTimedMsg =
            chatMsg.fromId == LoginManagerUtils.getUserId() && chatMsg.sendTime > 0L && chatMsg.msgId == Long.MAX_VALUE

        if (isTimedMsg && canModifyMsgSendTime) {
            menuItems.add(MenuItem(IChatMsgOperation.SEND_NOW, R.drawable.pop_send_now_btn))
        }

        if (isTxtTypeMsg(chatMsg)) {
            menuItems.add(MenuItem(IChatMsgOperation.COPY, R.drawable.pop_copy_btn))
        }

        if (isTxtTypeMsg(chatMsg) || isImageTypeMsg(chatMsg) || (isResTypeMsg(chatMsg) && LoginManagerUtils.isTeacher())) {
            menuItems.add(MenuItem(IChatMsgOperation.FORWARD, R.drawable.pop_transmit_icon))
        }

        // && binds tighter than ||, so revoke is offered for a timed message, for your own message
        // younger than REVOKE_TIME by TimeUtil.compareTimeSecond, or to the creator of a GROUP
        // session. If the session is not found, the last test is false.
        val canRevoke = isTimedMsg || chatMsg.fromId == LoginManagerUtils.getUserId() &&
                TimeUtil.compareTimeSecond(Date(chatMsg.createdTime)) < REVOKE_TIME
                || SessionDaoHelper().getSessionById(chatMsg.sessionId).run {
            "GROUP" == this?.sessionType
                    && this?.creatorId == LoginManagerUtils.getUserId().toString()
        }

        if (canRevoke) {
            menuItems.add(MenuItem(IChatMsgOperation.REVOKE, R.drawable.pop_revoke_btn))
        }


        // Quote and delete need a server-assigned msgId. That rules out local negative ids and the
        // Long.MAX_VALUE timed marker.
        if (isCanQuoteTypeMsg(chatMsg) && chatMsg.msgId > 0L && chatMsg.msgId != Long.MAX_VALUE) {
            menuItems.add(MenuItem(IChatMsgOperation.QUOTE, R.drawable.pop_reply_btn))
        }

        if (chatMsg.msgId > 0L && chatMsg.msgId != Long.MAX_VALUE) {
            menuItems.add(MenuItem(IChatMsgOperation.DELETE, R.drawable.pop_delete_btn))
        }

        if (menuItems.isNotEmpty()) {
            if (menuItems.size == 0) {
                return
            }

            val contentView = holder.msg_content_container

            // At most four entries per row. For example, five entries give a 4-column grid with
            // two rows.
            val spanCount = minOf(menuItems.size, 4)


            val menuPopupView = MenuPopupView(contentView.context, spanCount)

            menuPopupView.addRecyclerViewItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    ScreenUtils.dipToPX(8f),
                    true, ScreenUtils.dipToPX(8f),
                    ScreenUtils.dipToPX(8f),
                    ScreenUtils.dipToPX(8f)
                )
            )

            val adapter = MultiTypeAdapter()
            adapter.items = menuItems

            adapter.register(
                MenuItem::class.java,
                ChatMsgMenuPopViewBinder(object : MenuPopupView.ItemClickListener {
                    // Menu choices go to the three-argument onClick with the message attached,
                    // then the popup closes.
                    override fun onClick(view: View, menuItem: MenuItem) {
                        menuItemClickListener?.onClick(view, menuItem, chatMsg)
                        menuPopupView.dismiss()
                    }
                })
            )

            menuPopupView.setMenuAdapter(adapter)

            val menuPopupLayout = menuPopupView.contentView
            // The popup is measured before it is shown, so its height and width can be used for
            // placement below.
            menuPopupLayout.measure(
                ScreenUtils.makeDropDownMeasureSpec(menuPopupView.width),
                ScreenUtils.makeDropDownMeasureSpec(menuPopupView.height)
            )

            //判断需要向上弹出还是向下弹出显示

            val location = IntArray(2)
            holder.itemView.getLocationOnScreen(location)

            //条目上方的空间大于remainHeight的时候，popView向上弹出显示
            val remainHeight = ScreenUtils.dipToPX(6f) + menuPopupLayout.measuredHeight

            // showAsDropDown places the popup under the anchor, so a negative offset of its own
            // height plus the anchor height and a 6dp gap lifts it above the bubble. For example,
            // with an anchor 100px high, a popup 200px high and 6dp = 18px, remainHeight is 218
            // and yOff is -318. The popup only opens upward when the row's top on screen is below
            // 218px.
            val yOff: Int = if (location[1] > remainHeight) {
                -(remainHeight + contentView.height)
            } else {
                ScreenUtils.dipToPX(6f)
                //向下弹出与文字偏移的高度
            }

            // Centres the popup horizontally on the bubble. For example, a 300px bubble and a
            // 400px popup give xOff -50.
            val xOff = (contentView.width - menuPopupLayout.measuredWidth) / 2

            PopupWindowCompat.showAsDropDown(
                menuPopupView,
                contentView,
                xOff,
                yOff,
                Gravity.START
            )

        }

    }

    private fun isImageTypeMsg(chatMsg: ChatMsg): Boolean {
        return chatMsg.type == "SINGLE_IMAGE" || chatMsg.type == "GROUP_IMAGE"
    }

    private fun isResTypeMsg(chatMsg: ChatMsg): Boolean {
        return chatMsg.type == "SINGLE_RES" || chatMsg.type == "GROUP_RES"
    }

    private fun isTxtTypeMsg(chatMsg: ChatMsg): Boolean {
        return chatMsg.type == "SINGLE_TEXT" || chatMsg.type == "GROUP_TEXT"
    }

    /**
     * Text, audio, image, note and resource messages, in both single and group form, can be
     * quoted. initMenu also needs a real msgId before it adds the option.
     */
    private fun isCanQuoteTypeMsg(chatMsg: ChatMsg): Boolean {
        return chatMsg.type == "SINGLE_TEXT" ||
                chatMsg.type == "GROUP_TEXT" ||
                chatMsg.type == "SINGLE_AUDIO" ||
                chatMsg.type == "GROUP_AUDIO" ||
                chatMsg.type == "SINGLE_IMAGE" ||
                chatMsg.type == "GROUP_IMAGE" ||
                chatMsg.type == "SINGLE_NOTE" ||
                chatMsg.type == "GROUP_NOTE" ||
                chatMsg.type == "SINGLE_RES" ||
                chatMsg.type == "GROUP_RES"
    }

    /**
     * Looks up the shared views every row layout must contain. Those typed nullable may be absent
     * from some layouts, and callers reach them with ?. for that reason.
     */
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val include_msg_time: FrameLayout
        val text_time: TextView
        val msg_container: RelativeLayout
        val iv_header: ImageView
        val msg_content_container: FrameLayout
        val iv_msg_flag: ImageView
        val pb_msg_sending_flag: ProgressBar
        val include_revoke_msg_view: LinearLayout
        val tvshowRevokeInfo: TextView
        val tvEdit: TextView
        val iv_voice_unread: ImageView?
        val tv_send_time_tip: TextView?
        val tv_send_time_tip_suffix: TextView?
        val fl_quote: FrameLayout

        init {
            // The row gets RecyclerView layout params that fill the list width and wrap its
            // content height.
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            include_msg_time = itemView.findViewById(R.id.include_msg_time)
            text_time = itemView.findViewById(R.id.text_time)
            msg_container = itemView.findViewById(R.id.msg_container)
            iv_header = itemView.findViewById(R.id.iv_header)
            msg_content_container = itemView.findViewById(R.id.msg_content_container)
            iv_msg_flag = itemView.findViewById(R.id.iv_msg_flag)
            pb_msg_sending_flag = itemView.findViewById(R.id.pb_msg_sending_flag)
            include_revoke_msg_view = itemView.findViewById(R.id.include_revoke_msg_view)
            tvshowRevokeInfo = itemView.findViewById(R.id.tvshowRevokeInfo)
            tvEdit = itemView.findViewById(R.id.tv_edit)
            iv_voice_unread = itemView.findViewById(R.id.iv_voice_unread)
            tv_send_time_tip = itemView.findViewById(R.id.tv_send_time_tip)
            tv_send_time_tip_suffix = itemView.findViewById(R.id.tv_send_time_tip_suffix)
            fl_quote = itemView.findViewById(R.id.fl_quote)
        }
    }

    /**
     * These strings serve both as the labels passed to MenuItem and as the values a
     * ChatMenuItemClickListener can compare against.
     */
    interface IChatMsgOperation {
        companion object {
            /** 立即发送 */
            const val SEND_NOW = "立即发送"
            /** 多选 */
            const val MULTICHOICE = "多选"
            /** 复制 */
            const val COPY = "复制"
            /** 发便签 */
            const val SEND_NOTE = "发便签"
            /** 转发 */
            const val FORWARD = "转发"
            /** 删除 */
            const val DELETE = "删除"
            /** 撤回 */
            const val REVOKE = "撤回"
            /** 发答疑圈 */
            const val SEND_QUIZ_CIRCLE = "发答疑圈"
            /** 引用 */
            const val QUOTE = "引用"
        }
    }


    /**
     * Subclasses implement the three-argument onClick that this binder calls with the message. The
     * inherited two-argument form is left empty.
     */
    abstract class ChatMenuItemClickListener : MenuPopupView.ItemClickListener {

        abstract fun onClick(view: View, item: MenuItem, chatMsg: ChatMsg)

        override fun onClick(view: View, menuItem: MenuItem) {

        }
    }
}
