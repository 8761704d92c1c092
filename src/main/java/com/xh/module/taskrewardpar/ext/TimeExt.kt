/*
 * Extension functions that format Joda LocalDate values and millisecond Longs as Chinese month-day
 * text with a relative-day suffix, and convert between date lists and millisecond lists.
 * Long.toStringDate builds a LocalDate and defers to LocalDate.toStringDate.
 */
package com.xh.module.taskrewardpar.ext

import com.xh.response.libcommon.extension.isDayAfterTomorrow
import com.xh.response.libcommon.extension.isThisYear
import com.xh.response.libcommon.extension.isToday
import com.xh.response.libcommon.extension.isTomorrow
import com.xh.response.libcommon.extension.isYesterday
import org.joda.time.LocalDate

/**
 * 智能显示日期列表(最多10个，以、分隔)
 * 月+日(今天/明天/后天/昨天)
 */
fun List<LocalDate>.toStringDate(): String {
    return StringBuilder().run stringBuilder@{
        // Only the first 10 dates are written, joined by 、. An empty list yields an empty string.
        this@toStringDate.take(10).forEachIndexed { index, localDate ->
            if (index != 0) this.append("、")
            // Month and day are not zero-padded, so the fifth of March becomes 3月5日, unlike the
            // 03月05日 that LocalDate.toStringDate produces.
            this.append("${localDate.monthOfYear}月${localDate.dayOfMonth}日")
            this@stringBuilder.append(
                when {
                    localDate.isYesterday() -> "(昨天)"
                    localDate.isToday() -> "(今天)"
                    localDate.isTomorrow() -> "(明天)"
                    localDate.isDayAfterTomorrow() -> "(后天)"
                    else -> ""
                }
            )
        }
        this.toString()
    }
}

/**
 * 智能显示日期
 * 当前年+月+日(今天/明天/后天/昨天)
 * 不是当前年+年+月+日
 */
fun Long.toStringDate(): String = LocalDate(this).toStringDate()

/**
 * 智能显示日期
 * 当前年+月+日(今天/明天/后天/昨天)
 * 不是当前年+年+月+日
 */
fun LocalDate.toStringDate(): String {
    return when {
        // Dates outside the current year get a four-digit year prefix, and then the same suffix
        // checks run.
        isThisYear() -> toString("MM月dd日")
        else -> toString("yyyy年MM月dd日")
    }.run {
        when {
            isYesterday() -> "${this}(昨天)"
            isToday() -> "${this}(今天)"
            isTomorrow() -> "${this}(明天)"
            isDayAfterTomorrow() -> "${this}(后天)"
            else -> this
        }
    }
}

fun Long.formatMillisecondToMonthDay(): String {
    return LocalDate(this).run {
        "${monthOfYear}月${dayOfMonth}日"
    }

}

fun List<LocalDate>.formatLocalDates(): List<Long> {
    return ArrayList<Long>().apply {
        this@formatLocalDates.forEach {
            // Each date becomes the millisecond time of the java.util.Date returned by toDate().
            add(it.toDate().time)
        }
    }
}

fun Collection<Long>?.formatToLocalDates(): List<LocalDate>? {
    // A null collection returns null rather than an empty list. Each Long is read as epoch
    // milliseconds.
    return this?.let {
        ArrayList<LocalDate>().apply {
            it.forEach {
                add(LocalDate(it))
            }
        }
    }
}
