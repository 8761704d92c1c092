/*
 * Binds each pending-confirmation task row, showing its date label, name, star count and confirm
 * button. The date label is hidden when the previous row falls on the same day. Only neighbouring
 * rows are compared, so rows group under one date only if the list keeps same-day items together.
 * Confirm taps go to mCallBack, which the owner sets after construction; while it is null, taps do
 * nothing.
 */
package com.xh.module.taskrewardpar.modules.matter.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.ext.formatMillisecondToMonthDay
import com.xh.module.taskrewardpar.modules.matter.bean.TaskConfirmBean
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.isSameDay
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.visible

class TaskWaitHandleAdapter :
    BaseQuickAdapter<TaskConfirmBean, BaseViewHolder>(R.layout.task_reward_par_rcv_item_task_wait_handle) {

    /**
     * Optional listener. It is read at tap time, so setting it later still affects rows already
     * bound.
     */
    var mCallBack: CallBack? = null

    override fun convert(holder: BaseViewHolder, item: TaskConfirmBean) {
        //处理日期
        handleDate(holder, item)
        holder.setText(R.id.tv_name, item.name ?: "")
        // The star count is prefixed with "X", so 3 stars shows "X3".
        holder.setText(R.id.tv_star_count, "X"+item.stars)
        // The lambda captures the item from this bind, so a recycled holder reports the item it
        // was last bound to.
        holder.getView<View>(R.id.tv_confirm).shakeClickNoMsg {
            mCallBack?.onConfirm(item)
        }
    }

    private fun handleDate(holder: BaseViewHolder, item: TaskConfirmBean) {
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        if (isSameTodayWithPre(holder, item)) {
            tvDate.gone()
        } else {
            tvDate.text = item.startDateTime.formatMillisecondToMonthDay()
            tvDate.visible()
        }
    }

    // 与上一条是同一天时不重复显示日期
    private fun isSameTodayWithPre(holder: BaseViewHolder, item: TaskConfirmBean): Boolean {
        // For the first row the index is -1, so getItemOrNull yields null and a null previous time
        // is compared.
        val preItem = getItemOrNull(holder.bindingAdapterPosition - 1)
        return isSameDay(item.startDateTime, preItem?.startDateTime)
    }

    interface CallBack {
        fun onConfirm(item: TaskConfirmBean)
    }
}
