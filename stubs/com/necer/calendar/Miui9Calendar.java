// Stand-in for the NCalendar fork's Miui9Calendar (not served here): a month calendar and a week
// calendar over whatever children the layout gives it, showing one of them (month at first);
// toWeek/toMonth switch, carrying the checked dates and the page over. Setters apply to both, the
// listeners hear the one shown, and initCalendarPainter sets the painter both draw with.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Unlike the library's Miui9Calendar, where the user can drag the calendar between month and week
 * views, this stub changes view only when toWeek or toMonth is called, with no animation, so its
 * empty setWeekHoldEnable has nothing to hold.
 */
public class Miui9Calendar extends LinearLayout implements ICalendar {
    private final MonthCalendar monthCalendar;
    private final WeekCalendar weekCalendar;
    private CalendarState calendarState = CalendarState.MONTH;
    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthCalendar = new MonthCalendar(context, null);
        weekCalendar = new WeekCalendar(context, null);
        weekCalendar.setVisibility(GONE);
        addView(monthCalendar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekCalendar, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        OnCalendarChangedListener forward = new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {
                if (baseCalendar != shown()) {
                    return;
                }
                hidden().sync(baseCalendar.checkedDates, baseCalendar.pageDate);
                if (onCalendarChangedListener != null) {
                    onCalendarChangedListener.onCalendarChange(baseCalendar, year, month, localDate, behavior);
                }
            }
        };
        monthCalendar.setOnCalendarChangedListener(forward);
        weekCalendar.setOnCalendarChangedListener(forward);
        initCalendarPainter();
    }

    private BaseCalendar shown() {
        return calendarState == CalendarState.MONTH ? monthCalendar : weekCalendar;
    }

    private BaseCalendar hidden() {
        return calendarState == CalendarState.MONTH ? weekCalendar : monthCalendar;
    }

    /**
     * Sets the painter both calendars draw with; subclasses may set their own.
     */
    protected void initCalendarPainter() {
        setCalendarPainter(new InnerPainter(getContext(), this));
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        monthCalendar.setCalendarPainter(calendarPainter);
        weekCalendar.setCalendarPainter(calendarPainter);
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setDateInterval(String startFormatDate, String endFormatDate) {
        monthCalendar.setDateInterval(startFormatDate, endFormatDate);
        weekCalendar.setDateInterval(startFormatDate, endFormatDate);
    }

    public void setInitializeDate(String formatDate) {
        monthCalendar.setInitializeDate(formatDate);
        weekCalendar.setInitializeDate(formatDate);
    }

    public void setCheckMode(CheckModel checkModel) {
        monthCalendar.setCheckMode(checkModel);
        weekCalendar.setCheckMode(checkModel);
    }

    /**
     * There is no dragging between month and week here, so there is nothing to hold.
     */
    public void setWeekHoldEnable(boolean enable) {
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        onCalendarStateChangedListener = listener;
    }

    public void toWeek() {
        changeState(CalendarState.WEEK);
    }

    public void toMonth() {
        changeState(CalendarState.MONTH);
    }

    private void changeState(CalendarState state) {
        if (calendarState == state) {
            return;
        }
        BaseCalendar from = shown();
        LocalDate page = from.pageDate;
        for (LocalDate date : from.checkedDates) {
            if (from.isCurrentPageDate(from.pageDate, date)) {
                page = date;
                break;
            }
        }
        calendarState = state;
        shown().sync(from.checkedDates, page);
        from.setVisibility(GONE);
        shown().setVisibility(VISIBLE);
        if (onCalendarStateChangedListener != null) {
            onCalendarStateChangedListener.onCalendarStateChange(state);
        }
    }

    public void toToday() {
        shown().toToday();
    }

    public void jumpDate(LocalDate date) {
        shown().jumpDate(date);
    }

    public void jumpDate(String formatDate) {
        shown().jumpDate(formatDate);
    }

    @Override
    public List<LocalDate> getTotalCheckedDateList() {
        return shown().getTotalCheckedDateList();
    }

    @Override
    public void notifyCalendar() {
        monthCalendar.notifyCalendar();
        weekCalendar.notifyCalendar();
    }
}
