/*
 * Binds a ClockInVo to a habit event row. A click on the row passes the item, its current position
 * and the clicked view to the optional callback. The row shows an icon and the event name, with a
 * marker drawable when a description exists. It also shows the planned time range, turned red once
 * the start time has passed while the event is unfinished, and a status icon chosen from
 * clockInStatus.
 */
package com.zalnerex.response.business.good_habit.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import com.zalnerex.response.business.good_habit.EventIconView
import com.zalnerex.response.business.good_habit.bean.ClockInVo
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.onClick

class GoodHabitItemEventViewBinder(val callback: CommonItemClickCallBack<ClockInVo>?): GoodHabitItemViewBinder<ClockInVo, GoodHabitItemEventViewBinder.EventEventHolder>() {

    companion object {
        val COLOR_RED = Color.parseColor("#FF736A")
        val COLOR_GRAY = Color.parseColor("#66000000")
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search for
     * them again.
     */
    class EventEventHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val goodHabitEventV: EventIconView = itemView.findViewById(R.id.goodHabitEventV)
        val goodHabitEventNameTv: TextView = itemView.findViewById(R.id.goodHabitEventNameTv)
        val goodHabitEventEstimateTv: TextView = itemView.findViewById(R.id.goodHabitEventEstimateTv)
        val goodHabitEventRealTv: TextView = itemView.findViewById(R.id.goodHabitEventRealTv)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EventEventHolder {
        val itemView =inflater.inflate(R.layout.item_good_habit_event_event, parent, false)
        return EventEventHolder(itemView)
    }

    override fun onBindViewHolder(holder: EventEventHolder, item: ClockInVo) {
        // The listener is replaced on every bind. The position is read when the click happens, so
        // it reflects the row's current place.
        holder.itemView.onClick {
            callback?.onItemClick(item, holder.bindingAdapterPosition, it)
        }

        // Status 1 counts as finished here and shows the finished icon below.
        val isFinished = item.clockInStatus == 1
        // A null time is read as 0, which means no time, so that part of the range is skipped.
        val taskstartClockTime = item.taskstartClockTime ?: 0L
        val taskstopClockTime = item.taskstopClockTime ?: 0L
        holder.goodHabitEventV.setText(item.content, isFinished)
        holder.goodHabitEventNameTv.text = item.content
        holder.goodHabitEventNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.description.isNullOrEmpty()) 0 else R.drawable.ic_good_habit_event_des, 0)

        // 设置时间
        var estimateColor = COLOR_GRAY
        val builder = StringBuilder()
        // With only a start time, the text is just that time. With only a stop time, it is "~" and
        // the stop time. Red needs a start time, an unfinished status, and the current time past
        // the start.
        if (taskstartClockTime != 0L){
            builder.append(TimeUtilExt.millis2HourMinutes(taskstartClockTime))
            if (!isFinished && System.currentTimeMillis() > taskstartClockTime){
                //  超过当前时间并且未完成，变成红色
                estimateColor = COLOR_RED
            }
        }
        if (taskstopClockTime != 0L){
            builder.append("~")
            builder.append(TimeUtilExt.millis2HourMinutes(taskstopClockTime))
        }
        holder.goodHabitEventEstimateTv.text = builder
        holder.goodHabitEventEstimateTv.setTextColor(estimateColor)

        // 实际完成时间
        val realResId = when(item.clockInStatus){
            1 -> {
                R.mipmap.ic_good_habit_event_finished
            }
            2 -> {
                R.mipmap.ic_good_habit_event_undo
            }
            else -> 0
        }
        // A resource id of 0 clears the background, so other statuses show no icon.
        holder.goodHabitEventRealTv.setBackgroundResource(realResId)
    }
}
