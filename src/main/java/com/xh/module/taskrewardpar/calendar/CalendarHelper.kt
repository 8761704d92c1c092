/*
 * Joda-Time helpers that format dates for the calendar view, build its selectable range, and
 * compute midnight timestamps in the default time zone.
 */
package com.xh.module.taskrewardpar.calendar

import org.joda.time.DateTime
import org.joda.time.LocalDate

object CalendarHelper {
    fun toDateIntervalText(date: LocalDate) = date.toString("yyyy-MM-dd")

    /**
     * Month is not zero-padded, so (2024, 3) gives 2024年3月.
     */
    fun toMainText(year: Int, month: Int) = "${year}年${month}月"

    fun toMainText(date: LocalDate) = toMainText(date.year, date.monthOfYear)

    fun getMainDateStart() = LocalDate(2020, 1, 1)

    /**
     * For 2024-03-15 this returns (2020-01-01, 2024-03-15, 2034-03-31), because the end is the
     * last day of the month ten years on.
     */
    fun getMainDateInterval(date: LocalDate = LocalDate.now()): Triple<LocalDate, LocalDate, LocalDate> {
        return Triple(
            getMainDateStart(),
            date,
            date.plusYears(10).monthOfYear().withMaximumValue()
        )
    }

    /**
     * 获取当天0点的时间戳
     */
    fun getZeroTimeOfToday() = LocalDate.now().toDate().time

    /**
     * 获取某一天0点的时间戳
     */
    fun getZeroTimeOfDay(timeInMillis: Long): Long {
        // Clears each time field on the same date, so 14:30:05.250 becomes 00:00:00.000.
        return DateTime(timeInMillis)
            .withHourOfDay(0)
            .withMinuteOfHour(0)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)
            .millis
    }
}
