/*
 * Binds each Member to an item_group_member row by putting the user name in tv_name and having
 * AvatarUtil draw the avatar into iv_avatar.
 */
package com.zalnerex.response.business.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.response.R
import com.zalnerex.response.business.session.bean.Member

class GroupMemberAdapter : BaseQuickAdapter<Member, BaseViewHolder>(R.layout.item_group_member) {

    override fun convert(holder: BaseViewHolder, item: Member) {
        holder.setText(R.id.tv_name, item.userName)
        val iv_avatar = holder.getView<ShapeableImageView>(R.id.iv_avatar)
        // The avatar is keyed by the user id turned to a string, with the user name passed
        // alongside it.
        AvatarUtil.setAvatarDrawable(item.userId.toString(), item.userName, iv_avatar)
    }
}
