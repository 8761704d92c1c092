/*
 * Shows members as selectable rows and keeps the logged-in user always selected and dimmed. click
 * toggles the tapped member. When that tap selects the member, click clears every other selected
 * member except the logged-in user, so at most one other member stays selected. Each change is
 * reported through selectChangeCallBack and the adapter notifies every changed row. click then
 * returns the total count of selected members.
 */
package com.zalnerex.response.business.chat.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.response.R
import com.zalnerex.response.business.session.bean.Member
import com.zalnerex.response.common.LoginManagerUtils

class SelectMemberAdapter(
    val selectChangeCallBack: (member: Member, isSelected: Boolean) -> Unit
) : BaseQuickAdapter<Member, BaseViewHolder>(R.layout.item_select_student) {

    override fun convert(holder: BaseViewHolder, item: Member) {
        val iv_state = holder.getView<ImageView>(R.id.iv_state)
        val userId = item.userId
        val selfId = LoginManagerUtils.getUserId()
        // 当前登录用户固定为选中状态，不可点选
        if (selfId != null && userId == selfId) {

            // 透明度 0.3
            iv_state.alpha = 0.3f
            // Writing true into the data, and not only the view, means getSelectCount includes the
            // logged-in user once their row has been bound.
            item.isSelected = true

        } else {
            iv_state.alpha = 1.0f
        }
        // The view's state mirrors item.isSelected, the flag that click flips.
        iv_state.isSelected = item.isSelected

        holder.setText(R.id.tv_name, item.userName)
        val iv_avatar = holder.getView<ShapeableImageView>(R.id.iv_avatar)
        AvatarUtil.setAvatarDrawable(item.userId.toString(), item.userName, iv_avatar)
    }

    fun click(position: Int): Int {
        val member = data[position]
        val userId = member.userId
        val selfId = LoginManagerUtils.getUserId()
        // 当前登录用户不可点选
        if (selfId == null || userId != selfId) {

            var isNowSelected = false
            // Every row with the tapped userId is flipped, not just the row at position, so
            // duplicate entries stay in step. isNowSelected ends up holding the state of the last
            // match.
            data.forEachIndexed { index, item ->
                if (item.userId == member.userId) {
                    item.isSelected = !item.isSelected
                    isNowSelected = item.isSelected
                    notifyItemChanged(index)
                    selectChangeCallBack.invoke(item, item.isSelected)
                }
            }
            // 选中后取消其他已选成员（当前登录用户除外）
            if (isNowSelected) {
                data.forEachIndexed { index, item ->
                    if ((item.userId != member.userId) && item.isSelected) {
                        val userId = item.userId
                        val selfId = LoginManagerUtils.getUserId()
                        if (selfId == null || userId != selfId) {
                            item.isSelected = !item.isSelected
                            notifyItemChanged(index)
                            selectChangeCallBack.invoke(item, item.isSelected)
                        }
                    }
                }
            }
        }

        // This also runs when the tap was on the logged-in user and nothing changed. For example,
        // with self bound and A selected, tapping B selects B, clears A and returns 2.
        return getSelectCount()
    }

    fun getSelectCount(): Int {
        var selectCount = 0
        data.forEach {
            if (it.isSelected) {
                selectCount++
            }
        }

        return selectCount
    }
}
