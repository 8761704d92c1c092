/*
 * Converts between Date values, epoch milliseconds, date strings and counts of seconds or minutes.
 * Fixed patterns are registered once in the init block into a shared map, and each formatting or
 * parsing method reads its formatter from that map by pattern. Methods that take no zone format
 * and parse in the device default zone. The day, month and year boundary methods pin their
 * Calendar to the fixed GMT+8 zone, and the LocalTime method uses the matching +8 offset. Duration
 * helpers do plain integer division on their input and build text with String.format or string
 * templates.
 */
package com.zalnerex.response.util

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * 描述：时间及其转换
 */
object TimeUtilExt {
    const val YEAR_2_DAY = "yyyy-MM-dd"
    const val YEAR_2_SECOND = "yyyy-MM-dd HH:mm:ss"
    const val YEAR_2_SECOND2 = "yyyy-MM-dd-HH-mm-ss"
    const val YEAR_2_MINUTE = "yyyy-MM-dd HH:mm"
    const val YEAR_2_MINUTE2 = "yyyy-MM-dd-HH-mm"
    const val MONTH_2_DAY = "MM-dd"
    const val HOUR_2_MINU = "HH:mm"
    const val HOUR_2_MINU2 = "H:mm"
    const val HOUR_2_SECOND = "HH:mm:ss"
    const val YEAR_2_DAY_CHN = "yyyy年MM月dd日"
    const val MONTH_2_MINUTE = "MM-dd HH:mm"
    const val YEAR_2_MS = "yyyy-MM-dd HH:mm:ss.SSS"
    const val MIN_OF_HOUR = 60
    const val SECONDS_OF_MIN = 60
    const val SECONDS_OF_HOUR = 60 * 60
    const val HOUR = "HH"
    const val MINUTE = "mm"
    const val YEAR_T_2_S = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * Overriding get makes every lookup, including the indexed reads in the methods below, return
     * a clone. SimpleDateFormat keeps a mutable internal Calendar while it parses or formats, so
     * giving each caller its own copy stops concurrent callers from changing each other's results;
     * writes through set still store the registered instance.
     */
    private val formats: MutableMap<String, SimpleDateFormat> = object : LinkedHashMap<String, SimpleDateFormat>() {
        override fun get(key: String): SimpleDateFormat? = super.get(key)?.clone() as SimpleDateFormat?
    }
    /**
     * Used as the Calendar time zone by every day, month and year boundary method, so those
     * boundaries stay the same whatever the device zone is.
     */
    const val DEFAULT_TIME_ZONE = "GMT+8:00"
    /**
     * Same +8 hours as DEFAULT_TIME_ZONE, in java.time form; only getMillisByLocalDateAndTime uses
     * it.
     */
    val DEFAULT_ZONE_OFF: ZoneOffset = ZoneOffset.of("+8")


    /**
     * Every getter reads its pattern from this map with !!, so any pattern a getter uses must be
     * registered here or the getter throws. Each read returns a separate copy of the registered instance.
     */
    init {
        formats[YEAR_2_DAY] =
                SimpleDateFormat(YEAR_2_DAY,
                        Locale.getDefault())
        formats[YEAR_2_SECOND] =
                SimpleDateFormat(YEAR_2_SECOND,
                        Locale.getDefault())
        formats[YEAR_2_SECOND2] =
                SimpleDateFormat(YEAR_2_SECOND2,
                        Locale.getDefault())
        formats[YEAR_2_MINUTE] =
                SimpleDateFormat(YEAR_2_MINUTE,
                        Locale.getDefault())
        formats[YEAR_2_MINUTE2] =
                SimpleDateFormat(YEAR_2_MINUTE2,
                        Locale.getDefault())
        formats[MONTH_2_DAY] =
                SimpleDateFormat(MONTH_2_DAY,
                        Locale.getDefault())
        formats[HOUR_2_MINU] =
                SimpleDateFormat(HOUR_2_MINU,
                        Locale.getDefault())
        formats[HOUR_2_MINU2] =
                SimpleDateFormat(HOUR_2_MINU2,
                        Locale.getDefault())
        formats[HOUR_2_SECOND] =
                SimpleDateFormat(HOUR_2_SECOND,
                        Locale.getDefault())
        formats[YEAR_2_DAY_CHN] =
                SimpleDateFormat(YEAR_2_DAY_CHN,
                        Locale.getDefault())
        formats[MONTH_2_MINUTE] =
                SimpleDateFormat(MONTH_2_MINUTE,
                        Locale.getDefault())
        formats[YEAR_2_MS] =
                SimpleDateFormat(YEAR_2_MS,
                        Locale.getDefault())
        formats[YEAR_T_2_S] =
                SimpleDateFormat(YEAR_T_2_S,
                        Locale.getDefault())
        formats[MINUTE] =
                SimpleDateFormat(MINUTE,
                        Locale.getDefault())
        formats[HOUR] =
                SimpleDateFormat(HOUR,
                        Locale.getDefault())
    }

