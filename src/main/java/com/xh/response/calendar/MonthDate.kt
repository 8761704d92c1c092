package com.xh.response.calendar

import org.joda.time.LocalDate

/**
 * One month of a calendar: [month] is its first day, [dateList] the days of its grid, whole weeks
 * from the grid's first cell (days of the months around it included).
 */
data class MonthDate(val month: LocalDate, val dateList: List<LocalDate>)
