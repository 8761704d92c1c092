/*
 * Draws and handles taps on the class row of the school, class and student tree list. A tap on the
 * row swaps the arrow and expands or collapses the class through the adapter. A tap on the select
 * icon sets every enabled student and the class itself to the opposite of the icon's current
 * state. It then refreshes the rows that follow and posts SELECT_COUNT_CHANGE through
 * ContextMessage.
 */
package com.zalnerex.response.groupsend.adapter.provider

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerex.response.R
import com.zalnerex.response.groupsend.adapter.GroupSendSelectAdapter
import com.zalnerex.response.groupsend.bean.ClassNodeBean
import com.zalnerex.response.util.ContextMessage

class ClassNodeProvider : BaseNodeProvider() {

    init {
        // Registering iv_select sends taps on that icon to onChildClick instead of onClick.
        addChildClickViewIds(R.id.iv_select)
    }


    /**
     * This is distinct from the 0 and 2 returned by the other providers in this package.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_contact_class_node

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        val entity = data as ClassNodeBean
        helper.setText(R.id.tv_name, entity.name)
        // The count comes from stuCount, not stuList.size. For example, 30 and "3" show as "30人/3级
        // ".
        helper.setText(R.id.tv_count, "${entity.stuCount}人/${entity.grade}级 ")
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        ivSelect.isSelected = entity.isSelect
    }

    /**
     * isExpanded is read before expandOrCollapse flips it, so a collapsed class gets the up arrow
     * as it opens.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as BaseExpandNode

        //展开箭头随点击变化
        helper.itemView.findViewById<ImageView>(R.id.iv_icon)
                .setImageDrawable(ContextCompat.getDrawable(helper.itemView.context,
                        if (entity.isExpanded) R.mipmap.icon_arrow_down else R.mipmap.icon_arrow_up))

        //展开或收起当前班级
        getAdapter()?.expandOrCollapse(position)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)

        if (view.id == R.id.iv_select) {
            val entity = data as ClassNodeBean

            //取反选中状态子项
            for (stuBean in entity.stuList) {
                // view.isSelected is flipped only after this loop, so !view.isSelected is the new
                // state the students and the class take. Disabled students keep theirs.
                if (stuBean.enable) stuBean.isSelect = !view.isSelected
            }
            entity.isSelect = !view.isSelected
            view.isSelected = !view.isSelected
            // The range covers the stuList.size rows right after the class row. A class at 4 with
            // 3 students refreshes rows 5 to 7.
            getAdapter()?.notifyItemRangeChanged(position + 1, entity.stuList.size)
            ContextMessage.sendMsg(GroupSendSelectAdapter.SELECT_COUNT_CHANGE)


        }
    }


}
