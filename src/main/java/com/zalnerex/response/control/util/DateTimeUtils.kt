/*
 * Converts epoch milliseconds into day, week and month boundaries and formatted labels, and parses
 * date strings back to milliseconds. Weeks run Monday to Sunday: the week helpers mostly start
 * from getTimeMonday and add six days to reach the Sunday. Month helpers reset a Calendar to the
 * first of the month at midnight, then step one month forward and back 24 hours to reach the last
 * day. Shared SimpleDateFormat fields hold the patterns. Paired yyyy-MM-dd strings serve as
 * request ranges, and MM月dd日 text serves as display labels, all in the default Calendar time zone.
 */
package com.zalnerex.response.control.util

import com.zalnerex.response.util.TimeUtilExt

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateTimeUtils {


  /**
   * Date-only pattern used for request pairs, map keys and day lists; getTime parses with it too.
   */
  private val sdf = SimpleDateFormat("yyyy-MM-dd")

  /**
   * Full timestamp pattern parsed by transformDateText(String) and getTimeFromStr; updateTransSdf
   * then keeps only hour and minute.
   */
  private val updateSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
  private val updateTransSdf = SimpleDateFormat("HH:mm")
  private val chineseDateSdf = SimpleDateFormat("MM月dd日")

  /**
   * 获取当前周的开始时间
   */
  fun getCurWeekStartTime():Long{
    val cal = Calendar.getInstance()
    // Monday as first day makes setting DAY_OF_WEEK move back to this week's Monday, so on a
    // Sunday the result is six days earlier, not the next day.
    cal.firstDayOfWeek = Calendar.MONDAY
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.getTimeInMillis()
  }

  /**
   * 获取当前天的开始时间
   */
  fun getCurDayStartTime():Long{
    val cal = Calendar.getInstance()
    cal.timeInMillis = System.currentTimeMillis()
    // Zeroing every field below the day gives local midnight of today.
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.getTimeInMillis()
  }


  /**
   * 获取某周的第一天
   */
  fun getTimeMonday(time: Long): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis =time
    // Same week rule as getCurWeekStartTime but for any instant, with the time of day zeroed
    // afterwards; a Sunday input maps to the Monday six days before.
    cal.firstDayOfWeek = Calendar.MONDAY
    cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.getTimeInMillis()
  }

  /**
   * 转换日期
   */
  fun transFormDate(time: Long): String {
    return sdf.format(Date(time))
  }

  private const val HOUR_VALUE = 60

  /**
   * 分钟转换成字符串
   */
    fun getStrFromMin(tempMin: Int): String {
    // Splits minutes into zero-padded clock text: 125 gives hour 2 and minute 5, so "02:05"; hours
    // from 100 up print all their digits.
    val hour: Int = tempMin / HOUR_VALUE
    val min: Int = tempMin % HOUR_VALUE
    val strMin: String = if(min < 10) "0$min" else min.toString()
    var strHour: String = if(hour < 10) "0$hour" else hour.toString()
    return "$strHour:$strMin"
  }

  /**
   * 获取周需要的显示开始时间
   */
  fun getWeekDataInfo(startTime: Long): MutableMap<String, String> {
    // LinkedHashMap keeps weeks in ascending insertion order, each Monday yyyy-MM-dd key mapped to
    // its Sunday, Monday plus 6 × 86,400,000 ms.
    val map = LinkedHashMap<String, String>()
    val cur = System.currentTimeMillis()
    // A start inside the current week yields a single entry.
    if(checkSameWeek(startTime, cur)) {
      val mon = getTimeMonday(startTime) //当前周一
      map[sdf.format(Date(mon))] = sdf.format(Date(mon + (24 * 3600 * 1000 * 6)))
    } else {
      var mon = getTimeMonday(startTime) //当前周一
      val curMon = getTimeMonday(cur)
      val curEndSunday = curMon + (24 * 3600 * 1000 * 6)
      // Walks week by week from the start week's Monday up to, but excluding, the current Monday,
      // then appends the current week last, so a start two weeks back gives three entries; a start
      // after the current week skips the loop and leaves only the current week.
      while (mon < curMon) {
        // DateFormat.format accepts a Long as epoch milliseconds, so no Date wrapper is needed
        // here.
        map[sdf.format(mon)] = sdf.format(mon + (24 * 3600 * 1000 * 6))
        mon += (24 * 3600 * 1000 * 7)
      }
      map[sdf.format(curMon)] = sdf.format(curEndSunday)
    }
    return map
  }

  /**
   * Two instants share a week when both map to the same Monday midnight.
   */
  private fun checkSameWeek(time1: Long, time2: Long): Boolean {
    val cal = Calendar.getInstance().apply { timeInMillis = time1 }
    val cal2 = Calendar.getInstance().apply { timeInMillis = time2 }
    cal.firstDayOfWeek = Calendar.MONDAY
    cal2.firstDayOfWeek = Calendar.MONDAY
    return (getTimeMonday(cal.timeInMillis) == getTimeMonday(cal2.timeInMillis))
  }

  fun getTime(dateText:String?): Long {
    // Null or blank text returns 0 instead of being parsed.
    if(dateText.isNullOrBlank()) {
      return 0
    }
    return sdf.parse(dateText)?.time ?: 0
  }

  /**
   * 返回当前是周几
   */
  fun getWeekIndex(time: Long): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    // Calendar numbers Sunday 1 through Saturday 7; subtracting 2 gives Monday 0 through Saturday
    // 5, and Sunday is set to 6 so the index runs Monday-first.
    return if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
      6
    } else {
      calendar.get(Calendar.DAY_OF_WEEK) - 2
    }
  }

  fun transformDateText(updateTime:String):String{
    // Keeps only the HH:mm of a yyyy-MM-dd HH:mm:ss text behind the 今日 prefix, so a time part of
    // 09:30:00 gives "今日 09:30".
    var date = updateSdf.parse(updateTime) ?:return updateTime
    return "今日 ${updateTransSdf.format(date)}"
  }

  /**
   * Overload that formats epoch milliseconds as HH:mm without the prefix.
   */
  fun transformDateText(updateTime:Long):String{
    return  updateTransSdf.format(Date(updateTime))
  }

  fun getUserTimeText(tempMin: Int): String {
    val hour = tempMin / 60
    val min = tempMin % 60
    // Zero-valued parts are dropped: 45 gives 45分钟, 60 gives 1小时, 125 gives 2小时5分钟, and 0 gives
    // 0分钟.
    if(hour == 0) {
      return "${min}分钟"
    } else {
      if(min == 0) {
        return "${hour}小时"
      } else {
        return "${hour}小时${min}分钟"
      }
    }
  }

  fun getTimeFromStr(dateStr:String):Long{
    return updateSdf.parse(dateStr)?.time ?:0
  }

  /**
   * Returns midnight of the month's first day and midnight of its last day; the second is next
   * month's first midnight minus 24 hours, so in a 30-day month it lands on day 30.
   */
  fun getMonthStartAndEndTime(date: Date): Pair<Long,Long>{
    var startCal = Calendar.getInstance()
    startCal.time = date
    startCal.set(Calendar.DAY_OF_MONTH, 1)
    startCal.set(Calendar.HOUR_OF_DAY, 0)
    startCal.set(Calendar.MINUTE, 0)
    startCal.set(Calendar.SECOND,0)
    startCal.set(Calendar.MILLISECOND,0)

    var start = startCal.timeInMillis

    startCal.add(Calendar.MONTH,1)
    startCal.set(Calendar.DAY_OF_MONTH, 1)
    startCal.set(Calendar.HOUR_OF_DAY, 0)
    startCal.set(Calendar.MINUTE, 0)
    startCal.set(Calendar.SECOND,0)
    startCal.set(Calendar.MILLISECOND,0)
    var end = startCal.timeInMillis

    return Pair(start,end-24*3600*1000)
  }

  /**
   * Midnight of the previous month's last day: the given month's first midnight minus one day.
   */
  fun getLastMonthEndTime(date: Long):Long{
    var startCal = Calendar.getInstance()
    startCal.time = Date(date)
    startCal.set(Calendar.DAY_OF_MONTH, 1)
    startCal.set(Calendar.HOUR_OF_DAY, 0)
    startCal.set(Calendar.MINUTE, 0)
    startCal.set(Calendar.SECOND,0)
    startCal.set(Calendar.MILLISECOND,0)
    return startCal.timeInMillis - 24*3600*1000
  }

  fun getNextMonthEndTime(date:Long):Long{
    var startCal = Calendar.getInstance()
    startCal.time = Date(date)
    // Adding two months, resetting to day 1 and subtracting a day gives midnight of the following
    // month's last day; because day 1 is set after the add, a day-31 input still lands in the
    // right month.
    startCal.add(Calendar.MONTH,2)
    startCal.set(Calendar.DAY_OF_MONTH, 1)
    startCal.set(Calendar.HOUR_OF_DAY, 0)
    startCal.set(Calendar.MINUTE, 0)
    startCal.set(Calendar.SECOND,0)
    startCal.set(Calendar.MILLISECOND,0)

    return startCal.timeInMillis - 24*3600*1000
  }

  /**
   * Same result as getCurDayStartTime, built by resetting year, month and date with hour, minute
   * and second zeroed.
   */
  fun getStartOfDay():Long {
    val cal = Calendar.getInstance().apply {
      set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE), 0, 0, 0)
      set(Calendar.MILLISECOND, 0)
    }
    return cal.timeInMillis
  }

  fun getChineseDay(date:Long):String{
    var result= chineseDateSdf.format(Date(date))
    // TimeUtilExt.isToday decides whether 今天 is appended to the MM月dd日 label.
    if (TimeUtilExt.isToday(Date(date))){
      result+="今天"
    }
    return result
  }

  fun getChineseDayReq(date:Long):Pair<String,String>{
    // Both ends are the same yyyy-MM-dd text, a one-day request range.
    return Pair(sdf.format(Date(date)),sdf.format(Date(date)))
  }

  fun getChineseWeekDataInfo(startTime: Long):String{
    val mon = getTimeMonday(startTime) //当前周一
    // The label runs from the week's Monday to Monday plus six days, joined by ～.
    return "${chineseDateSdf.format(Date(mon))}～${chineseDateSdf.format( Date(mon + (24 * 3600 * 1000 * 6)))}"
  }

  fun getChineseWeekDataInfoReq(startTime: Long):Pair<String,String>{
    val mon = getTimeMonday(startTime) //当前周一
    // Same Monday-to-Sunday span as getChineseWeekDataInfo, as yyyy-MM-dd strings.
    return Pair(sdf.format(Date(mon)), sdf.format( Date(mon + (24 * 3600 * 1000 * 6))))
  }

  fun getChineseMonthDataInfo(startTime: Long): String {
    var startCal = Calendar.getInstance()
    startCal.time = Date(startTime)

    startCal.add(Calendar.MONTH, 0)
    startCal.set(Calendar.DAY_OF_MONTH, 1)
    startCal.set(Calendar.HOUR_OF_DAY, 0)
    startCal.set(Calendar.MINUTE, 0)
    startCal.set(Calendar.SECOND, 0)
    startCal.set(Calendar.MILLISECOND, 0)
    val start = chineseDateSdf.format(startCal.time)

    startCal.add(Calendar.MONTH, 1)
    // The Calendar now sits on next month's first midnight, so stepping back 24 hours gives the
    // current month's last day.
    val end = Date(startCal.timeInMillis - 24 * 3600 * 1000)
    return "${start}～${chineseDateSdf.format(end)}"
  }

  fun getChineseMonthDataInfoReq(startTime: Long): Pair<String,String> {
    var startCal = Calendar.getInstance()
    startCal.time = Date(startTime)
    startCal.add(Calendar.MONTH, 0)
    startCal.set(Calendar.DAY_OF_MONTH, 1)
    startCal.set(Calendar.HOUR_OF_DAY, 0)
    startCal.set(Calendar.MINUTE, 0)
    startCal.set(Calendar.SECOND, 0)
    startCal.set(Calendar.MILLISECOND, 0)
    val start = sdf.format(startCal.time)

    startCal.add(Calendar.MONTH, 1)
    // Same first-to-last-day span as getChineseMonthDataInfo, in yyyy-MM-dd form.
    val end = Date(startCal.timeInMillis - 24 * 3600 * 1000)
    return Pair(start,sdf.format(end))
  }

  fun getMonthAllDate(startTime: Long):List<String>{
    val list:MutableList<String> = mutableListOf()

    var startCal = Calendar.getInstance()
    startCal.time = Date(startTime)
    startCal.add(Calendar.MONTH, 0)
    startCal.set(Calendar.DAY_OF_MONTH, 1)
    startCal.set(Calendar.HOUR_OF_DAY, 0)
    startCal.set(Calendar.MINUTE, 0)
    startCal.set(Calendar.SECOND, 0)
    startCal.set(Calendar.MILLISECOND, 0)

    // getDayOfMonth supplies the month length, 28 to 31; the 1000L keeps the day offset in Long
    // arithmetic.
    var num = getDayOfMonth(startTime)
    for(i in 0 until num){
      list.add(sdf.format(Date(startCal.timeInMillis+i*24*3600*1000L)))
    }
    return list
  }

  private fun getDayOfMonth(startTime:Long):Int{
    var startCal = Calendar.getInstance()
    startCal.time = Date(startTime)
    startCal.add(Calendar.MONTH, 0)
    startCal.set(Calendar.DAY_OF_MONTH, 1)
    startCal.set(Calendar.HOUR_OF_DAY, 0)
    startCal.set(Calendar.MINUTE, 0)
    startCal.set(Calendar.SECOND, 0)
    startCal.set(Calendar.MILLISECOND, 0)
    // getActualMaximum of DATE gives the real day count, including 29 in a leap February.
    return startCal.getActualMaximum(Calendar.DATE)
  }

  fun getWeekAllDate(startTime: Long):List<String>{
    var list:MutableList<String> = mutableListOf()
    var startCal = Calendar.getInstance()
    // Builds seven yyyy-MM-dd strings from Monday to Sunday of the week containing startTime.
    startCal.time = Date(getTimeMonday(startTime))

    for (i in 0 until 7){
      list.add(sdf.format(Date(startCal.timeInMillis+i*24*3600*1000)))
    }

    return list
  }

  fun isThisMonth(time:Long):Boolean{
    return isThisTime(time, "yyyy-MM")
  }

  /**
   * Formats both the given time and now with pattern and compares the text, so the pattern's
   * fields set the granularity: yyyy-MM means same year and month.
   */
  fun isThisTime(time: Long, pattern: String): Boolean {
    val date = Date(time)
    val format = SimpleDateFormat(pattern)
    val param = format.format(date)//参数时间
    val now = format.format(Date())//当前时间
    return if (param == now) {
      true
    } else {
      false
    }
  }

  fun getMonth(time:Long):String{
    val date = Date(time)
    // Pattern M gives the month number without padding, 1 to 12.
    return SimpleDateFormat("M").format(date)
  }

}
