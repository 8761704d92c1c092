package com.xh.response.calendar

import org.joda.time.LocalDate

/**
 * One year of a calendar: [year] is its first day, [months] its months in order.
 */
data class YearDate(val year: LocalDate, val months: List<MonthDate>)
