// Stand-in for the NCalendar fork's CalendarState (not served here): month or week view.
package com.necer.enumeration;

public enum CalendarState {
    MONTH,
    WEEK
}
