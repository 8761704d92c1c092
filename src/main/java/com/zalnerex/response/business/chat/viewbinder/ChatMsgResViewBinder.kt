/*
 * Shows a chat message whose content is a JSON resource description, in a ChatMsgResView built
 * with the send layout. onBindViewHolder first clears the recycled holder and then parses the
 * content with getResMsgContentBean. When parsing succeeds, it loads an icon for the resource type
 * and sets the title. ViewHolder.updateProgress then sets the progress bar, icon and source label
 * from the send status, and a tap opens a preview page. updateMsgDocSendSatus switches the failure
 * flag and progress bar by status, but onBindViewHolder here does not call it.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sydalor.lib.EnvironmentManager
import com.sydalor.lib.utils.ScreenUtils
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgResView
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.share.bean.WebViewJsBean
import com.zalnerex.response.share.helper.getResTypeDrawable
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ViewUtils

/**
 * Title:  聊天界面资源View
 * 功能描述: 处理资源消息数据
 *
 */
open class ChatMsgResViewBinder constructor (
    override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
    override val isNeedCheckReadStatus: Boolean = false,
    override val canModifyMsgSendTime: Boolean = true) :
    ChatMsgBaseViewBinder<ChatMsgResViewBinder.ViewHolder>(menuItemClickListener) {

    companion object {
        /**
         * These sizes are converted from dp to pixels once, when the companion object is first
         * accessed.
         */
        val MAX_WIDTH = ScreenUtils.dipToPX(232f)
        val MAX_HEIGHT = ScreenUtils.dipToPX(164f)
        val MIN_WIDTH = ScreenUtils.dipToPX(72f)
        val MIN_HEIGHT = ScreenUtils.dipToPX(72f)
        /**
         * This is a semi-transparent black drawable, shared by every instance of the binder.
         */
        val colorDrawable = ColorDrawable(Color.parseColor("#99000000"))
        val limitValue = ViewUtils.getOpenglRenderLimitValue()
    }

    /**
     * The view is built in code with the send layout type, and the inflater argument is not used.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // holder
        return ViewHolder(ChatMsgResView(parent.context, ChatBaseLayoutView.TYPE_SEND))
    }


    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        super.onBindViewHolder(holder, item)
        // These resets run before any early return, so a recycled holder never keeps the previous
        // message's progress flag, thumbnail load, title or click action.
        holder.pb_msg_sending_flag.visibility = View.GONE
        Glide.clear(holder.ivThumbnail)
        holder.tvTitle.text = ""
        holder.msg_content_container.setOnClickListener(null)
        val content = item.content
        if (TextUtils.isEmpty(content)) {
            return
        }
        // Empty or unparseable content ends binding after the base bind and hiding the sending
        // flag, so the thumbnail, title and click listener stay cleared for this item.
        val resMsgContentBean = getResMsgContentBean(content) ?: return
        // The icon comes only from the resource type through getResTypeDrawable, not from the
        // resource itself.
        Glide.with(holder.itemView.context)
                .load(getResTypeDrawable(resMsgContentBean.type))
                .into(holder.ivThumbnail)

        holder.updateProgress(item, resMsgContentBean)
        holder.tvTitle.text = resMsgContentBean.name
        // The listener checks the send status of this item when the tap happens, so taps do
        // nothing until sending succeeds. For example, an id of "42" opens the resource center URL
        // followed by /index.html#/pages/preview?id=42.
        holder.msg_content_container.setOnClickListener {
            if (item.sendStatus == ChatMsg.STATUS_SUCCESS) {
                RouteManager.toWebAct(holder.itemView.context, "", EnvironmentManager.getResourceCenterUrl() + "/index.html#/pages/preview?id=" + resMsgContentBean.id, false)
            }
        }
    }

    // 更新消息发送状态
    open fun updateMsgDocSendSatus(chatMsg: ChatMsg, viewHolder: ViewHolder) {
        // Any status other than these three leaves both views as they were.
        when (chatMsg.sendStatus) {
            ChatMsg.STATUS_FAILED -> {
                viewHolder.iv_msg_flag.visibility = View.VISIBLE
                viewHolder.mProgressBar.visibility = View.GONE
            }
            ChatMsg.STATUS_SENDING -> {
                // The visibility is set only when it changes, so an already shown bar is not
                // touched again.
                if (viewHolder.mProgressBar.visibility != View.VISIBLE) {
                    viewHolder.mProgressBar.visibility = View.VISIBLE
                }
                viewHolder.iv_msg_flag.visibility = View.GONE
            }
            ChatMsg.STATUS_SUCCESS -> {
                viewHolder.mProgressBar.visibility = View.GONE
                viewHolder.iv_msg_flag.visibility = View.GONE
            }
        }
    }

    /**
     * The caller in onBindViewHolder treats a null result as nothing to show.
     */
    fun getResMsgContentBean(content: String): WebViewJsBean? {
        return GsonUtil.fromJson(WebViewJsBean::class.java, content)
    }

    class ViewHolder(itemView: View) : ChatMsgBaseViewBinder.ViewHolder(itemView) {
        var ivThumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail) // 大图文件/视频预览图
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        var tvFrom: TextView = itemView.findViewById(R.id.tv_from)
        var mProgressBar: ProgressBar = itemView.findViewById(R.id.progress)

        fun updateProgress(chatMsg: ChatMsg, webViewJsBean: WebViewJsBean) {
            // INVISIBLE hides views but keeps their space, so the bubble keeps its size across
            // status changes. Any other status leaves these views as the recycled holder had them.
            when (chatMsg.sendStatus) {
                ChatMsg.STATUS_SUCCESS -> {
                    mProgressBar.visibility = View.INVISIBLE
                    ivIcon.visibility = View.VISIBLE
                    tvFrom.visibility = View.VISIBLE
                }
                ChatMsg.STATUS_FAILED -> {
                    mProgressBar.visibility = View.INVISIBLE
                    // When the id is empty, either null or "", the icon and source label stay
                    // hidden after a failure.
                    ivIcon.visibility = if (TextUtils.isEmpty(webViewJsBean.id)) View.INVISIBLE else View.VISIBLE
                    tvFrom.visibility = if (TextUtils.isEmpty(webViewJsBean.id)) View.INVISIBLE else View.VISIBLE
                }
                ChatMsg.STATUS_SENDING -> {
                    mProgressBar.visibility = View.VISIBLE
                    ivIcon.visibility = View.INVISIBLE
                    tvFrom.visibility = View.INVISIBLE
                    // With max at 100, sendProgress acts as a percent, so a value of 37 fills 37
                    // percent of the bar.
                    mProgressBar.max = 100
                    mProgressBar.progress = chatMsg.sendProgress
                }
            }
        }

    }
}
