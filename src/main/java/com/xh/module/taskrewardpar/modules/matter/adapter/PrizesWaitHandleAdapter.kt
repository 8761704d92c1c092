/*
 * Binds pending prize records into list rows that show a date header, a type-prefixed name and a
 * star count, and passes confirm and refuse taps to an external callback. The date is hidden when
 * the previous row falls on the same day, so consecutive same-day items share one header. Taps go
 * through shakeClickNoMsg and checkPositionContinue, which supplies the position handed to
 * mCallBack.
 */
package com.xh.module.taskrewardpar.modules.matter.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.ext.formatMillisecondToMonthDay
import com.xh.module.taskrewardpar.modules.matter.bean.PrizesConfirmBean
import com.xh.response.libcommon.extension.checkPositionContinue
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.isSameDay
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.visible

class PrizesWaitHandleAdapter :
    BaseQuickAdapter<PrizesConfirmBean, BaseViewHolder>(R.layout.task_reward_par_rcv_item_prizes_wait_handle) {

    /**
     * This is null until the host assigns it, and until then taps do nothing.
     */
    var mCallBack: CallBack? = null

    override fun convert(holder: BaseViewHolder, item: PrizesConfirmBean) {
        handleDate(holder, item)
        handleName(holder, item)
        holder.setText(R.id.tv_star_count, "X" + item.stars)
        holder.getView<View>(R.id.tv_confirm).shakeClickNoMsg {
            // The position is obtained when the tap happens, not when the row is bound.
            this@PrizesWaitHandleAdapter.checkPositionContinue(holder) {
                mCallBack?.onConfirm(item, it)
            }
        }
        holder.getView<View>(R.id.tv_refuse).shakeClickNoMsg {
            this@PrizesWaitHandleAdapter.checkPositionContinue(holder) {
                mCallBack?.onRefuse(item, it)
            }
        }
    }

    private fun handleDate(holder: BaseViewHolder, item: PrizesConfirmBean) {
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        if (isSameTodayWithPre(holder, item)) {
            tvDate.gone()
        } else {
            tvDate.text = item.createdDate.formatMillisecondToMonthDay()
            tvDate.visible()
        }
    }

    private fun handleName(holder: BaseViewHolder, item: PrizesConfirmBean) {
        // Only the exact "STUDENT_PRIZE_ADD" type gets the add label; any other value, including
        // null, gets the exchange label.
        val name = if ("STUDENT_PRIZE_ADD" == item.dataType) "新增宝物" else "宝物兑换"
        // A null name leaves only the label and the separator.
        val text = "${name}·${item.name ?: ""}"
        holder.setText(R.id.tv_name, text)
    }

    private fun isSameTodayWithPre(holder: BaseViewHolder, item: PrizesConfirmBean): Boolean {
        // For the first row the index is -1, so preItem is null.
        val preItem = getItemOrNull(holder.bindingAdapterPosition - 1)
        // Whether the first row shows a date depends on how isSameDay treats a null argument.
        return item.createdDate.isSameDay(preItem?.createdDate)
    }

    interface CallBack {
        fun onRefuse(item: PrizesConfirmBean, position: Int)
        fun onConfirm(item: PrizesConfirmBean, position: Int)
    }
}
