/*
 * Draws the day cells of a month calendar where the user picks an end date, and highlights the
 * span from today up to that date. The calendar library inflates one cell per day through
 * getCalendarItemView. It then calls one bind method per cell, chosen by whether the day is today,
 * in the shown month, or in a neighbouring month. Every bind method reads the shared mutable
 * currentSelectData: while it is null nothing is highlighted; once set, days in the span get a
 * light background and the chosen day a full one. Assigning the field changes nothing on screen
 * until cells are bound again.
 */
package com.zalnerex.response.business.good_habit.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.necer.painter.CalendarAdapter
import com.necer.utils.CalendarUtil
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R

import org.joda.time.LocalDate

/**
 * Each cell's colours depend on the current date (LocalDate() is read during binding) and on
 * currentSelectData, so the same cell can look different on a later rebind.
 */
class MonthCalendarAdapter : CalendarAdapter() {
    /**
     * The chosen end date; null means no choice yet. Bind methods compare it with each day as a
     * millisecond timestamp.
     */
    var currentSelectData: LocalDate? = null
    override fun getCalendarItemView(context: Context): View {
        // Paired enter and exit markers for the Matrix method tracer; every exit path must reach
        // the matching o call before returning.
        AppMethodBeat.i(2007)
        // Inflated with a null parent, so the layout_* attributes on the layout's root element are
        // ignored.
        val view = LayoutInflater.from(context).inflate(R.layout.item_month_calendar, null)
        AppMethodBeat.o(2007)
        return view
    }

    /**
     * Today's cell shows a fixed label instead of the day number. It is highlighted as soon as any
     * end date is chosen, whatever that date is.
     */
    override fun onBindToadyView(
        view: View,
        localDate: LocalDate,
        totalCheckedDateList: List<LocalDate>
    ) {
        AppMethodBeat.i(2014)
        val goodHabitCalendarRoot = view.findViewById<View>(R.id.goodHabitCalendarRoot)
        val tvSolar = view.findViewById<TextView>(R.id.goodHabitSolarTv)
        tvSolar.text = "今"
        // A colour state list, so the text colour follows the isSelected flag set just below.
        tvSolar.setTextColor(
            ContextCompat.getColorStateList(
                view.context,
                R.color.selector_good_habit_calendar_solar_text_color_today
            )
        )
        //判断有没有选择日期
        if (currentSelectData != null) {
            tvSolar.isSelected = true
            goodHabitCalendarRoot.setBackgroundResource(R.drawable.bg_item_good_habit_calendar_selected)
        } else {
            tvSolar.isSelected = false
            goodHabitCalendarRoot.background = null
        }
        AppMethodBeat.o(2014)
    }

