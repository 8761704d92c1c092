/*
 * Binds a plain task row for a dialog list: the task name, plus one star with "X<count>" when
 * rewardStar is positive, or no star and "-" otherwise. For example, 0 gives "-" and 7 gives the
 * star with "X7".
 */
package com.xh.module.taskrewardpar.modules.usertask.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.visible

class ChooseTaskAdapter : BaseQuickAdapter<UserTaskBean, BaseViewHolder>(R.layout.task_reward_par_dialog_choose_user_task_item) {
    override fun convert(holder: BaseViewHolder, item: UserTaskBean) {
        val star = holder.getView<ImageView>(R.id.ivStar)
        val starNum = holder.getView<TextView>(R.id.tvStarNum)
        val taskName = holder.getView<TextView>(R.id.tvTaskName)
        taskName.text = item.taskName
        val rewardStar = item.rewardStar
        if (rewardStar > 0) {
            star.visible()
            starNum.text = "X$rewardStar"
        } else {
            star.gone()
            starNum.text = "-"
        }
    }
}
