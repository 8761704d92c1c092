/*
 * Renders image and note chat messages as a sized thumbnail and opens a full-screen preview when
 * one is tapped. onCreateViewHolder wraps a ChatMsgImageView built for the sent layout.
 * onBindViewHolder runs the base bind, parses item.content into an ImageMsgBean, fits the view
 * inside the companion bounds and loads the picture with Glide at that size. A tap gathers the
 * image and note messages in adapterItems for ImagePreviewActivity, and the sending and note views
 * are set in both branches because recycled holders keep their last state.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sydalor.lib.utils.ScreenUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ImagePreviewActivity
import com.zalnerex.response.business.chat.adapter.ViewPagerAdapter
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgImageView
import com.zalnerex.response.business.session.bean.ImageMsgBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.util.FileUtil
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.ViewUtils

import java.io.Serializable

open class ChatMsgImageViewBinder(
    override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
    override val isNeedCheckReadStatus: Boolean = false,
    override val canModifyMsgSendTime: Boolean = true
) : ChatMsgBaseViewBinder<ChatMsgImageViewBinder.ViewHolder>(menuItemClickListener) {
    /**
     * The sizes are converted from dp once, on first use of the class; limitValue is the side
     * length above which the thumbnail load adds centerCrop.
     */
    companion object {
        val MAX_WIDTH = ScreenUtils.dipToPX(232f)
        val MAX_HEIGHT = ScreenUtils.dipToPX(164f)
        val MIN_WIDTH = ScreenUtils.dipToPX(72f)
        val MIN_HEIGHT = ScreenUtils.dipToPX(72f)
        /**
         * Semi-transparent black foreground laid over the card while a message is sending; a
         * single instance is shared by all holders.
         */
        val colorDrawable = ColorDrawable(Color.parseColor("#99000000"))
        val limitValue = ViewUtils.getOpenglRenderLimitValue()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        AppMethodBeat.i(2738)
        return ViewHolder(ChatMsgImageView(parent.context, ChatBaseLayoutView.TYPE_SEND)).also {
            AppMethodBeat.o(2738)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        AppMethodBeat.i(2770)
        super.onBindViewHolder(holder, item)
        holder.pb_msg_sending_flag.visibility = View.GONE
        // If parsing yields null, the sizing and loading block below is skipped and iv_image keeps
        // whatever it showed before.
        val bean = GsonUtil.fromJson(ImageMsgBean::class.java, item.content)
        val layoutParams = holder.iv_image.layoutParams as FrameLayout.LayoutParams
        bean?.run {
            // Uses the local file when its path is non-empty and FileUtil does not flag it as
            // invalid; otherwise it uses the server URL.
            var imageUrl =
                if (!localimgUrl.isNullOrEmpty() && !FileUtil.invalidFile(localimgUrl)) {
                    localimgUrl
                } else {
                    serverimgUrl
                }
            val maxRatio = MAX_WIDTH.toFloat() / MAX_HEIGHT.toFloat()
            val ratio = imgWidth.toFloat() / imgHeight.toFloat()
            when {
                // imgWidth and imgHeight are compared directly with the pixel bounds, and only
                // when both are smaller is the box forced to 72x72dp; 50x40 becomes 72x72dp, while
                // 50x300 goes to the last branch and ends up 72dp wide.
                imgWidth < MIN_WIDTH && imgHeight < MIN_HEIGHT -> {
                    layoutParams.width = MIN_WIDTH
                    layoutParams.height = MIN_HEIGHT
                }
                // This branch takes images wider than maxRatio. 1000x500 gives 232dp by 116dp;
                // 1200x1000 falls through to the branch below.
                ratio > maxRatio -> {
                    layoutParams.width = MAX_WIDTH
                    layoutParams.height = (imgHeight / (imgWidth / MAX_WIDTH.toFloat())).toInt()
                    // Very wide images such as 3000x100 would come out about 7.7dp tall; this
                    // raises them to MIN_HEIGHT.
                    layoutParams.height = layoutParams.height.coerceAtLeast(MIN_HEIGHT)
                }
                else -> {
                    // All other images are fixed at MAX_HEIGHT. 500x1000 gives 82dp
                    // wide, and 200x1000 gives 32.8dp, raised to 72dp.
                    layoutParams.height = MAX_HEIGHT
                    layoutParams.width = (imgWidth / (imgHeight / MAX_HEIGHT.toFloat())).toInt()
                    layoutParams.width = layoutParams.width.coerceAtLeast(MIN_WIDTH)
                }
            }
            // Assigning the params back makes the view request a new layout, which changing the
            // fields alone does not do.
            holder.iv_image.layoutParams = layoutParams
            // Both loads decode to the computed box through override, and only images with a side
            // over limitValue also get centerCrop; RESULT caches the resized output on disk, and
            // dontAnimate stops a fade-in when rows are recycled.
            if (imgHeight > limitValue || imgWidth > limitValue) {
                Glide.with(holder.iv_image.context).load(imageUrl)
                    .override(layoutParams.width, layoutParams.height)
                    .placeholder(R.drawable.layer_list_image_loading)
                    .error(R.drawable.layer_list_image_load_failed)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().centerCrop()
                    .into(holder.iv_image)
            } else {
                Glide.with(holder.iv_image.context).load(imageUrl)
                    .override(layoutParams.width, layoutParams.height)
                    .placeholder(R.drawable.layer_list_image_loading)
                    .error(R.drawable.layer_list_image_load_failed)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
                    .into(holder.iv_image)
            }
        }
        // While sending, the image progress bar shows and the card is dimmed; any other status
        // clears both, which a holder reused after a send completes needs.
        if (item.sendStatus == ChatMsg.STATUS_SENDING) {
            holder.pb_image_sending_flag.visibility = View.VISIBLE
            holder.card_view.foreground = colorDrawable
        } else {
            holder.pb_image_sending_flag.visibility = View.GONE
            holder.card_view.foreground = null
        }
        // The listener reads adapterItems when the tap happens, not at bind time, so it sees the
        // adapter's contents at that moment.
        holder.msg_content_container.setOnClickListener {
            AppMethodBeat.i(2790)
            val images = mutableListOf<ViewPagerAdapter.ImageItem?>()
            var clickItem: ViewPagerAdapter.ImageItem? = null
            adapterItems.forEachIndexed { index, any ->
                if (any is ChatMsg && (any.type == "SINGLE_IMAGE" || any.type == "GROUP_IMAGE" || any.type == "SINGLE_NOTE" || any.type == "GROUP_NOTE")) {
                    val imgMsgBean = GsonUtil.fromJson(ImageMsgBean::class.java, any.content)
                    imgMsgBean?.run {
                        // Unlike the thumbnail, the preview prefers the server URL and falls back
                        // to the local path, which may be null or empty.
                        val imgUrl = if (serverimgUrl.isNullOrEmpty()) {
                            localimgUrl
                        } else {
                            serverimgUrl
                        }
                        images.add(ViewPagerAdapter.ImageItem(imgWidth, imgHeight, imgUrl, any.token))
                        // The tapped message is matched by equality with the bound item; if
                        // nothing matches, clickItem stays null and a null extra is sent.
                        if (item == any) {
                            clickItem =
                                ViewPagerAdapter.ImageItem(imgWidth, imgHeight, imgUrl, any.token)
                        }
                    }
                }
            }
            val imgIntent = Intent(holder.itemView.context, ImagePreviewActivity::class.java)
            // images keeps adapter order, so the preview can page through every image and note
            // message around the tapped one.
            imgIntent.putExtra("images", images as Serializable)
            imgIntent.putExtra("item", clickItem as Serializable?)
            holder.itemView.context.startActivity(imgIntent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AppMethodBeat.o(2790)
        }
        holder.msg_content_container.background = null
        // 笔记消息样式
        if (item.type == "SINGLE_NOTE" || item.type == "GROUP_NOTE") {
            val fromId = item.fromId
            val userId = LoginManagerUtils.getUserId()
            // When no user is logged in, the message counts as someone else's and the note mark
            // goes on the right; only the current user's own notes show it on the left.
            if (userId == null || fromId != userId) {
                holder.iv_note_left.visibility = View.GONE
                holder.iv_note_right.visibility = View.VISIBLE
            } else {
                holder.iv_note_left.visibility = View.VISIBLE
                holder.iv_note_right.visibility = View.GONE
            }
        } else {
            holder.iv_note_left.visibility = View.GONE
            holder.iv_note_right.visibility = View.GONE
        }
        AppMethodBeat.o(2770)
    }

    /**
     * Looks up the image-specific views once per holder; shared views such as
     * msg_content_container and pb_msg_sending_flag come from the base ViewHolder.
     */
    class ViewHolder(itemView: View) : ChatMsgBaseViewBinder.ViewHolder(itemView) {
        val card_view: CardView = itemView.findViewById(R.id.card_view)
        val iv_image: ImageView = itemView.findViewById(R.id.iv_image)
        val iv_note_left: ImageView = itemView.findViewById(R.id.iv_note_left)
        val iv_note_right: ImageView = itemView.findViewById(R.id.iv_note_right)
        val pb_image_sending_flag: ProgressBar = itemView.findViewById(R.id.pb_image_sending_flag)
    }
}
