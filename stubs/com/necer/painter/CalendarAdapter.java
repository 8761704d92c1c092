// Stand-in for the NCalendar fork's CalendarAdapter (not served here): instead of a painter, each
// date cell is a view the adapter makes once and binds again on every change.
package com.necer.painter;

import android.content.Context;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.List;

public abstract class CalendarAdapter {
    public abstract View getCalendarItemView(Context context);

    public abstract void onBindToadyView(View calendarItemView, LocalDate localDate, List<LocalDate> totalCheckedDateList);

    public abstract void onBindCurrentMonthOrWeekView(View calendarItemView, LocalDate localDate, List<LocalDate> totalCheckedDateList);

    public abstract void onBindLastOrNextMonthView(View calendarItemView, LocalDate localDate, List<LocalDate> totalCheckedDateList);

    /**
     * A date outside the calendar's date interval: bound as a date of the page, faded.
     */
    public void onBindDisableDateView(View calendarItemView, LocalDate localDate) {
        onBindCurrentMonthOrWeekView(calendarItemView, localDate, java.util.Collections.<LocalDate>emptyList());
        calendarItemView.setAlpha(0.3f);
    }
}
