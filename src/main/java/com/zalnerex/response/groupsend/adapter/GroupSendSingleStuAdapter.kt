/*
 * Lists students with avatar, name and a selection mark, and toggles a student's isSelect flag
 * when the row is tapped. Each toggle changes the bean in place, redraws only that row and sends
 * SELECT_COUNT_CHANGE so listeners can recount the selection.
 */
package com.zalnerex.response.groupsend.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.response.R
import com.zalnerex.response.groupsend.bean.StuBean
import com.zalnerex.response.util.ContextMessage

class GroupSendSingleStuAdapter : BaseQuickAdapter<StuBean, BaseViewHolder>(R.layout.item_contact_search_student) {
    init {
        setOnItemClickListener { _, _, position ->
            // Toggle the selection of the clicked student
            val item = data[position]
            // The flag is flipped on the bean in the adapter's data list, so the new state is kept
            // through later rebinds.
            item.isSelect = !item.isSelect
            notifyItemChanged(position)
            ContextMessage.sendMsg(GroupSendSelectAdapter.SELECT_COUNT_CHANGE)
        }
    }

    override fun convert(holder: BaseViewHolder, item: StuBean) {
        holder.setText(R.id.tv_student_name, item.content)
        // The avatar is built from the student's userId and display name.
        AvatarUtil.setAvatarDrawable(item.userId, item.content, holder.getView(R.id.iv_contact_avatar))
        holder.getView<ImageView>(R.id.iv_contact_select).isSelected = item.isSelect
        // Disabled rows don't run the click listener, so they can't be toggled, and they are drawn
        // at half opacity.
        holder.itemView.isEnabled = item.enable
        holder.itemView.alpha = if (item.enable) 1F else 0.5F
    }
}
