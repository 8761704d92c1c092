/*
 * Shows ChildBean entries as selectable student rows with a check mark, student name, school name
 * and avatar, and selects or checks all rows at once. Callers pass a list through rawData, which
 * keeps it and makes it the adapter's data. setSelectAll and isSelectAll then read and write each
 * item's isSelected flag, which convert shows when a row is bound.
 */
package com.zalnerex.response.academic_guidance.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.response.R
import com.zalnerex.response.contact.bean.ChildBean

/**
 * @Description 选择学生
 *
 */
class SelectStudentAdapter : BaseQuickAdapter<ChildBean, BaseViewHolder>(R.layout.item_select_student) {

    var rawData: MutableList<ChildBean>? = null
        // BRVAH 中 data 的 setter 为 internal
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        set(value) {
            field = value
            // Assigning null stores null but leaves the current list on screen.
            value?.let {
                setNewInstance(it)
            }
        }

    override fun convert(holder: BaseViewHolder, item: ChildBean) {
        holder.getView<ImageView>(R.id.iv_check).isSelected = item.isSelected
        holder.setText(R.id.tv_student_name, item.content)
        holder.setText(R.id.tv_school_name, item.schoolName)
        AvatarUtil.setAvatarDrawable(item.userId, item.content, holder.getView(R.id.iv_header))
    }

    /**
     * 是否全选
     */
    fun setSelectAll(checked: Boolean) {
        for (item in data) {
            item.isSelected = checked
        }
        // Redraws every row so each check mark shows the new flag.
        notifyItemRangeChanged(0, data.size)
    }

    /**
     * 是否全选
     */
    fun isSelectAll(): Boolean {
        // An empty list returns true, since no item can clear the flag.
        var isAllSelect = true
        for (item in data) {
            if (!item.isSelected) {
                isAllSelect = false
            }
        }
        return isAllSelect
    }
}
