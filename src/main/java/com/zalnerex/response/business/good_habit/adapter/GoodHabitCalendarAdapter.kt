/*
 * Draws each day cell of the habit calendar. Cells for today and for days in the shown month or
 * week get three things: a number or label, a selected background when the day is in the checked
 * list, and a holiday, solar-term or lunar caption. They also get a clock-in badge, built from a
 * map of Week records keyed by start-of-day millis. updateClockInRecord replaces that map, and
 * cells show the new data only when they are bound again. Cells for days from the next or previous
 * month are left as inflated. Whether a badge counts as past, today or future depends on a
 * start-of-day value captured when the adapter is created.
 */
package com.zalnerex.response.business.good_habit.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.necer.painter.CalendarAdapter
import com.necer.utils.CalendarUtil
import com.zalnerex.response.R
import com.zalnerex.response.business.good_habit.TextSpan
import com.zalnerex.response.business.good_habit.bean.Week
import org.joda.time.LocalDate

class GoodHabitCalendarAdapter: CalendarAdapter() {

    companion object {
        val COLOR_CALENDAR_RED = Color.parseColor("#FF736A")
        val COLOR_CALENDAR_GRAY = Color.parseColor("#66000000")
        val COLOR_CALENDAR_BLACK = Color.parseColor("#E6000000")
    }

    /**
     * Captured once at construction, so initShowClockInRecord treats that date as today for the
     * adapter's whole life.
     */
    private var todayStartMillisOfDay = LocalDate().toDateTimeAtStartOfDay().millis
    /**
     * Keys are Week.dateTime values, which must be start-of-day millis so that lookups in
     * initShowClockInRecord match.
     */
    private var mWeekMap: HashMap<Long, Week>? = HashMap()

    override fun getCalendarItemView(context: Context): View {
        // Inflated without a parent, so layout_ attributes on the XML root are not applied.
        return LayoutInflater.from(context).inflate(R.layout.item_good_habit_calendar, null)
    }

    override fun onBindToadyView(
        view: View,
        localDate: LocalDate,
        totalCheckedDateList: MutableList<LocalDate>
    ) {
        val goodHabitCalendarRoot = view.findViewById<View>(R.id.goodHabitCalendarRoot)
        val goodHabitSolarTv = view.findViewById<TextView>(R.id.goodHabitSolarTv)
        // A fixed label replaces the day number for today, with a selector made for the today
        // cell.
        goodHabitSolarTv.text = "今"
        goodHabitSolarTv.setTextColor(
            ContextCompat.getColorStateList(
                view.context,
                R.color.selector_good_habit_calendar_solar_text_color_today
            )
        )
        // Each helper touches different child views, so calling them in a different order than in
        // onBindCurrentMonthOrWeekView changes nothing.
        initShowItemBg(goodHabitSolarTv, goodHabitCalendarRoot, localDate, totalCheckedDateList)
        initShowLunar(view, localDate, totalCheckedDateList)
        initShowClockInRecord(view, localDate)
    }

    override fun onBindCurrentMonthOrWeekView(
        view: View,
        localDate: LocalDate,
        totalCheckedDateList: MutableList<LocalDate>
    ) {
        val goodHabitCalendarRoot = view.findViewById<View>(R.id.goodHabitCalendarRoot)
        val goodHabitSolarTv = view.findViewById<TextView>(R.id.goodHabitSolarTv)
        goodHabitSolarTv.text = localDate.dayOfMonth.toString()
        goodHabitSolarTv.setTextColor(
            ContextCompat.getColorStateList(
                view.context,
                R.color.selector_good_habit_calendar_solar_text_color
            )
        )
        initShowLunar(view, localDate, totalCheckedDateList)
        initShowItemBg(goodHabitSolarTv, goodHabitCalendarRoot, localDate, totalCheckedDateList)
        initShowClockInRecord(view, localDate)
    }

    /**
     * Left empty, so cells for adjacent months keep whatever the inflated layout shows.
     */
    override fun onBindLastOrNextMonthView(
        view: View,
        localDate: LocalDate,
        totalCheckedDateList: MutableList<LocalDate>
    ) {
    }

    private fun initShowItemBg(
        goodHabitSolarTv: TextView,
        goodHabitCalendarRoot: View,
        localDate: LocalDate,
        totalCheckedDateList: MutableList<LocalDate>
    ) {
        // LocalDate equality compares only the date. Setting isSelected lets the text color
        // selectors switch state.
        if (totalCheckedDateList.contains(localDate)){
            goodHabitSolarTv.isSelected = true
            goodHabitCalendarRoot.setBackgroundResource(R.drawable.bg_item_good_habit_calendar_selected)
        }else{
            goodHabitSolarTv.isSelected = false
            goodHabitCalendarRoot.background = null
        }
    }

