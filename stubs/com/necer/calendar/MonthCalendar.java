// Stand-in for the NCalendar fork's MonthCalendar (not served here): a month per page, in as many
// week rows (Monday first) as the month spans, with the days of the months beside it filling the
// first and last rows.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    List<LocalDate> getPageDates(LocalDate date) {
        LocalDate first = date.withDayOfMonth(1);
        LocalDate last = date.dayOfMonth().withMaximumValue();
        LocalDate from = first.minusDays(first.getDayOfWeek() - 1);
        LocalDate to = last.plusDays(7 - last.getDayOfWeek());
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            dates.add(d);
        }
        return dates;
    }

    @Override
    LocalDate movePage(LocalDate date, int pages) {
        return date.plusMonths(pages);
    }

    @Override
    boolean isCurrentPageDate(LocalDate pageDate, LocalDate date) {
        return pageDate.getYear() == date.getYear() && pageDate.getMonthOfYear() == date.getMonthOfYear();
    }

    @Override
    LocalDate getFirstDate(LocalDate pageDate) {
        return pageDate.withDayOfMonth(1);
    }
}
