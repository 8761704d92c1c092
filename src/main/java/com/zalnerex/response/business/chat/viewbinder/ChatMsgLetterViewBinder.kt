/*
 * Shows a chat message as a letter icon and turns gestures on that icon into letter actions.
 * Binding first runs the base binder's work, then removes the bubble background, sets the
 * arrived-letter image and attaches a gesture detector to the icon. A confirmed single tap reads
 * the message's nested JSON and, for the "letter" type, posts an OpenLetterEvent on the default
 * EventBus with the letter id and the sender id. A long press opens the message menu through
 * initMenu.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.zalnerex.response.R
import com.zalnerex.response.business.chat.entity.event.OpenLetterEvent
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgLetterView
import com.zalnerex.response.business.session.bean.AppMsgBean
import com.zalnerex.response.business.session.bean.LetterMsg
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.util.GsonUtil

import org.greenrobot.eventbus.EventBus

open class ChatMsgLetterViewBinder constructor(
    menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
    isNeedCheckReadStatus: Boolean = false,
    canModifyMsgSendTime: Boolean = true
) : ChatMsgBaseViewBinder<ChatMsgLetterViewBinder.ViewHolder>(menuItemClickListener) {
    /**
     * Overrides the base binder's property with the constructor value; by default read status is
     * not checked and send time may be changed.
     */
    override val menuItemClickListener: ChatMenuItemClickListener? = menuItemClickListener

    override val isNeedCheckReadStatus: Boolean = isNeedCheckReadStatus

    override val canModifyMsgSendTime: Boolean = canModifyMsgSendTime

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        super.onBindViewHolder(holder, item)
        // Clearing the background leaves only the letter icon inside the content container.
        holder.msg_content_container.background = null
        holder.iv_letter.setImageResource(R.drawable.ic_letter_arrived)
        // A new detector is built on every bind, so its callbacks always use the holder and item
        // bound most recently.
        val detector = GestureDetector(holder.itemView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // The stored content is an AppMsgBean whose own content field holds a second JSON
                // string.
                val msg = GsonUtil.fromJson(AppMsgBean::class.java, item.content)
                // Any other message type still consumes the tap but posts nothing.
                if (msg != null && msg.msgType == "letter") {
                    val letterMsg = GsonUtil.fromJson(LetterMsg::class.java, msg.content)
                    EventBus.getDefault().post(OpenLetterEvent(letterMsg.id, item.fromId))
                }
                return true
            }

            // Double taps keep the default handling and have no letter action.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                return super.onDoubleTap(e)
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return super.onDoubleTapEvent(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                // The adapter position is read when the press happens, not when the row was bound,
                // so the menu targets the row's current position.
                initMenu(holder.bindingAdapterPosition, holder, item)
            }

        })

        // The gesture detector handles taps and long presses; the touch is always consumed
        holder.iv_letter.setOnTouchListener { v, event ->
            detector.onTouchEvent(event)
            true
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The view is built in code with the send-side layout type, so the inflater is not used.
        return ViewHolder(ChatMsgLetterView(parent.context, ChatBaseLayoutView.TYPE_SEND))
    }

    class ViewHolder(itemView: View) : ChatMsgBaseViewBinder.ViewHolder(itemView) {
        val iv_letter: ImageView = itemView.findViewById(R.id.iv_letter)
    }
}
