/*
 * Binds one selectable task row: its name, a selection marker that follows isChecked, and a star
 * rating. The payload overload lets the parent adapter refresh only the marker with a payload
 * notify, while the full overload also lays out the stars.
 */
package com.xh.module.taskrewardpar.modules.usertask.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean

class ChoiceTaskChildAdapter : BaseQuickAdapter<UserTaskBean?, BaseViewHolder>(R.layout.task_reward_par_choice_user_task_item_layout) {
    /**
     * Partial rebind for payload notifies: only the selection marker changes, and name and stars
     * keep their earlier binding.
     */
    override fun convert(holder: BaseViewHolder, item: UserTaskBean?, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.getView<ImageView>(R.id.ivSelect).isSelected = item?.isChecked ?: false
    }
    override fun convert(holder: BaseViewHolder, item: UserTaskBean?) {
        val tvName = holder.getView<TextView>(R.id.item_tv_task_name)
        val itemSelect = holder.getView<ImageView>(R.id.ivSelect)
        tvName.text = item?.taskName
        itemSelect.isSelected = item?.isChecked ?: false
        /**设置任务的奖励星级数 */
        val rewardStar = item?.rewardStar ?: 0
        // Star 2 shows only for ratings 2–3 and star 3 only for 3. Above 3 both hide and the "X"
        // count shows instead. For example, 2 shows star 2 with no count, and 5 shows just "X5".
        holder.setGone(R.id.item_iv_star_2, rewardStar <= 1 || rewardStar > 3)
        holder.setGone(R.id.item_iv_star_3, rewardStar <= 2 || rewardStar > 3)
        holder.setGone(R.id.item_star_num, rewardStar <= 3)
        holder.setText(R.id.item_star_num, "X$rewardStar")
    }


}
