// Stand-in for the NCalendar fork's CalendarDate (not served here): a day with its lunar date and
// any lunar holiday, solar term or solar holiday falling on it (empty when none).
package com.necer.entity;

public class CalendarDate {
    public Lunar lunar = new Lunar();
    public String lunarHoliday = "";
    public String solarTerm = "";
    public String solarHoliday = "";
}
