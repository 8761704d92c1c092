// Stand-in for the NCalendar fork's CalendarUtil (not served here): date text in the calendar's
// format, today, and a day's Chinese lunar date with its holidays and solar term. The lunar date
// comes from the platform's ICU ChineseCalendar; solar terms from the usual 21st-century formula
// (day = [Y*0.2422 + C] - [L/4]), exact to a day for almost all years 2000-2099 and left empty
// outside them.
package com.necer.utils;

import android.icu.util.ChineseCalendar;

import com.necer.entity.CalendarDate;
import com.necer.entity.Lunar;

import org.joda.time.LocalDate;

public final class CalendarUtil {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
            7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};

    private CalendarUtil() {
    }

    /**
     * yyyy-MM-dd, the text the calendars' date setters take.
     */
    public static String toFormat(LocalDate localDate) {
        return localDate.toString("yyyy-MM-dd");
    }

    static LocalDate parse(String formatDate) {
        return LocalDate.parse(formatDate);
    }

    public static boolean isToday(LocalDate localDate) {
        return new LocalDate().equals(localDate);
    }

    public static CalendarDate getCalendarDate(LocalDate localDate) {
        CalendarDate date = new CalendarDate();
        date.lunar = lunarOf(localDate);
        date.solarTerm = solarTerm(localDate);
        date.solarHoliday = solarHoliday(localDate.getMonthOfYear(), localDate.getDayOfMonth());
        Lunar lunar = date.lunar;
        if (!lunar.isLeap && lunar.lunarMonth > 0) {
            date.lunarHoliday = lunarHoliday(lunar.lunarMonth, lunar.lunarDay);
            Lunar next = lunarOf(localDate.plusDays(1));
            if (lunar.lunarMonth == 12 && next.lunarMonth == 1 && next.lunarDay == 1) {
                date.lunarHoliday = "除夕";
            }
        }
        return date;
    }

    private static Lunar lunarOf(LocalDate localDate) {
        Lunar lunar = new Lunar();
        try {
            ChineseCalendar cc = new ChineseCalendar(localDate.toDate());
            lunar.lunarMonth = cc.get(ChineseCalendar.MONTH) + 1;
            lunar.lunarDay = cc.get(ChineseCalendar.DAY_OF_MONTH);
            lunar.isLeap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        } catch (RuntimeException | LinkageError e) {
            return lunar;
        }
        if (lunar.lunarDay == 1) {
            lunar.lunarOnDrawStr = (lunar.isLeap ? "闰" : "") + LUNAR_MONTHS[lunar.lunarMonth - 1];
        } else if (lunar.lunarDay == 10 || lunar.lunarDay == 20 || lunar.lunarDay == 30) {
            lunar.lunarOnDrawStr = new String[]{"初十", "二十", "三十"}[lunar.lunarDay / 10 - 1];
        } else {
            lunar.lunarOnDrawStr = DAY_TENS[lunar.lunarDay / 10] + DIGITS[lunar.lunarDay % 10];
        }
        return lunar;
    }

    private static String lunarHoliday(int month, int day) {
        switch (month * 100 + day) {
            case 101: return "春节";
            case 115: return "元宵节";
            case 505: return "端午节";
            case 707: return "七夕";
            case 715: return "中元节";
            case 815: return "中秋节";
            case 909: return "重阳节";
            case 1208: return "腊八节";
            default: return "";
        }
    }

    private static String solarHoliday(int month, int day) {
        switch (month * 100 + day) {
            case 101: return "元旦";
            case 214: return "情人节";
            case 308: return "妇女节";
            case 312: return "植树节";
            case 401: return "愚人节";
            case 501: return "劳动节";
            case 504: return "青年节";
            case 601: return "儿童节";
            case 701: return "建党节";
            case 801: return "建军节";
            case 910: return "教师节";
            case 1001: return "国庆节";
            case 1225: return "圣诞节";
            default: return "";
        }
    }

    private static String solarTerm(LocalDate localDate) {
        int year = localDate.getYear();
        if (year < 2000 || year > 2099) {
            return "";
        }
        int y = year % 100;
        int month = localDate.getMonthOfYear();
        for (int i = (month - 1) * 2; i <= (month - 1) * 2 + 1; i++) {
            // Terms of January and February come before that year's leap day.
            int leapDays = i < 4 ? (y - 1) / 4 : y / 4;
            if (y == 0 && i < 4) {
                leapDays = -1;
            }
            int day = (int) Math.floor(y * 0.2422 + TERM_C[i]) - leapDays;
            if (day == localDate.getDayOfMonth()) {
                return TERMS[i];
            }
        }
        return "";
    }
}
