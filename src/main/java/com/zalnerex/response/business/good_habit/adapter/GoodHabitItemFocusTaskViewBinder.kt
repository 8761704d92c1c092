/*
 * Renders one focus-session entry of the good-habit list into the shared event row layout.
 * onCreateViewHolder inflates the row and wraps it in EventHolder, and onBindViewHolder then fills
 * it from a FocusEvent. The value of eventStatus chooses between an in-progress look and a
 * finished look. Each branch sets the icon and background again, so a recycled row does not keep
 * the previous item's look. Clicks go to the optional callback with the item and its current
 * position.
 */
package com.zalnerex.response.business.good_habit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnerex.response.R
import com.zalnerex.response.business.good_habit.adapter.GoodHabitItemViewBinder.EventHolder
import com.zalnerex.response.business.good_habit.bean.FocusEvent
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.onClick

open class GoodHabitItemFocusTaskViewBinder(open val callback: CommonItemClickCallBack<FocusEvent>?) :
    GoodHabitItemViewBinder<FocusEvent, EventHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EventHolder {
        val view: View =
            inflater.inflate(R.layout.item_good_habit_event, parent, false)
        return EventHolder(view)
    }

    override fun onBindViewHolder(holder: EventHolder, item: FocusEvent) {
        // The position is read when the click happens, not at bind time, so it follows later moves
        // of the row. It can be NO_POSITION if the row has left the adapter.
        holder.itemView.onClick {
            callback?.onItemClick(item, holder.bindingAdapterPosition, it)
        }
        // Only the first parent comment counts. A null or empty list gives null, which later means
        // no status icon.
        val parentComment = item.parentCommentList?.firstOrNull()
        // Missing times and durations become 0, so the TimeUtilExt helpers always get a number.
        val estimateDuration = item.estimateDuration ?: 0L
        val focusStartTime = item.focusStartTime ?: 0L
        val focusEndTime = item.focusEndTime ?: 0L
        val realDuration = item.realDuration ?: 0L
        holder.goodHabitEventNameTv.text = item.focusName
        val eventStatus = item.eventStatus
        // Only the exact value 1 means in progress. Null or any other value falls to the finished
        // branch.
        if (eventStatus == 1) {  // 正在做
            holder.goodHabitEventIv.setImageResource(R.mipmap.ic_good_habit_focus_doing)
            holder.itemView.setBackgroundResource(R.drawable.bg_good_habit_event_doing)
            holder.goodHabitEventRealTv.visibility = View.GONE
            holder.goodHabitEventEstimateTv.text = String.format(
                "预估${TimeUtilExt.millis2Minutes(estimateDuration)}分钟 ${TimeUtilExt.millis2HourMinutes(focusStartTime)}~正在做"
            )
        } else {  // 做完了
            // selfComment picks the icon. For example, 3 gives the perfect icon, while null (taken
            // as 0) or anything outside 1..3 gives the default icon.
            val commentLevel = item.selfComment ?: 0
            val bgIconRes = when (commentLevel) {
                1 -> R.drawable.ic_good_habit_focus_un_finished
                2 -> R.drawable.ic_good_habit_focus_finished
                3 -> R.drawable.ic_good_habit_focus_perfect
                else -> R.drawable.ic_good_habit_focus_default
            }
            holder.goodHabitEventIv.setImageResource(bgIconRes)
            holder.itemView.setBackgroundResource(R.drawable.bg_good_habit_event_default)
            holder.goodHabitEventEstimateTv.text = String.format(
                "预估${TimeUtilExt.millis2Minutes(estimateDuration)}分钟 ${TimeUtilExt.millis2HourMinutes(focusStartTime)}" +
                        "~${TimeUtilExt.millis2HourMinutes(focusEndTime)}"
            )
            holder.goodHabitEventRealTv.visibility = View.VISIBLE
            holder.goodHabitEventRealTv.text = TimeUtilExt.millis2HourMinutes2(realDuration)
            // Resource id 0 means no drawable, so a row whose comment type is not 1 or 2 loses any
            // icon left over from a recycled row.
            val statusIcon = if (parentComment == null)
                0
            else {
                when (parentComment.commentType) {
                    1 -> R.mipmap.ic_good_habit_focus_yiwen
                    2 -> R.mipmap.ic_good_habit_focus_kending
                    else -> 0
                }
            }
            holder.goodHabitEventRealTv.setCompoundDrawablesWithIntrinsicBounds(
                statusIcon, 0, 0, 0
            )
        }
    }

}
