package com.xh.response.libcommon.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate

private const val MINUTE = 60 * 1000L
private const val HOUR = 60 * MINUTE

/**
 * Milliseconds since midnight as (hour, minute).
 */
fun Long.formatMillisecondToHourAndMinutePair(): Pair<Int, Int> =
    Pair((this / HOUR).toInt(), (this % HOUR / MINUTE).toInt())

@JvmName("formatMillisecondToHourAndMinutePairOf")
fun formatMillisecondToHourAndMinutePair(time: Long) = time.formatMillisecondToHourAndMinutePair()

/**
 * Milliseconds since midnight as "HH:mm", e.g. 5_400_000 gives "01:30".
 */
fun Long.formatMillisecondToHourAndMinute(): String = formatMillisecondToHourAndMinutePair().let { (hour, minute) ->
    String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
}

@JvmName("formatMillisecondToHourAndMinuteOf")
fun formatMillisecondToHourAndMinute(time: Long) = time.formatMillisecondToHourAndMinute()

/**
 * A duration as whole minutes, e.g. 1_800_000 gives "30分钟".
 */
fun Long.formatMillisecondToMinute(): String = "${this / MINUTE}分钟"

@JvmName("formatMillisecondToMinuteOf")
fun formatMillisecondToMinute(time: Long) = time.formatMillisecondToMinute()

/**
 * A timestamp in the default zone, formatted with [format].
 */
fun Long.formatToDateStr(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(Date(this))

fun LocalDate.isToday(): Boolean = this == LocalDate.now()

fun LocalDate.isYesterday(): Boolean = this == LocalDate.now().minusDays(1)

fun LocalDate.isTomorrow(): Boolean = this == LocalDate.now().plusDays(1)

fun LocalDate.isDayAfterTomorrow(): Boolean = this == LocalDate.now().plusDays(2)

fun LocalDate.isThisYear(): Boolean = year == LocalDate.now().year

/** Before today. */
fun LocalDate.isBeforeDay(): Boolean = isBefore(LocalDate.now())

/** After today. */
fun LocalDate.isAfterDay(): Boolean = isAfter(LocalDate.now())

/**
 * Whether the two timestamps fall on the same day; a null never does.
 */
fun Long?.isSameDay(other: Long?): Boolean =
    this != null && other != null && LocalDate(this) == LocalDate(other)

@JvmName("isSameDayOf")
fun isSameDay(time: Long?, other: Long?) = time.isSameDay(other)

/**
 * Whether [dayList] holds a day after the day of this timestamp.
 */
fun Long.hasAfterDay(dayList: List<Long>?): Boolean {
    val day = LocalDate(this)
    return dayList?.any { LocalDate(it).isAfter(day) } ?: false
}

@JvmName("hasAfterDayOf")
fun hasAfterDay(time: Long, dayList: List<Long>?) = time.hasAfterDay(dayList)
