package com.xh.response.helper

import com.xh.response.calendar.MonthDate
import com.xh.response.calendar.YearDate
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

object CalendarHelper {

    /** firstDayOfWeek values, as the calendar views take them. */
    const val SUNDAY = 300
    const val MONDAY = 301

    /**
     * The years from [start] to [end], each with all twelve months. A month's grid starts on
     * [firstDayOfWeek] (SUNDAY or MONDAY) and holds six weeks when [allMonthSixLine], else only the
     * weeks the month touches.
     */
    fun getYear(start: LocalDate, end: LocalDate, firstDayOfWeek: Int, allMonthSixLine: Boolean): List<YearDate> =
        (start.year..end.year).map { year ->
            val first = LocalDate(year, 1, 1)
            YearDate(first, (0 until 12).map { getMonth(first.plusMonths(it), firstDayOfWeek, allMonthSixLine) })
        }

    private fun getMonth(month: LocalDate, firstDayOfWeek: Int, allMonthSixLine: Boolean): MonthDate {
        val firstDay = month.withDayOfMonth(1)
        val weekStart = if (firstDayOfWeek == SUNDAY) DateTimeConstants.SUNDAY else DateTimeConstants.MONDAY
        // Days of the previous month before the first day, in the first week.
        val lead = (firstDay.dayOfWeek - weekStart + 7) % 7
        val gridStart = firstDay.minusDays(lead)
        val days = lead + firstDay.dayOfMonth().maximumValue
        val weeks = if (allMonthSixLine) 6 else (days + 6) / 7
        return MonthDate(firstDay, (0 until weeks * 7).map { gridStart.plusDays(it) })
    }
}
