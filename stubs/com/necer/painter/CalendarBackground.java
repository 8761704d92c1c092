// Stand-in for the NCalendar fork's CalendarBackground (not served here): a drawable shown behind
// a page of the calendar, fitted to the calendar's size.
package com.necer.painter;

import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

public interface CalendarBackground {
    Drawable getBackgroundDrawable(LocalDate pageDate, int width, int height);
}
