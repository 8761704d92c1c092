/*
 * Builds a map of the twelve months, keyed 1 to 12, for the year that contains currentTime, and
 * fills each month with a label and its day count. It then files each ClockTime record into its
 * month by the zero-based day of month of zeroTime. Status 1 goes to clockInTime and status 2 goes
 * to unClockInTime. Records with any other status are skipped.
 */
package com.zalnerex.response.business.day

import com.zalnerex.response.business.habit.ClockTime
import java.util.Calendar
import java.util.Date

/**
 * 将 [ClockTime] 数据转换为可视数据
 */
object MonthClockInDataExt {
    /**
     * 获取某一年的数据
     * @param currentTime 当前时间的时间戳
     * @param lists 当前集合
     */
    fun convertData(currentTime: Long, lists: MutableList<ClockTime>): MutableMap<Int, MonthClockInData> {
        val map = mutableMapOf<Int, MonthClockInData>()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        val currentYear = calendar.get(Calendar.YEAR)
        // All twelve entries exist before the records are read, so map[currentMonth] always finds
        // an entry for months 1 to 12.
        for (i in 1..12) {
            val data = MonthClockInData()
            data.monthDes = "$i\u6708"
            data.monthDayCount = getMonthDays(currentYear, i)
            map[i] = data
        }
        lists.forEach { data ->
            val date = Date(data.zeroTime)
            // Date.month is zero-based, so a January record gives 0 and uses key 1.
            val currentMonth = date.month + 1
            calendar.time = date
            // The day index is zero-based, so the 15th of a month is stored as 14.
            val index = calendar.get(Calendar.DAY_OF_MONTH) - 1
            val monthDate = map[currentMonth]
            when (data.clockStatus) {
                1 -> {
                    // If the month has no list yet, a new one is created here and assigned back
                    // below.
                    val clockInTime = monthDate?.clockInTime ?: mutableListOf()
                    clockInTime.add(index)
                    monthDate?.clockInTime = clockInTime
                }
                2 -> {
                    val unClockInTime = monthDate?.unClockInTime ?: mutableListOf()
                    unClockInTime.add(index)
                    monthDate?.unClockInTime = unClockInTime
                }
            }
        }
        return map
    }

    private fun getMonthDays(currentYear: Int, month: Int): Int {
        return if (month == 2) {
            // Gregorian leap rule: 2024 gives 29, 1900 gives 28 and 2000 gives 29.
            if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) 29 else 28
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            30
        } else {
            31
        }
    }
}
