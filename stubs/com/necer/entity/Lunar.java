// Stand-in for the NCalendar fork's Lunar (not served here): the Chinese lunar date of a day and
// the text a calendar cell shows for it (the month name on the 1st, else the day, e.g. 初八).
package com.necer.entity;

public class Lunar {
    public int lunarMonth;
    public int lunarDay;
    public boolean isLeap;
    public String lunarOnDrawStr = "";
}
