/*
 * Draws one task cell with its name and a star reward written as "X" followed by the count. The
 * cell is marked as picked when the list passed in by StandardTaskAdapter contains the item.
 */
package com.xh.module.taskrewardpar.modules.usertask.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean

class StandardTaskChildAdapter(private val checkTaskBeans: MutableList<UserTaskBean>?) :
    BaseQuickAdapter<UserTaskBean, BaseViewHolder>(R.layout.task_reward_par_standard_task_item_layout) {

    override fun convert(holder: BaseViewHolder, item: UserTaskBean) {
        holder.getView<TextView>(R.id.item_tv_task_name).text = item?.taskName
        holder.setText(R.id.item_star_num, "X${item?.rewardStar}")
        val rootView = holder.getView<ConstraintLayout>(R.id.item_root_view)
        // A null list gives null here, and both lines below treat that as not picked: the root is
        // not selected and the check icon is hidden.
        val isSelect = checkTaskBeans?.contains(item)
        rootView.isSelected= isSelect ?:false
        holder.setGone(R.id.item_iv_check,isSelect != true)
    }
}
