/*
 * Binds a focus-task list item exactly as the parent binder does, then hides the estimate text.
 */
package com.zalnerex.response.business.good_habit.adapter

import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.good_habit.bean.FocusEvent
import com.zalnerex.response.dialog.CommonItemClickCallBack

class SimpleGoodHabitItemFocusTaskViewBinder(override val callback: CommonItemClickCallBack<FocusEvent>?) :
    GoodHabitItemFocusTaskViewBinder(callback) {
    override fun onBindViewHolder(holder: GoodHabitItemViewBinder.EventHolder, item: FocusEvent) {
        AppMethodBeat.i(2012)
        super.onBindViewHolder(holder, item)
        // Runs after super, so it overrides any visibility the parent set for the estimate view.
        holder.goodHabitEventEstimateTv.visibility = View.GONE
        AppMethodBeat.o(2012)
    }
}