    /**
     * 返回当前时间的字符串
     * @return 当前时间字符串
     */
    fun getCurrentDayStr(): String {
        // Calendar.MONTH is zero-based, hence the +1; zero padding makes the result match the
        // yyyy-MM-dd output that isToday compares it with.
        val calendar = Calendar.getInstance()
        return String.format(Locale.getDefault(), "%02d-%02d-%02d",
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH])
    }

    /**
     * 毫秒时间为时间字符串
     *
     * @param millis 时间毫秒
     * @return 时间字符串
     */
    fun millsToTimeStr(millis: Long): String {

        // Fields are read in the device default zone, so the result is a clock time, not a
        // duration; with a zero offset, 3723000 gives "01:02:03".
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                calendar[Calendar.SECOND])
    }

    fun formatSecToStr(seconds: Long): String {
        // Whole hours are not shown: 3725 seconds gives 3725/60=62, 62%60=2 and 3725%60=5, so
        // "02:05".
        return String.format("%02d:%02d",
                seconds / 60 % 60,
                seconds % 60)
    }

    /**
     * 是否是今天
     *
     * @param date 时间
     * @return 是否
     */
    fun isToday(date: Date?): Boolean {
        // Both sides are day strings in the device zone, so any time on the current day matches; a
        // null date gives "" and so false.
        return getCurrentDayStr() == getYea2DayFromDate(date)
    }

    /**
     * 从日期字符串到日期
     *
     * @param dateStr 字符串
     * @return 时间
     */
    fun getDayDateFromStr(dateStr: String?): Date? {
        // Null or empty input returns the current moment rather than null; null is returned only
        // when parsing fails.
        if (TextUtils.isEmpty(dateStr)) {
            return Date()
        }

        var dateInfo: Date? = null
        val dateFormat = formats[YEAR_2_DAY]

        try {
            // DateFormat.parse(String) reads from the start of the text and stops at the end of
            // the pattern, so trailing characters after the date are ignored; a ParseException is
            // printed and null is returned.
            dateInfo = dateFormat!!.parse(dateStr)
        } catch (e: ParseException) {

            e.printStackTrace()
        }

        return dateInfo
    }

    /**
     * description: 自定义时间
     */
    fun getDaySecondFromStr(dateStr: String?): Date? {
        // Same contract as getDayDateFromStr: empty input gives now, a parse failure gives null.
        if (TextUtils.isEmpty(dateStr)) {
            return Date()
        }
        //获取日期格式Formatter
        var dateInfo: Date? = null
        val dateFormat =
                formats[YEAR_2_SECOND]
        try {
            //将字符串更具提供的格式化方式把它转换成date类型

            dateInfo = dateFormat!!.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dateInfo
    }

    fun getDayTSecondFromStr(dateStr: String?): Date? {
        // Expects the literal T between date and time, as in ISO local date-time text without zone
        // or fraction; empty gives now, failure gives null.
        if (TextUtils.isEmpty(dateStr)) {
            return Date()
        }
        //获取日期格式Formatter
        var dateInfo: Date? = null
        val dateFormat =
                formats[YEAR_T_2_S]
        try {
            //将字符串更具提供的格式化方式把它转换成date类型

            dateInfo = dateFormat!!.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dateInfo
    }

    /**
     * description: 自定义时间
     */
    fun getDayMinFromStr(dateStr: String?): Date? {
        // Requires hours and minutes; text without the time part fails to parse and null is
        // returned.
        if (TextUtils.isEmpty(dateStr)) {
            return Date()
        }
        //获取日期格式Formatter
        var dateInfo: Date? = null
        val dateFormat =
                formats[YEAR_2_MINUTE]
        try {
            //将字符串更具提供的格式化方式把它转换成date类型

            dateInfo = dateFormat!!.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dateInfo
    }

    /**
     * 日期转为2016-12-12
     *
     * @param date 时间
     * @return 字符串
     */
    fun getYea2DayFromDate(date: Date?): String {

        // Null gives "" rather than throwing; the formatters that follow share this rule.
        return if (date == null) {
            ""
        } else formats[YEAR_2_DAY]!!.format(date)
    }

    /**
     * Uses the Chinese year, month and day characters from YEAR_2_DAY_CHN between the numeric
     * fields.
     */
    fun getYea2DayCHNFromDate(date: Date?): String {

        return if (date == null) {
            ""
        } else formats[YEAR_2_DAY_CHN]!!.format(date)
    }

    /**
     * 日期转为2016-12-12 11:11:11
     *
     * @param date 时间
     * @return 字符串
     */
    fun getYear2SecondFromDate(date: Date?): String {

        return if (date == null) {
            ""
        } else formats[YEAR_2_SECOND]!!.format(date)
    }
    /**
     * Dashes replace the spaces and colons, as in YEAR_2_SECOND2.
     */
    fun getYear2Second2FromDate(date: Date?): String {

        return if (date == null) {
            ""
        } else formats[YEAR_2_SECOND2]!!.format(date)
    }

    /**
     * 日期转为2016-12-12 11:11
     *
     * @param date 时间
     * @return 字符串
     */
    fun getYear2MinuteFromDate(date: Date?): String {

        return if (date == null) {
            ""
        } else formats[YEAR_2_MINUTE]!!.format(date)
    }

    /**
     * 日期转为2016-12-12-11-11
     *
     * @param date 时间
     * @return 字符串
     */
    fun getYear2Minute2FromDate(date: Date?): String {

        return if (date == null) {
            ""
        } else formats[YEAR_2_MINUTE2]!!.format(date)
    }

    /**
     * 日期转为01-01
     *
     * @param date 时间
     * @return 字符串
     */
    fun getMonth2DayFromDate(date: Date?): String {

        return if (date == null) {
            ""
        } else formats[MONTH_2_DAY]!!.format(date)
    }

    /**
     * 日期转为11:11
     *
     * @param date 时间
     * @return 字符串
     */
    fun getHour2MinuFromDate(date: Date?): String {

        return if (date == null) {
            ""
        } else formats[HOUR_2_MINU]!!.format(date)
    }

    /**
     * 日期转为11:11:11
     *
     * @param date 时间
     * @return 字符串
     */
    fun getHour2SecondFromDate(date: Date?): String {

        return if (date == null) {
            ""
        } else formats[HOUR_2_SECOND]!!.format(date)
    }

    /**
     * 日期转为1:11
     *
     * @param date 时间
     * @return 字符串
     */
    fun getHour2MinuFromDate2(date: Date?): String {

        // H is not zero padded, so 9:05 prints as "9:05" while getHour2MinuFromDate gives "09:05".
        return if (date == null) {
            ""
        } else formats[HOUR_2_MINU2]!!.format(date)
    }

    /**
     * 日期转为2016-12-12 11:11:11.111
     *
     * @param date 时间
     * @return 字符串
     */
    fun getYear2MsFromDate(date: Date?): String {

        return if (date == null) {
            ""
        } else formats[YEAR_2_MS]!!.format(date)
    }

    fun getMonth2MinuteFromDate(date: Date?): String {

        return if (date == null) {
            ""
        } else formats[MONTH_2_MINUTE]!!.format(date)
    }

    /**
     * 当前时间到其他时间的分钟数
     *
     * @param startTimeStr 某时间
     * @return 时间差
     */
    fun compareTimeMinute(startTimeStr: Date): Int {

        // Positive when the date is in the past; the division truncates toward zero, so 90 seconds
        // ago gives 1 and 90 seconds ahead gives -1.
        val now = System.currentTimeMillis()
        val atime = startTimeStr.time


        return ((now - atime) / (60 * 1000)).toInt()
    }

    /**
     * 获取时间小时:分:秒 -
     *
     * @param delta 时间
     * @return 返回字符串格式 时间:分:秒
     */
    fun getFormatTimeLength(delta: Long): String {
        var timeLong = delta
        var result = ""
        // Input is in seconds; a negative value returns the ended text instead of a time.
        if (timeLong < 0) {
            return "已结束"
        }
        // Whole days are subtracted first, so 90061 seconds leaves 3661, then hour 1, minute 1,
        // second 1, giving 01:01'01".
        timeLong -= timeLong / (60 * 60 * 24) * (60 * 60 * 24)
        val hour = timeLong / SECONDS_OF_HOUR
        timeLong -= hour * SECONDS_OF_HOUR
        val minute = timeLong / 60
        timeLong -= minute * 60
        val second = timeLong

        // Without hours only minutes and seconds are shown: 125 gives 02'05".
        if (hour > 0) {
            result = String.format(
                    Locale.getDefault(), "%02d:%02d'%02d\"",
                    hour,
                    minute,
                    second)

        } else {
            result = String.format(Locale.getDefault(), "%02d'%02d\"",
                    minute,
                    second)
        }

        return result
    }
    /**
     * @param delta 时间秒
     * @return 时:分:秒 或 分:秒
     */
    fun getFormatTimeBySecond(delta: Int): String {
        var timeLong = delta
        var result = ""
        // Negative input is clamped to zero, so it shows "00:00".
        if (timeLong < 0) {
            timeLong=0;
        }
        // Same split as getFormatTimeLength but with colons: 3725 gives hour 1, minute 2, second
        // 5, so "01:02:05"; whole days are removed first.
        timeLong -= timeLong / (60 * 60 * 24) * (60 * 60 * 24)
        val hour = timeLong / SECONDS_OF_HOUR
        timeLong -= hour * SECONDS_OF_HOUR
        val minute = timeLong / 60
        timeLong -= minute * 60
        val second = timeLong

        if (hour > 0) {
            result = String.format(
                    Locale.getDefault(), "%02d:%02d:%02d",
                    hour,
                    minute,
                    second)

        } else {
            result = String.format(Locale.getDefault(), "%02d:%02d",
                    minute,
                    second)
        }

        return result
    }

    /**
     * 判断时间 Date是否在今天之前
     */
    fun isBeforeToday(date: Date?): Boolean {
        // Compares year, then month, then day in the device zone, so the time of day is ignored
        // and a date on the current day gives false.
        val currCal = Calendar.getInstance()
        val currentYear = currCal.get(Calendar.YEAR)
        val currentMonth = currCal.get(Calendar.MONTH)
        val currentDay = currCal.get(Calendar.DAY_OF_MONTH)

        val srcCal = Calendar.getInstance()
        srcCal.time = date
        val srcYear = srcCal.get(Calendar.YEAR)
        val srcMonth = srcCal.get(Calendar.MONTH)
        val srcDay = srcCal.get(Calendar.DAY_OF_MONTH)
        if (srcYear < currentYear) {
            return true
        } else if (srcYear == currentYear) {

            if (srcMonth < currentMonth) {
                return true
            } else if (srcMonth == currentMonth) {
                return srcDay < currentDay
            }
        }

        return false
    }

    /**
     * 判断时间 Date是否超过了今天
     */
    fun isAfterToday(srTime: Date?): Boolean {
        // Mirror of isBeforeToday: true only for a later calendar day, false for any time on the
        // current day.
        val currCal = Calendar.getInstance()
        val currentYear = currCal.get(Calendar.YEAR)
        val currentMonth = currCal.get(Calendar.MONTH)
        val currentDay = currCal.get(Calendar.DAY_OF_MONTH)
        val srcCal = Calendar.getInstance()
        srcCal.time = srTime
        val srcYear = srcCal.get(Calendar.YEAR)
        val srcMonth = srcCal.get(Calendar.MONTH)
        val srcDay = srcCal.get(Calendar.DAY_OF_MONTH)
        if (srcYear > currentYear) {
            return true
        } else if (srcYear == currentYear) {

            if (srcMonth > currentMonth) {
                return true
            } else if (srcMonth == currentMonth) {
                return srcDay > currentDay
            }
        }

        return false
    }

    fun firstLargeThanSecond(firstDate: Date, secondDate: Date): Boolean {
        return firstDate.time > secondDate.time
    }

    /**
     * 判断时间 前后是否在30分钟内
     *
     * @param preTime 开始的时间
     * @param nextTime 结束的时间
     */
    fun isBet30m(preTime: Long, nextTime: Long): Boolean {
        // The difference is truncated to whole minutes before the check, and abs makes argument
        // order irrelevant: 29m59s gives 29 and true, exactly 30 minutes gives false.
        return abs(((nextTime - preTime) / (60 * 1000)).toInt()) < 30
    }


    fun getWeekOfDate(dt: Date?): String {
        val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val cal = Calendar.getInstance()
        cal.time = dt
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array, which starts with Sunday.
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0)
            w = 0
        return weekDays[w]
    }

    /**
     * 获取今天是（星期一，……，星期天）几
     *
     * @return 1-7，星期一返回1，星期天返回7
     */
    fun getWeekOfToday(): Int {
        val week = 7
        val cal = Calendar.getInstance()
        cal.time = Date()
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0)
            w = 0
        // Sunday maps to index 0 and is returned as 7, so Monday is 1 and Sunday is 7.
        return if (w == 0) week else w
    }

    fun secondToHour(seconds: Int, roundedDecimalPlaces: Int? =1): String {
        // The division and the formatting are done by DecimalFormatUtil with the same decimal
        // place count; a null count falls back to 1.
        return DecimalFormatUtil.formatRoundedDecimalPlaces(DecimalFormatUtil.divide(seconds, SECONDS_OF_HOUR, roundedDecimalPlaces ?: 1), roundedDecimalPlaces ?: 1)
    }

    fun millisToDate(): String {
        // Builds a new formatter for each call and formats the current moment as year, month and
        // day with no separators.
        return SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(System.currentTimeMillis())
    }

    fun dateToString(date: Date?, pattern: String): String {
        return if (date != null) {
            // A new formatter is made for any pattern rather than taken from the map, so patterns
            // need not be registered; an invalid pattern makes the SimpleDateFormat constructor
            // throw IllegalArgumentException.
            getDateFormat(pattern).format(date)
        } else {
            ""
        }
    }

    private fun getDateFormat(pattern: String): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale.getDefault())
    }

    fun msToSec(time: Long): Int {
        // Truncates toward zero, so 1999 ms gives 1.
        return (time / 1000).toInt()
    }

    /**
     * description: 判断当前时间是否在[分钟]区间
     */
    fun isEffectiveDate(nowTimeStr: String?, startTimeStr: String?, endTimeStr: String?): Boolean {
        var nowTime: Date?
        var beginTime: Date?
        var endTime: Date?
        try {
            // Parsing time-only text fills the date fields with the same default base day, so the
            // three values compare by time of day alone.
            nowTime = SimpleDateFormat("HH:mm:ss").parse(nowTimeStr)
            beginTime = SimpleDateFormat("HH:mm:ss").parse(startTimeStr)
            endTime = SimpleDateFormat("HH:mm:ss").parse(endTimeStr)
            // Either endpoint counts as inside the range; between them the check is strict on both
            // sides.
            if (nowTime.time == beginTime.time || nowTime.time == endTime.time) {
                return true
            }
            val date = Calendar.getInstance()
            date.time = nowTime
            val begin = Calendar.getInstance()
            begin.time = beginTime
            val end = Calendar.getInstance()
            end.time = endTime

            return (date.after(begin) && date.before(end))
        } catch (e: ParseException) {
            // Any string that fails to parse makes the whole check false.
            e.printStackTrace()
        }
        return false
    }

    fun getDailyStartTime(timeStamp: Long?): Long {
        val cal = Calendar.getInstance()
        // The zone is set before the millis, so the fields below are in GMT+8: timestamp 0 is
        // 08:00 there, so the start of that day is -28800000.
        cal.timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        cal.timeInMillis = timeStamp!!
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    fun getDailyEndTime(timeStamp: Long?): Long {
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        cal.timeInMillis = timeStamp!!
        // For timestamp 0 this gives 57599999, which is the start of the GMT+8 day plus 86399999
        // ms.
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        return cal.timeInMillis
    }

    fun getMonthStartTime(timeStamp: Long?): Long {
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        cal.timeInMillis = timeStamp!!
        cal.add(Calendar.YEAR, 0)
        cal.add(Calendar.MONTH, 0)
        // Moving to day 1 and clearing the time gives the first millisecond of the month in GMT+8.
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    fun getMonthEndTime(timeStamp: Long?): Long {
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        cal.timeInMillis = timeStamp!!
        cal.add(Calendar.YEAR, 0)
        cal.add(Calendar.MONTH, 0)
        // getActualMaximum takes the length of this month in this year, such as 29 for February of
        // a leap year.
        cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        return cal.timeInMillis
    }

    fun getYearStartTime(timeStamp: Long?): Long {
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        cal.timeInMillis = timeStamp!!
        cal.add(Calendar.YEAR, 0)
        cal.add(Calendar.DATE, 0)
        cal.add(Calendar.MONTH, 0)
        // Day of year 1 is the first of January in the timestamp's GMT+8 year.
        cal[Calendar.DAY_OF_YEAR] = 1 //每年1月1日
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    fun getYearEndTime(timeStamp: Long?): Long {
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        cal.timeInMillis = timeStamp!!
        val year = cal[Calendar.YEAR]
        // clear drops every field taken from the timestamp, so the month and day come back as
        // their defaults, the first of January, and only the year set next carries over.
        cal.clear() //千万不能掉这个，不然生成的时间是错的
        cal[Calendar.YEAR] = year
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        //计算当年最后一天
        cal.roll(Calendar.DAY_OF_YEAR, -1)
        // roll changes DAY_OF_YEAR without carrying into the year, so going back one day from day
        // 1 wraps to the last day of the same year, 365 or 366.
        return cal.timeInMillis
    }

    fun getMillisByLocalDateAndTime(localTime: LocalTime, localDate: LocalDate = LocalDate.now()): Long {
        // The default date comes from the system clock in the device zone, while the conversion
        // always uses the fixed +8 offset; 08:00 on the epoch date gives 0.
        val localDateTime = LocalDateTime.of(localDate, localTime)
        return localDateTime.toInstant(DEFAULT_ZONE_OFF).toEpochMilli()
    }

    fun millis2Minutes(millis: Long): String {
        // Truncates to whole minutes: 119999 gives "1".
        return (millis / 1000 / 60).toString()
    }

    fun millis2HourMinutes(millis: Long): String {
        // The value is treated as an instant and shown as a device-zone clock time, not as a
        // duration.
        val simpleDateFormat = formats[HOUR_2_MINU]
        return simpleDateFormat!!.format(Date(millis))
    }

    fun millis2HourMinutes2(millis: Long): String? {
        val millisPerMinute: Long = 60 * 1000
        val minute = millis / millisPerMinute;
        // Seconds are what is left after whole minutes, without padding: 125000 gives 2'5".
        val second = (millis - minute * millisPerMinute) / 1000
        return "${minute}'${second}\"";
    }

    fun millisToMinutesSeconds(duration: Long): String? {
        val seconds = duration / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        // Zero minutes shows seconds only and zero seconds shows minutes only: 59999 gives 59秒,
        // 120000 gives 2分钟, 125000 gives 2分5秒, and 0 gives 0秒.
        if (minutes <= 0) {
            return "${remainingSeconds}秒"
        } else if (remainingSeconds <= 0) {
            return "${minutes}分钟"
        }
        return "${minutes}分${remainingSeconds}秒"
    }

    fun getDayTimeInfo(value: Long, unit: DayTimeInfo.Unit): DayTimeInfo {
        when (unit) {
            DayTimeInfo.Unit.HOUR -> {
                // Negative input is clamped to zero in every branch; here the Long is narrowed to
                // Int without range checks.
                val hour = if (value < 0) 0 else value.toInt()
                return DayTimeInfo().apply {
                    hours = hour
                    minutes = 0
                    seconds = 0
                }
            }
            DayTimeInfo.Unit.MINUTE -> {
                val totalMinutes = if (value < 0) 0L else value
                // Hours are not wrapped at 24: 125 minutes gives 2 hours and 5 minutes, and 1500
                // minutes gives 25 hours.
                val hour = (totalMinutes / 60).toInt()
                val mins = (totalMinutes % 60).toInt()
                return DayTimeInfo().apply {
                    hours = hour
                    minutes = mins
                    seconds = 0
                }
            }
            DayTimeInfo.Unit.SECOND -> {
                val totalSeconds = if (value < 0) 0L else value
                // 3725 seconds gives 1 hour, 725/60 = 12 minutes... with 3725 % 3600 = 125, so 2
                // minutes and 5 seconds.
                val hour = (totalSeconds / 3600).toInt()
                val minute = ((totalSeconds % 3600) / 60).toInt()
                val second = (totalSeconds % 3600 % 60).toInt()
                return DayTimeInfo().apply {
                    hours = hour
                    minutes = minute
                    seconds = second
                }
            }
        }
    }
}
