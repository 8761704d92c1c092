// Stand-in for the NCalendar fork's OnCalendarStateChangedListener (not served here).
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
