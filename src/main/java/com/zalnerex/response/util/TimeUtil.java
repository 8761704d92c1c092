/*
 * Dates are formatted in the CHINA locale and the default time zone, and weekdays and second
 * counts are converted to numbers or text.
 */
package com.zalnerex.response.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and weekday helpers.
 */
public class TimeUtil {
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * A new SimpleDateFormat for each call, so no formatter instance is shared between threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** e.g. 2024-05-13 */
    public static String getYea2DayFromDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** e.g. 2024年05月13日 */
    public static String getYea2DayCHNFromDate(Date date) {
        return format("yyyy年MM月dd日", date);
    }

    /** e.g. 2024-05-13 08:30:00 */
    public static String getYear2SecondFromDate(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    /** e.g. 08:30 */
    public static String getHour2MinuFromDate(Date date) {
        return format("HH:mm", date);
    }

    /** 星期几 of the date. */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY 1 to SATURDAY 7, so subtracting 1 indexes WEEK_NAMES from
        // 星期日.
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Today's weekday, Monday 1 to Sunday 7. */
    public static int getWeekOfToday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // E.g. Sunday (1) gives 7 and Monday (2) gives 1.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /** Seconds from the date until now. */
    public static long compareTimeSecond(Date date) {
        // Integer division drops the partial second; a date in the future gives a negative count.
        return (System.currentTimeMillis() - date.getTime()) / 1000;
    }

    /** Seconds as hh:mm:ss. */
    public static String formatHourToStr(long seconds) {
        // E.g. 3725 gives 01:02:05. Hours are not capped, so 360000 gives 100:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
