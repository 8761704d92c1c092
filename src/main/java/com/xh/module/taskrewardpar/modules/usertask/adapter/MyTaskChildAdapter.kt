/*
 * Binds one task row under a category: its name and a star rating built from rewardStar.
 */
package com.xh.module.taskrewardpar.modules.usertask.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.invisible
import com.xh.response.libcommon.extension.visible

class MyTaskChildAdapter : BaseQuickAdapter<UserTaskBean?, BaseViewHolder>(R.layout.task_reward_par_user_task_item_layout) {
    override fun convert(holder: BaseViewHolder, item: UserTaskBean?) {
        val itemName = holder.getView<TextView>(R.id.item_tv_task_name)
        itemName.text = item?.taskName
        /**设置任务的奖励星级数 */
        val rewardStar = item?.rewardStar ?: 0
        holder.setGone(R.id.item_iv_star_2, rewardStar <= 1 || rewardStar > 3)
        holder.setGone(R.id.item_iv_star_3, rewardStar <= 2 || rewardStar > 3)
        val itemIvStar1 = holder.getView<ImageView>(R.id.item_iv_star_1)
        val starNum = holder.getView<TextView>(R.id.item_star_num)
        // There are three display cases. At 0 or below, star 1 turns invisible but keeps its
        // space, and "-" shows. From 1 to 3, only stars show, so 2 shows stars 1 and 2. Above 3,
        // star 1 shows with the count, so 6 gives "X6".
        when {
            rewardStar <= 0 -> {
                itemIvStar1.invisible()
                starNum.visible()
                starNum.text = "-"
            }
            rewardStar <= 3 -> {
                itemIvStar1.visible()
                starNum.gone()
                starNum.text = ""
            }
            else -> {
                itemIvStar1.visible()
                starNum.visible()
                starNum.text = "X$rewardStar"
            }
        }
    }
}
