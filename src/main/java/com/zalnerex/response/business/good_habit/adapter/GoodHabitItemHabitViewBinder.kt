/*
 * Renders one habit clock-in entry into the same row layout and EventHolder that the focus binder
 * uses, filling it from a ClockInVo. Glide loads the habit icon, the content and the continued-day
 * count become text, and clockInStatus picks a status image. Clicks go to the optional callback
 * with the item and the position read at click time.
 */
package com.zalnerex.response.business.good_habit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zalnerex.response.R
import com.zalnerex.response.business.good_habit.adapter.GoodHabitItemViewBinder.EventHolder
import com.zalnerex.response.business.good_habit.bean.ClockInVo
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick

open class GoodHabitItemHabitViewBinder(open val callback: CommonItemClickCallBack<ClockInVo>?) :
    GoodHabitItemViewBinder<ClockInVo, EventHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EventHolder {
        val view: View =
            inflater.inflate(R.layout.item_good_habit_event, parent, false)
        return EventHolder(view)
    }

    override fun onBindViewHolder(holder: EventHolder, item: ClockInVo) {
        holder.itemView.onClick {
            callback?.onItemClick(item, holder.bindingAdapterPosition, it)
        }
        holder.itemView.setBackgroundResource(R.drawable.bg_good_habit_event_default)
        Glide.with(holder.itemView.context).load(item.habitIcon).into(holder.goodHabitEventIv)
        holder.goodHabitEventNameTv.text = item.content
        holder.goodHabitEventEstimateTv.text = String.format("已坚持${item.habitContinuedDay}天")
        // Status 1 and 2 each choose an image. Any other value, null included, gives 0, which
        // removes the background.
        val statusIcon = when (item.clockInStatus) {
            1 -> R.mipmap.ic_good_habit_event_finished
            2 -> R.mipmap.ic_good_habit_event_undo
            else -> 0
        }
        holder.goodHabitEventRealTv.setBackgroundResource(statusIcon)
    }
}
