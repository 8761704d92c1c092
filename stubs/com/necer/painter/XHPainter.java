// Stand-in for the NCalendar fork's own XHPainter (not served here): the painter the fork adds for
// this app's calendars; the app extends it to mark repeated dates. It draws as InnerPainter does.
package com.necer.painter;

import android.content.Context;

import com.necer.calendar.ICalendar;

public class XHPainter extends InnerPainter {
    public XHPainter(Context context, ICalendar calendar) {
        super(context, calendar);
    }
}
