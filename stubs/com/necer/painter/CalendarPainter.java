// Stand-in for the NCalendar fork's CalendarPainter (not served here): draws one date into its
// cell; checkedDateList holds all checked dates.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.List;

public interface CalendarPainter {
    void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    /**
     * A date outside the calendar's date interval.
     */
    void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate);
}
