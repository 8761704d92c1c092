/*
 * Binds voice chat messages: the message content is parsed as JSON into a VoiceMsgBean, whose
 * length sets the duration label and the bubble width. Playback goes through the shared
 * MediaPlayerUtil instance. Play state is kept on the ChatMsg in playStatus rather than on the
 * holder, and changePlayStatus redraws the icon or animation from it. Player callbacks look the
 * item up in adapterItems again and only touch the holder when it still shows that item.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.sydalor.lib.utils.ScreenUtils
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.entity.event.PostVoiceMsgAckEvent
import com.zalnerex.response.business.chat.widget.ChatMsgVoiceView
import com.zalnerex.response.business.session.bean.VoiceMsgBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MediaPlayerUtil

import org.greenrobot.eventbus.EventBus

/**
 *   语音消息
 */
open class ChatMsgVoiceViewBinder(
    menuItemClickListener: ChatMenuItemClickListener? = null,
    isNeedCheckReadStatus: Boolean = false,//是否需要 检查消息的已读状态
    canModifyMsgSendTime: Boolean = true, //是否允许 长按消息信息 修改时间
) : ChatMsgBaseViewBinder<ChatMsgVoiceViewBinder.ViewHolder>(menuItemClickListener) {
    /**
     * The constructor values reach the base class through these overrides; only the listener is
     * also passed to the base constructor.
     */
    override val menuItemClickListener: ChatMenuItemClickListener? = menuItemClickListener
    override val isNeedCheckReadStatus: Boolean = isNeedCheckReadStatus

    override val canModifyMsgSendTime: Boolean = canModifyMsgSendTime


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatMsgVoiceView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        super.onBindViewHolder(holder, item)
        if (item.content.isNotEmpty()) {
            val voiceMsgBean = GsonUtil.fromJson(VoiceMsgBean::class.java, item.content)
            holder.tvVoiceLen.text = "${voiceMsgBean.voicelength}\""

            // When the length is 0 or less, the container uses the minimum bubble width.
            if (voiceMsgBean.voicelength > 0) {
                //根据语音时长计算气泡宽度，限制在 74~232dp 之间
                val width = (232 * voiceMsgBean.voicelength) / 60
                // Integer math maps 60 seconds to the 232dp maximum: 15 s gives 58, raised to 74;
                // 30 s gives 116; 90 s gives 348, capped to 232.
                val cappedWidth = if (width > 232) 232 else width
                val finalWidth = if (cappedWidth < 74) 74 else cappedWidth

                holder.msg_content_container.layoutParams = holder.msg_content_container.layoutParams.apply {
                    this.width = ScreenUtils.dipToPX(finalWidth.toFloat())
                }
            } else {
                holder.msg_content_container.layoutParams = holder.msg_content_container.layoutParams.apply {
                    this.width = ScreenUtils.dipToPX(74f)
                }
            }

            // The animation must be the image view's background; if it is missing or not an
            // AnimationDrawable, binding stops here and no click handler is set.
            val animDrawable = holder.ivVoiceAnim.background
            if (animDrawable == null || animDrawable !is AnimationDrawable) {
                return
            }

            // Redraws from the stored playStatus, since a reused holder may still show another
            // message's state.
            changePlayStatus(item, holder, animDrawable)

            holder.msg_content_container.setOnClickListener {
                val player = MediaPlayerUtil.getInstance()

                // Tapping a playing message only resets the player; this branch does not change
                // playStatus.
                if (item.playStatus == PLAYING_STATUS) {
                    player.reset()
                } else {
                    player.playVoice(voiceMsgBean, object :
                        MediaPlayerUtil.ICallBackPlayerListener {
                        override fun playMedia() {
                            // The position is looked up again because the list may have changed
                            // since binding; -1 means the message is gone and nothing is updated.
                            val position = this@ChatMsgVoiceViewBinder.adapterItems.indexOf(item)

                            if (position >= 0) {
                                item.playStatus = PLAYING_STATUS
                                // The holder may now show another row, so its views are only
                                // redrawn while its adapter position still matches.
                                if (holder.adapterPosition == position) {
                                    changePlayStatus(item, holder, animDrawable)
                                }

                                item.apply { //点击语音，接收到的语音设置已读(自己发出的语音，点击是自己播放，不需要设置已读)
                                    val fromId = item.fromId
                                    val accId = LoginManagerUtils.getUserId()
                                    // Only received messages are marked read; a null current user
                                    // id counts as received.
                                    if (accId == null || fromId != accId) {
                                        if (!this.read) {
                                            this.read = true
                                            // The ack event is posted once, only on the
                                            // unread-to-read change; the "read" payload lets
                                            // RecyclerView rebind that row partially.
                                            this@ChatMsgVoiceViewBinder.adapter.notifyItemChanged(position, "read")

                                            EventBus.getDefault().post(PostVoiceMsgAckEvent(item))
                                        }
                                    }
                                }
                            }
                        }

                        override fun prepareEnd() {

                        }

                        override fun prepareStart() {
                        }

                        // Only a status of -1 from the player returns the message to the default
                        // state.
                        override fun callBackPlay(playStatus: Int) {
                            if (playStatus == -1) {
                                item.playStatus = DEFAULT_PLAY_STATUS
                                if (holder.adapterPosition == this@ChatMsgVoiceViewBinder.adapterItems.indexOf(item)) {
                                    changePlayStatus(item, holder, animDrawable)
                                }
                            }
                        }

                    })

                }
            }
        }
    }

    private fun changePlayStatus(
        item: ChatMsg,
        holder: ViewHolder,
        animDrawable: AnimationDrawable?
    ) {
        // Own messages get the grey right icon once sendTime is above zero, green otherwise;
        // others' messages get the grey left icon.
        if (item.playStatus == DEFAULT_PLAY_STATUS) {
            animDrawable?.let {
                holder.ivVoiceAnim.setImageResource(
                    item.fromId.takeIf { to -> to == LoginManagerUtils.getUserId() }
                        ?.let { to -> if (item.sendTime > 0L) R.drawable.chat_voice_grey_r_full else R.drawable.chat_voice_green_r_full }
                        ?: R.drawable.chat_voice_grey_l_full
                )

                if (it.isRunning) {
                    it.stop()
                }
            }
        } else {
            // Any value other than DEFAULT_PLAY_STATUS is drawn as playing: the static image is
            // cleared so the background animation shows.
            animDrawable?.let {
                holder.ivVoiceAnim.setImageDrawable(null)
                it.start()
            }
        }
    }


    companion object {
        val DEFAULT_PLAY_STATUS = 0 //默认状态

        val PLAYING_STATUS = 1 //正在播放中
    }
    class ViewHolder(itemView: View) : ChatMsgBaseViewBinder.ViewHolder(itemView) {
        val ivVoiceAnim: ImageView = itemView.findViewById(R.id.ivVoiceAnim)
        val tvVoiceLen: TextView = itemView.findViewById(R.id.tvVoiceLen)
    }
}
