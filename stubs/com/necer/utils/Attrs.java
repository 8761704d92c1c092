// Stand-in for the NCalendar fork's Attrs (not served here): the look a painter draws with. Colours
// are ARGB, alphas 0-255, sizes in px.
package com.necer.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class Attrs {
    public int todayUnCheckedSolarTextColor = Color.parseColor("#F5222D");
    public int defaultCheckedSolarTextColor = Color.WHITE;
    public int defaultUnCheckedSolarTextColor = Color.parseColor("#E6000000");
    public int defaultCheckedLunarTextColor = Color.WHITE;
    public int defaultUnCheckedLunarTextColor = Color.parseColor("#66000000");
    public int checkedBackgroundColor = Color.parseColor("#F5222D");
    public int defaultUnCheckedHolidayTextColor = Color.parseColor("#F5222D");
    public int defaultUnCheckedWorkdayTextColor = Color.parseColor("#66000000");
    /**
     * No holiday or workday marks are set in this app, so these stay null.
     */
    public Drawable defaultUnCheckedHoliday;
    public Drawable defaultUnCheckedWorkday;
    public int lastNextMonthAlphaColor = 90;
    public int disabledAlphaColor = 50;
    public float solarTextSize;
    public float lunarTextSize;
    public boolean showLunar = true;
}
