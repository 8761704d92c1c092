/*
 * Lists the display modes a calendar can switch between: week, month, year.
 */
package com.xh.module.taskrewardpar.calendar

/**
 * 日历的显示模式：周、月、年
 */
enum class CalendarModel {
    WEEK,
    MONTH,
    YEAR
}
