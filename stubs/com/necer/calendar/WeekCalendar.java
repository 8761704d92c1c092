// Stand-in for the NCalendar fork's WeekCalendar (not served here): a week per page, Monday first.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class WeekCalendar extends BaseCalendar {
    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    List<LocalDate> getPageDates(LocalDate date) {
        LocalDate monday = getFirstDate(date);
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(monday.plusDays(i));
        }
        return dates;
    }

    @Override
    LocalDate movePage(LocalDate date, int pages) {
        return date.plusWeeks(pages);
    }

    @Override
    boolean isCurrentPageDate(LocalDate pageDate, LocalDate date) {
        return true;
    }

    @Override
    LocalDate getFirstDate(LocalDate pageDate) {
        return pageDate.minusDays(pageDate.getDayOfWeek() - 1);
    }
}
