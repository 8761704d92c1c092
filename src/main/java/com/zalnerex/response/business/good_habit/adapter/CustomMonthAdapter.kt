/*
 * Draws the day cells of a month calendar and colours each day by a clock-in status looked up in
 * data. The calendar creates cells through getCalendarItemView and then calls one of three bind
 * methods, depending on whether the day is today, in the shown month or week, or in a neighbouring
 * month. Lookups key data by the day's epoch milliseconds from LocalDate.toDate(). A day with no
 * entry, or a null map, is treated as status 3, and days later than todayTime lose any background.
 */
package com.zalnerex.response.business.good_habit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.necer.painter.CalendarAdapter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.business.good_habit.bean.ClockTime
import org.joda.time.LocalDate

class CustomMonthAdapter(val todayTime: Long) : CalendarAdapter() {

    /**
     * Keys must be the same midnight milliseconds that toDate() yields in the default time zone,
     * or lookups miss and fall back to status 3.
     */
    var data : Map<Long, ClockTime>? = null

    override fun getCalendarItemView(context: Context): View {

        AppMethodBeat.i(2038)
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_custom_month_day,
            null,
            false
        )
        AppMethodBeat.o(2038)
        return view
    }

    override fun onBindToadyView(
        calendarItemView: View,
        localDate: LocalDate,
        totalCheckedDateList: List<LocalDate>
    ) {

        AppMethodBeat.i(2045)
        calendarItemView.findViewById<TextView>(R.id.tv_month_day)?.text = "今"
        val clockTime = data?.get(localDate.toDate().time)?.clockStatus ?: 3

        // In today's cell, status 1 gets white text on the clock-in background, while 2 and 3
        // (including a missing entry) share green text on the not-clocked-in background; any other
        // value leaves only the today label set.
        when (clockTime) {
            1 -> {
                calendarItemView.findViewById<TextView>(R.id.tv_month_day)?.setTextColor(
                    ContextCompat.getColor(calendarItemView.context, R.color.white)
                )
                calendarItemView.findViewById<TextView>(R.id.tv_month_day)
                    ?.setBackgroundResource(R.drawable.bg_good_habit_clock_in)
            }
            2, 3 -> {
                calendarItemView.findViewById<TextView>(R.id.tv_month_day)?.setTextColor(
                    ContextCompat.getColor(calendarItemView.context, R.color.color_08CC4D)
                )
                calendarItemView.findViewById<TextView>(R.id.tv_month_day)
                    ?.setBackgroundResource(R.drawable.bg_good_habit_un_clock_in)
            }
        }
        AppMethodBeat.o(2045)
    }

    override fun onBindCurrentMonthOrWeekView(
        calendarItemView: View,
        localDate: LocalDate,
        totalCheckedDateList: List<LocalDate>
    ) {

        AppMethodBeat.i(2055)
        calendarItemView.findViewById<TextView>(R.id.tv_month_day)?.text =
            localDate.dayOfMonth.toString()
        val clockTime = data?.get(localDate.toDate().time)?.clockStatus ?: 3
        // The text is reset to the default colour first, so only status 1 overrides it.
        calendarItemView.findViewById<TextView>(R.id.tv_month_day)?.setTextColor(
            ContextCompat.getColor(calendarItemView.context, R.color.color_80_000000)
        )
        when (clockTime) {
            1 -> {
                calendarItemView.findViewById<TextView>(R.id.tv_month_day)?.setTextColor(
                    ContextCompat.getColor(calendarItemView.context, R.color.white)
                )
                calendarItemView.findViewById<TextView>(R.id.tv_month_day)
                    ?.setBackgroundResource(R.drawable.bg_good_habit_clock_in)
            }
            2 -> {
                calendarItemView.findViewById<TextView>(R.id.tv_month_day)
                    ?.setBackgroundResource(R.drawable.bg_good_habit_un_clock_in)
            }
            // Status 3 covers both an explicit 3 and a day absent from data.
            3 -> {
                calendarItemView.findViewById<TextView>(R.id.tv_month_day)?.background = null
            }
        }
        // Days after today get no background
        if (localDate.toDate().time > todayTime) {

            // A day counts as later when its midnight in milliseconds exceeds todayTime. With
            // todayTime at 9:00 today, today's own midnight is not later, but tomorrow's is and
            // gets cleared whatever its status, while the text colour set above stays.
            calendarItemView.findViewById<TextView>(R.id.tv_month_day)?.background = null
        }
        AppMethodBeat.o(2055)
    }

    override fun onBindLastOrNextMonthView(
        calendarItemView: View,
        localDate: LocalDate,
        totalCheckedDateList: List<LocalDate>
    ) {

        AppMethodBeat.i(2064)
        // Neighbouring-month days ignore data entirely and are always greyed with no background.
        calendarItemView.findViewById<TextView>(R.id.tv_month_day)?.text =
            localDate.dayOfMonth.toString()
        calendarItemView.findViewById<TextView>(R.id.tv_month_day)
            ?.setTextColor(ContextCompat.getColor(calendarItemView.context, R.color.color_10_000000))
        calendarItemView.findViewById<TextView>(R.id.tv_month_day)?.background = null
        AppMethodBeat.o(2064)
    }
}
