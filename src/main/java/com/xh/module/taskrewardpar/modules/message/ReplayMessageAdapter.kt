/*
 * Binds each MessageDto to a reply row: first the avatar and label, resolved through
 * UserRelationHelper, then the message content and its formatted time. The author is shown as a
 * child (text avatar with the child's name), as a related adult (avatar chosen by relation title),
 * or, when userId is null, as an empty text avatar with no label. Delete taps are reported through
 * the adapter's child-click listener.
 */
package com.xh.module.taskrewardpar.modules.message

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.helper.UserRelationHelper
import com.xh.module.taskrewardpar.modules.message.model.MessageDto
import com.xh.module.taskrewardpar.user.XyTextAvatarDrawable
import com.xh.module.taskrewardpar.utils.TimeUtils
import com.xh.response.libcommon.avatar.LibUserAvatarHelper
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.response.libcommon.widget.SwipeMenuLayout

/**
 *    desc   : 回复adapter
 */
class ReplayMessageAdapter(private val isToday: Boolean) : BaseQuickAdapter<MessageDto, BaseViewHolder>(R.layout.task_reward_par_item_reply_message) {

    init {
        addChildClickViewIds(R.id.tvDelete)
    }

    override fun convert(holder: BaseViewHolder, item: MessageDto) {
        val ivHeader = holder.getView<ImageView>(R.id.ivHeader)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvMessage = holder.getView<TextView>(R.id.tvMessage)
        val swipeLayout = holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout)
        // Swiping works only when isToday is true and the message belongs to the signed-in user.
        swipeLayout.setSwipeEnable(isToday && item.userId == LibUserManager.get().userId)

        UserRelationHelper.run {
            item.userId?.let { userId ->
                if (checkIsChild(userId)) {
                    val childInfo = getChildInfo(userId)
                    val name = childInfo?.name ?: "孩子"
                    ivHeader?.setImageDrawable(XyTextAvatarDrawable(name, userId))
                    tvDesc.text = name
                } else {
                    getRelation(userId).run {
                        // A missing relation falls back to the title "家长", and that title also
                        // selects the avatar resource.
                        val title = this?.relationTitle ?: "家长"
                        val resByTitle = LibUserAvatarHelper.getResByTitle(title)
                        // An exception from setting the resolved resource is swallowed, so the
                        // label below is still set.
                        runCatching { ivHeader?.setImageResource(resByTitle) }
                        tvDesc.text = title
                    }
                }
            } ?: let {
                ivHeader?.setImageDrawable(XyTextAvatarDrawable("", 0))
                tvDesc.text = ""
            }
        }

        tvMessage.text = item.content
        tvTime.text = TimeUtils.formatMessageDateTimeText(item.createTime)

    }


}
