// Stand-in for the NCalendar fork's ICalendar (not served here): what painters ask of a calendar.
package com.necer.calendar;

import org.joda.time.LocalDate;

import java.util.List;

public interface ICalendar {
    /**
     * A copy of all checked dates.
     */
    List<LocalDate> getTotalCheckedDateList();

    /**
     * Draws (or binds) the dates again, after a change the calendar can't see itself.
     */
    void notifyCalendar();
}
