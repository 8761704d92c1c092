/*
 * Binds a habit list item exactly as the parent binder does, then hides the estimate text.
 */
package com.zalnerex.response.business.good_habit.adapter

import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.good_habit.bean.ClockInVo
import com.zalnerex.response.dialog.CommonItemClickCallBack

class SimpleGoodHabitItemHabitViewBinder(override val callback: CommonItemClickCallBack<ClockInVo>?) :
    GoodHabitItemHabitViewBinder(callback) {
    override fun onBindViewHolder(holder: GoodHabitItemViewBinder.EventHolder, item: ClockInVo) {
        AppMethodBeat.i(2056)
        super.onBindViewHolder(holder, item)
        // Runs after super, so it overrides any visibility the parent set for the estimate view.
        holder.goodHabitEventEstimateTv.visibility = View.GONE
        AppMethodBeat.o(2056)
    }
}
