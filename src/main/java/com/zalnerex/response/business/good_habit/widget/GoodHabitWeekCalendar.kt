/*
 * Sets the calendar's date interval to end on the day the view is built, so the end stays that day
 * for as long as the view lives.
 */
package com.zalnerex.response.business.good_habit.widget

import android.content.Context
import android.util.AttributeSet
import com.necer.calendar.WeekCalendar
import org.joda.time.LocalDate

/**
 * 好习惯的周日历：打卡记录只到今天，所以只能翻到今天所在的周为止。
 */
class GoodHabitWeekCalendar(context: Context, attrs: AttributeSet?) : WeekCalendar(context, attrs) {
    init {
        setDateInterval("1901-02-01", LocalDate().toString("yyyy-MM-dd"))
    }
}
