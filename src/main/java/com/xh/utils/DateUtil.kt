/*
 * Turns millisecond timestamps into short labels relative to today and offers single-day checks
 * against today. getLetterDateText makes a LocalDate from the timestamp and tests the cases in a
 * fixed order, adding a day word or a wider format pattern. Every check compares with
 * LocalDate.now(), so results depend on the device clock and default time zone at the moment of
 * the call.
 */
package com.xh.utils

import com.xh.response.libcommon.extension.formatToDateStr

import org.joda.time.LocalDate

object DateUtil {
    /**
     * 将时间戳转换为字母日期
     */
    @JvmStatic
    fun getLetterDateText(time: Long): String = with(LocalDate(time)) {
        // The near-day checks run before isThisYear. For example, if today is the first day of the
        // year, yesterday still gets the 昨天 prefix and not the full-year pattern.
        when {
            // Today shows the time alone, with no day word.
            isToday(this) -> time.formatToDateStr(format = "H:mm")
            isYesterday(this) -> "昨天" + time.formatToDateStr(format = "H:mm")
            isTheDayBeforeYesterday(this) -> "前天" + time.formatToDateStr(format = "H:mm")
            isTomorrow(this) -> "明天" + time.formatToDateStr(format = "H:mm")
            isDayAfterTomorrow(this) -> "后天" + time.formatToDateStr(format = "H:mm")
            // Covers any other date in the current year, past or future. Every remaining date uses
            // the pattern with the year.
            isThisYear(this) -> {
                time.formatToDateStr(format = "M/d H:mm")
            }
            else -> time.formatToDateStr(format = "yyyy/M/d H:mm")
        }
    }

    //是否为今年
    @JvmStatic
    fun isThisYear(localDate: LocalDate): Boolean {
        val newLocalDate = LocalDate.now()
        // Only the year field is compared, so day and month play no part.
        return localDate.year == newLocalDate.year
    }

    //是否为今天
    @JvmStatic
    fun isToday(localDate: LocalDate): Boolean {
        // isEqual on LocalDate compares the date alone, with no time of day.
        return localDate.isEqual(LocalDate.now())
    }

    //是否为今天之前
    @JvmStatic
    fun isBeforeDay(localDate: LocalDate): Boolean {
        // Strictly before, so today returns false here and in isAfterDay.
        return localDate.isBefore(LocalDate.now())
    }

    //是否为今天之后
    @JvmStatic
    fun isAfterDay(localDate: LocalDate): Boolean {
        return localDate.isAfter(LocalDate.now())
    }

    //是否为前天
    @JvmStatic
    fun isTheDayBeforeYesterday(localDate: LocalDate): Boolean {
        // minusDays handles month and year rollover. Today minus 2 days can fall in the previous
        // month.
        return localDate.isEqual(LocalDate.now().minusDays(2))
    }

    //是否为昨天
    @JvmStatic
    fun isYesterday(localDate: LocalDate): Boolean {
        return localDate.isEqual(LocalDate.now().minusDays(1))
    }

    //是否为明天
    @JvmStatic
    fun isTomorrow(localDate: LocalDate): Boolean {
        return localDate.isEqual(LocalDate.now().plusDays(1))
    }

    //是否为后天
    @JvmStatic
    fun isDayAfterTomorrow(localDate: LocalDate): Boolean {
        return localDate.isEqual(LocalDate.now().plusDays(2))
    }
}
