/*
 * Draws a student row with name, avatar and select icon, and handles taps on it. A tap flips the
 * student's isSelect and finds the parent class through the adapter. It then checks whether all of
 * that class's students are selected. The class row is refreshed only when its flag changes. It
 * then posts SELECT_COUNT_CHANGE.
 */
package com.zalnerex.response.groupsend.adapter.provider

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.response.R
import com.zalnerex.response.groupsend.adapter.GroupSendSelectAdapter
import com.zalnerex.response.groupsend.bean.ClassNodeBean
import com.zalnerex.response.groupsend.bean.StuBean
import com.zalnerex.response.util.ContextMessage

open class StudentNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_contact_student

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        val entity = data as StuBean
        helper.setText(R.id.tv_name, entity.content)
        AvatarUtil.setAvatarDrawable(entity.userId, entity.content, helper.getView<View>(R.id.iv_avatar))
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        ivSelect.isSelected = entity.isSelect
        helper.itemView.isEnabled = entity.enable
        // Disabled students are drawn at 0.5 alpha on the icon, name and avatar, while enabled
        // ones stay at 1.0.
        ivSelect.alpha = if (entity.enable) 1.0f else 0.5f
        helper.getView<View>(R.id.tv_name).alpha = if (entity.enable) 1.0f else 0.5f
        helper.getView<ImageView>(R.id.iv_avatar).alpha = if (entity.enable) 1.0f else 0.5f
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as StuBean

        //选中状态子项目
        entity.isSelect = !entity.isSelect
        // The entity takes the new state first, and the view then mirrors it.
        view.isSelected = entity.isSelect

        //查当前子项所属父项,实现关系联动
        val parentPosition: Int = getAdapter()!!.findParentNode(position)
        val parentBean: ClassNodeBean = getAdapter()!!.data.get(parentPosition) as ClassNodeBean
        var parentNodeSelect = true

        // Disabled students count too. For example, with 3 students where the second is
        // unselected, the loop stops there and the class stays unselected.
        for (stuBean in parentBean.stuList) {
            if (!stuBean.isSelect) {
                //发现子项项目有一项未选中,父类为false
                parentNodeSelect = false
                break
            }
        }

        // The parent is notified only when its flag actually changes, to avoid a needless rebind.
        if (parentBean.isSelect != parentNodeSelect) {
            parentBean.isSelect = parentNodeSelect
            getAdapter()?.notifyItemChanged(parentPosition)

        }

        // This is posted on every tap, whether or not the parent changed.
        ContextMessage.sendMsg(GroupSendSelectAdapter.SELECT_COUNT_CHANGE)

    }


}
