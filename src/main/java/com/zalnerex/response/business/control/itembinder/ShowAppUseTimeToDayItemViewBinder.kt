/*
 * Renders one day's app usage as a horizontal bar whose width animates in proportion to that day's
 * duration against item.max, along with the day label and a formatted time. Each bind cancels the
 * animator stored in the row's tag under R.id.view_fill before it starts a new one, so a recycled
 * row does not run two width animations at once. The time text appears only when the duration
 * reaches 60 seconds, and the divider is hidden for the last item.
 */
package com.zalnerex.response.business.control.itembinder

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.business.control.bean.AppUseTimeToDayBean
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.showView

class ShowAppUseTimeToDayItemViewBinder : ItemViewBinder<AppUseTimeToDayBean, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        AppMethodBeat.i(1168)
        val view = inflater.inflate(R.layout.item_app_use_time_to_day, parent, false)
        val holder = BaseHolder(view)
        AppMethodBeat.o(1168)
        return holder
    }

    override fun onBindViewHolder(holder: BaseHolder, item: AppUseTimeToDayBean) {
        AppMethodBeat.i(1185)
        val min = holder.itemView.context.resources.getDimension(R.dimen.dp_1)
        val max = holder.itemView.context.resources.getDimension(R.dimen.dp_180)

        // The width scales dp_180 by duration divided by max. For example, a duration of 30 with a
        // max of 120 gives a quarter of dp_180. When max is 0, the bar stays at the dp_1 minimum,
        // which avoids a division by zero.
        val toDay: Float = if (item.max == 0) {
            min
        } else {
            (max) * (item.duration * 1.0f / item.max.toFloat())
        }

        (holder.itemView.getTag(R.id.view_fill) as? ValueAnimator)?.cancel()
        // End widths below dp_1, such as those from a zero duration, are clamped to dp_1.
        val animator = ValueAnimator.ofFloat(min, if (toDay < min) min else toDay)
        holder.itemView.setTag(R.id.view_fill, animator)
        animator.duration = 1000
        animator.addUpdateListener {
            AppMethodBeat.i(1192)
            val viewFill = holder.itemView.findViewById<View>(R.id.view_fill)
            val params = viewFill.layoutParams as ConstraintLayout.LayoutParams
            // The animated float is truncated to whole pixels, and the params are reassigned so
            // the layout is requested again.
            params.width = (it.animatedValue as Float).toInt()
            viewFill.layoutParams = params
            AppMethodBeat.o(1192)
        }
        animator.start()
        holder.itemView.findViewById<TextView>(R.id.tv_week_day).text = item.des
        val d = TimeUtilExt.getDayTimeInfo(item.duration.toLong(), DayTimeInfo.Unit.SECOND)
        // Durations under 60 seconds leave the time text empty.
        if (item.duration >= 60) {
            holder.itemView.findViewById<TextView>(R.id.tv_day_time)
                .text = d.printToUnit(DayTimeInfo.Unit.MINUTE)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_day_time).text = ""
        }
        holder.itemView.findViewById<View>(R.id.view_line)
            .showView(!item.isLast)
        AppMethodBeat.o(1185)
    }
}
