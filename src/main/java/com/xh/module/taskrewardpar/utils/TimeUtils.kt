/*
 * Converts between millisecond durations, clock times and display text in Chinese. The start of a
 * day uses the device's default time zone through Calendar, and most text output goes through
 * getHourAndMinite, which treats its argument as milliseconds since midnight. The two choice
 * formatters turn a date-dialog result into a summary of the earliest date, the day count and a
 * time span. The message formatters choose time-only or full-date text by whether a stamp falls
 * today.
 */
package com.xh.module.taskrewardpar.utils

import com.xh.module.taskrewardpar.dialog.TaskAddChoiceDateDialog
import com.xh.module.taskrewardpar.ext.toStringDate
import java.util.Calendar
import java.util.Date

object TimeUtils {

    /**
     * All durations here are in milliseconds; SIXTY and TWENTYFOUR are the unit ratios used for
     * minutes and hours.
     */
    val SECOND = 1000L// 秒
    val MIN = SECOND * 60// 分
    val HOUR = MIN * 60// 时
    val DAY = HOUR * 24// 天
    val SIXTY = 60L
    val TWENTYFOUR = 24L

    fun getStartOfToday(): Long {
        return getStartOfDay(System.currentTimeMillis())
    }

    /**
     * Midnight is taken in the default time zone, so the same stamp can give different results on
     * devices set to different zones.
     */
    fun getStartOfDay(times: Long): Long {
        val sdate = Calendar.getInstance()// 开始时间
        sdate.time = Date(times)
        sdate.set(Calendar.HOUR_OF_DAY, 0)
        sdate.set(Calendar.MINUTE, 0)
        sdate.set(Calendar.SECOND, 0)
        sdate.set(Calendar.MILLISECOND, 0)
        return sdate.timeInMillis
    }

    fun getHourAndMinite(times: Long): String {
        // Seconds are dropped: 5,430,000 ms is 90 minutes, giving "1:30". The hour is not
        // zero-padded, and 24 hours or more is capped at "23:59".
        val minite: Long = times / MIN
        val minuteText: String = String.format("%02d", (minite % SIXTY))
        val hours: Long = minite / SIXTY
        return if (hours > TWENTYFOUR - 1) {
            "23:59"
        } else {
            hours.toString() + ":" + minuteText
        }
    }

    //时间戳转换时,分
    fun getHourAndMinite2(times: Long): String {
        // For 90 minutes it gives "1小时30分钟", for 120 "2小时" and for 45 "45分钟". Zero gives "0小时"
        // because the whole-hour case is checked first, and 24 hours or more caps at 23小时59分钟.
        val minite: Long = times / MIN
        val minuteText: String = String.format("%02d", (minite % SIXTY))
        val hours: Long = minite / SIXTY
        return if (hours > TWENTYFOUR - 1) {
            "${TWENTYFOUR - 1}小时${SIXTY - 1}分钟"
        } else {
            if (0L == minite % SIXTY) {
                hours.toString()+"小时"
            }else{
                if (0L == hours) {
                    minuteText+"分钟"
                }else{
                    hours.toString()+"小时$minuteText"+"分钟"
                }

            }
        }
    }

    fun getHourInt(times: Long): Int {
        val minite: Long = times / MIN
        // Hours are not capped at 23, unlike in the text helpers.
        return (minite / SIXTY).toInt()
    }

    fun getMinuteInt(times: Long): Int {
        val minite: Long = times / MIN
        return (minite % SIXTY).toInt()
    }

    fun getContinueTime(times: Long): String {
        return (times / MIN).toString()+"分钟"
    }

    //时分转毫秒
    fun toTimeStamp(hour: Int, min: Int): Long {
        // Int times Long promotes to Long, so 10 h 5 min gives 36,300,000 ms without overflow.
        return hour * HOUR + min * MIN
    }