    /**
     * Binds days of the displayed month, checked in order: past, no choice, inside the span, the
     * chosen day, after it.
     */
    override fun onBindCurrentMonthOrWeekView(
        view: View,
        localDate: LocalDate,
        totalCheckedDateList: List<LocalDate>
    ) {
        AppMethodBeat.i(2027)
        val goodHabitCalendarRoot = view.findViewById<View>(R.id.goodHabitCalendarRoot)
        val tvSolar = view.findViewById<TextView>(R.id.goodHabitSolarTv)
        tvSolar.text = localDate.dayOfMonth.toString()
        //获取当前日期
        val todayDate = LocalDate()
        //判断日期是否早于今天
        if (localDate.toDate().time < todayDate.toDate().time) {
            tvSolar.isSelected = false
            goodHabitCalendarRoot.background = null
            tvSolar.setTextColor(ContextCompat.getColor(view.context, R.color.color_20_000000))
        } else {
            //判断没有选择日期
            if (currentSelectData == null) {
                tvSolar.isSelected = false
                goodHabitCalendarRoot.background = null
                tvSolar.setTextColor(ContextCompat.getColor(view.context, R.color.color_80_000000))
            } else {
                //判断日期是否在今天与选择日期之间
                val startTime = localDate.toDate().time//开始时间
                // A mutable property can't be smart-cast, hence the safe calls; with 0L no day
                // would match either range branch.
                val endTime = currentSelectData?.toDate()?.time ?: 0L//结束时间
                // The span is half-open. With today on the 10th and the choice on the 14th, the
                // 10th through 13th get the light background and the 14th goes to the next branch.
                if (startTime >= todayDate.toDate().time && startTime < endTime) {
                    tvSolar.isSelected = true
                    tvSolar.setTextColor(
                        ContextCompat.getColor(view.context, R.color.color_80_000000)
                    )
                    goodHabitCalendarRoot.setBackgroundResource(R.drawable.bg_item_good_habit_calendar_80_selected)
                } else if (startTime == endTime) {
                    tvSolar.isSelected = true
                    goodHabitCalendarRoot.setBackgroundResource(R.drawable.bg_item_good_habit_calendar_selected)
                    tvSolar.setTextColor(
                        ContextCompat.getColorStateList(
                            view.context,
                            R.color.white
                        )
                    )
                } else {
                    tvSolar.isSelected = false
                    goodHabitCalendarRoot.background = null
                    tvSolar.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.color_80_000000
                        )
                    )
                }
            }
        }
        AppMethodBeat.o(2027)
    }


    /**
     * For days of adjacent months, the text stays dim in every case. The span here includes the
     * end day (<=), so a chosen day that falls in an adjacent month gets the light background, not
     * the full one.
     */
    override fun onBindLastOrNextMonthView(
        view: View,
        localDate: LocalDate,
        totalCheckedDateList: List<LocalDate>
    ) {
        AppMethodBeat.i(2039)
        val goodHabitCalendarRoot = view.findViewById<View>(R.id.goodHabitCalendarRoot)
        val tvSolar = view.findViewById<TextView>(R.id.goodHabitSolarTv)
        tvSolar.text = localDate.dayOfMonth.toString()
        //判断有没有选择日期
        if (currentSelectData == null) {
            tvSolar.setTextColor(ContextCompat.getColor(view.context, R.color.color_20_000000))
            tvSolar.isSelected = false
            goodHabitCalendarRoot.background = null
        } else {
            val startTime = localDate.toDate().time//开始时间
            val endTime = currentSelectData?.toDate()?.time ?: 0L//结束时间
            //获取当前日期
            val todayDate = LocalDate()
            if (startTime >= todayDate.toDate().time && startTime <= endTime) {
                tvSolar.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.color_20_000000
                    )
                )
                tvSolar.isSelected = true
                goodHabitCalendarRoot.setBackgroundResource(R.drawable.bg_item_good_habit_calendar_80_selected)
            } else {
                tvSolar.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.color_20_000000
                    )
                )
                tvSolar.isSelected = false
                goodHabitCalendarRoot.background = null
            }
        }
        AppMethodBeat.o(2039)
    }




    private fun initShowItemBg(
        goodHabitSolarTv: TextView,
        goodHabitCalendarRoot: View,
        localDate: LocalDate,
        totalCheckedDateList: List<LocalDate>
    ) {
        AppMethodBeat.i(2041)
        // Membership uses LocalDate equality, so only an exact day match counts as checked.
        if (totalCheckedDateList.contains(localDate)) {
            goodHabitSolarTv.isSelected = true
            goodHabitCalendarRoot.setBackgroundResource(R.drawable.bg_item_good_habit_calendar_selected)
        } else {
            goodHabitSolarTv.isSelected = false
            goodHabitCalendarRoot.background = null
        }
        AppMethodBeat.o(2041)
    }


    /**
     * Fills the second label with the first non-empty value: lunar holiday, then solar term, then
     * solar holiday, else the lunar day text. The first three use red and the last uses gray.
     */
    private fun initShowLunar(
        itemView: View,
        localDate: LocalDate,
        totalCheckedDateList: List<LocalDate>
    ) {
        AppMethodBeat.i(2046)
        val tvLunar = itemView.findViewById<TextView>(R.id.goodHabitLunarTv)
        val calendarDate = CalendarUtil.getCalendarDate(localDate)
        var lunarShow: String
        var lunarShowColor: Int
        if (!TextUtils.isEmpty(calendarDate.lunarHoliday)) {
            lunarShow = calendarDate.lunarHoliday
            lunarShowColor = COLOR_CALENDAR_RED
        } else if (!TextUtils.isEmpty(calendarDate.solarTerm)) {
            lunarShow = calendarDate.solarTerm
            lunarShowColor = COLOR_CALENDAR_RED
        } else if (!TextUtils.isEmpty(calendarDate.solarHoliday)) {
            lunarShow = calendarDate.solarHoliday
            lunarShowColor = COLOR_CALENDAR_RED
        } else {
            lunarShow = calendarDate.lunar.lunarOnDrawStr
            lunarShowColor = COLOR_CALENDAR_GRAY
        }
        tvLunar.text = lunarShow
        // A checked day overrides the chosen colour with white.
        if (totalCheckedDateList.contains(localDate)) {
            tvLunar.setTextColor(Color.WHITE)
        } else {
            tvLunar.setTextColor(lunarShowColor)
        }
        AppMethodBeat.o(2046)
    }

    /**
     * Parsed once when the companion object is first used.
     */
    companion object {
        val COLOR_CALENDAR_RED = Color.parseColor("#FF736A")
        val COLOR_CALENDAR_GRAY = Color.parseColor("#66000000")
        val COLOR_CALENDAR_BLACK = Color.parseColor("#E6000000")
    }
}