    private fun initShowLunar(view: View, localDate: LocalDate, selectedDateList: MutableList<LocalDate>){
        val goodHabitLunarTv = view.findViewById<TextView>(R.id.goodHabitLunarTv)
        var lunarStr: String // 操作的字符串
        var lunarColor: Int
        val calendarDate = CalendarUtil.getCalendarDate(localDate)

        // Priority is lunar holiday, then solar term, then solar holiday, then plain lunar text.
        // For example, a day that is both a solar term and a solar holiday shows the solar term.
        when {
            !TextUtils.isEmpty(calendarDate.lunarHoliday) -> {
                lunarStr = calendarDate.lunarHoliday
                lunarColor = COLOR_CALENDAR_RED
            }
            !TextUtils.isEmpty(calendarDate.solarTerm) -> {
                lunarStr = calendarDate.solarTerm
                lunarColor = COLOR_CALENDAR_RED
            }
            !TextUtils.isEmpty(calendarDate.solarHoliday) -> {
                lunarStr = calendarDate.solarHoliday
                lunarColor = COLOR_CALENDAR_RED
            }
            else -> {
                lunarStr = calendarDate.lunar.lunarOnDrawStr
                lunarColor = COLOR_CALENDAR_GRAY
            }
        }

        goodHabitLunarTv.text = lunarStr
        // On checked days, white text overrides the red or gray caption color so it can be read on
        // the selected background.
        if (selectedDateList.contains(localDate)){
            goodHabitLunarTv.setTextColor(Color.WHITE)
        }else{
            goodHabitLunarTv.setTextColor(lunarColor)
        }
    }

    private fun initShowClockInRecord(view: View, localDate: LocalDate){
        val goodHabitTaskTv = view.findViewById<TextView>(R.id.goodHabitTaskTv)

        // With no records loaded at all, every badge is hidden.
        if (mWeekMap?.isEmpty() == true){
            goodHabitTaskTv.visibility = View.GONE
            return
        }

        // Start of day in the default time zone, matching the keys stored from Week.dateTime.
        val timeInMills = localDate.toDateTimeAtStartOfDay().millis
        val status = mWeekMap!![timeInMills]
        if (status != null){
            // Null counts are read as zero, and a total of zero hides the badge.
            val totalCount = status.totalCount ?: 0
            val notFinishCount = status.notFinishCount ?: 0
            if (totalCount == 0){
                goodHabitTaskTv.visibility = View.GONE
                return
            }

            goodHabitTaskTv.visibility = View.VISIBLE
            // When nothing is unfinished, the badge shows a finished icon and no text.
            if (notFinishCount == 0){
                goodHabitTaskTv.text = null
                goodHabitTaskTv.setBackgroundResource(R.mipmap.ic_good_habit_calendar_task_finished)
            }else{
                goodHabitTaskTv.background = null
                val builder = SpannableStringBuilder()
                // With 2 of 5 unfinished: today shows "2/5" with 2 in black and /5 in gray, a past
                // day shows "2" in red, and a future day shows the total "5" in gray.
                if (timeInMills == todayStartMillisOfDay){
                    builder.append(notFinishCount.toString())
                    builder.setSpan(TextSpan(COLOR_CALENDAR_BLACK), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val start = builder.length
                    builder.append("/$totalCount")
                    builder.setSpan(TextSpan(COLOR_CALENDAR_GRAY), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }else if (timeInMills < todayStartMillisOfDay){
                    builder.append(notFinishCount.toString())
                    builder.setSpan(TextSpan(COLOR_CALENDAR_RED), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }else{
                    builder.append(totalCount.toString())
                    builder.setSpan(TextSpan(COLOR_CALENDAR_GRAY), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                goodHabitTaskTv.text = builder
            }
        }else{
            goodHabitTaskTv.visibility = View.GONE
        }
    }

    fun updateClockInRecord(weekList: List<Week>?){
        // The map is cleared first, so a null or empty list leaves no badges. Weeks with a null
        // dateTime are skipped, because return@forEach ends only that iteration. For a duplicate
        // dateTime, the last week wins.
        mWeekMap?.clear()
        weekList?.forEach {
            mWeekMap?.put(it.dateTime ?: return@forEach, it)
        }
    }
}