    /**
     * 日期选择的灌入成文本
     */
    fun formatChoiceTimeText(choiceDateResult: TaskAddChoiceDateDialog.Result):String?{
        // Builds text from the earliest chosen date, then " 等N天" when more than one date was
        // picked, then the time part. The full-width semicolon separator is added only in that
        // multi-date case. Returns null when no dates were chosen.
        val dateList = choiceDateResult.dateList
        val minDate = dateList.minOrNull()
        if (minDate == null) {
            return null
        }

        var str = minDate!!.toStringDate()
        val count = dateList.size
        val more = count > 1
        if (more) {
            str += " 等$count" + "天"
        }

        val startTime = choiceDateResult.startTime
        val continueTime = choiceDateResult.continueTime
        if (startTime != null && continueTime != null) {
            val startMillis = startTime.toTime() // 毫秒
            // The end is start plus duration, so a span that passes midnight shows its end as
            // 23:59.
            val endMillis = startMillis + continueTime.toTime()
            var timeStr: String = getHourAndMinite(startMillis) + "~" + getHourAndMinite(endMillis)
            if (more) {
                timeStr = "；" + timeStr
            }
            str += timeStr
        } else if (startTime != null) {
            val startMillis = startTime.toTime() // 毫秒
            var timeStr: String = getHourAndMinite(startMillis)
            if (more) {
                timeStr = "；$timeStr"
            }
            str += timeStr
        } else if (continueTime != null) {
            var timeStr: String = continueTime.toShow()
            if (more) {
                timeStr = "；$timeStr"
            }
            str += timeStr
        }
        return str
    }

    /**
     * 日期选择的灌入成文本
     */
    fun formatChoiceDateAndTimeText(choiceDateResult: TaskAddChoiceDateDialog.Result):String?{
        // The date part matches formatChoiceTimeText, but the span uses an explicit end time and
        // is added only when both start and end are set; otherwise only the date text is returned.
        val dateList = choiceDateResult.dateList
        val minDate = dateList.minOrNull()
        if (minDate == null) {
            return null
        }

        var str = minDate!!.toStringDate()
        val count = dateList.size
        val more = count > 1
        if (more) {
            str += " 等$count" + "天"
        }

        val startTime = choiceDateResult.startTime
        val endTime = choiceDateResult.endTime
        if (startTime != null && endTime!=null) {
            val startMillis = startTime.toTime() // 毫秒
            val endMillis=endTime.toTime()
            var timeStr: String = getHourAndMinite(startMillis) + "~" + getHourAndMinite(endMillis)
            if (more) {
                timeStr = "；" + timeStr
            }
            str += timeStr
        }
        return str
    }

    /**
     * 消息列表文字，今天的只有时分，之前的日期有详细日期
     */
    fun formatMessageDateTimeText(stamp: Long): String {
        var result:String
        // Stamps from today show only H:mm. Others use a year/MM/d日 H:mm form, with only the month
        // zero-padded.
        if (getStartOfToday() == getStartOfDay(stamp)) {
            val midStamp = stamp - getStartOfDay(stamp)
            result= getHourAndMinite(midStamp)
        }else{
            val sdate = Calendar.getInstance()// 开始时间
            sdate.time = Date(stamp)
            sdate.set(Calendar.HOUR_OF_DAY, 0)
            sdate.set(Calendar.MINUTE, 0)
            sdate.set(Calendar.SECOND, 0)
            sdate.set(Calendar.MILLISECOND, 0)
            val year = sdate.get(Calendar.YEAR)
            val month  = String.format("%02d", (sdate.get(Calendar.MONTH)+1))
            val day = sdate.get(Calendar.DAY_OF_MONTH)
            val midStamp = stamp - getStartOfDay(stamp)
            result = year.toString()+"/"+month+"/"+day.toString()+"日"+" "+ getHourAndMinite(midStamp)
        }
        return result
    }

    /**
     * 聊天界面文字，只有时分
     */
    fun formatMessageTimeText(stamp: Long): String {
        // Takes the time of day in the default zone and formats it as H:mm, whatever the date.
        val midStamp = stamp - getStartOfDay(stamp)
        return getHourAndMinite(midStamp)
    }

}
