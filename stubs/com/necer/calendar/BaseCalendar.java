// Stand-in for the NCalendar fork's BaseCalendar (not served here): a grid of dates, one page (a
// month or a week) at a time, within a date interval. A tap checks a date (or toggles it, in
// MULTIPLE), a horizontal fling or toLastPager/toNextPager turns the page, jumpDate moves to and
// (in the single modes) checks a date. Dates are drawn by the CalendarPainter, or shown as views
// from a CalendarAdapter when one is set. Weeks start on Monday.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.CalendarAdapter;
import com.necer.painter.CalendarBackground;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike NCalendar, whose BaseCalendar is a ViewPager with one child view per page that slides on
 * a swipe, this stub is a plain ViewGroup that draws only the current page and swaps it at once on
 * a fling, toLastPager or toNextPager.
 */
public abstract class BaseCalendar extends ViewGroup implements ICalendar {
    private LocalDate startDate = new LocalDate(1901, 2, 1);
    private LocalDate endDate = new LocalDate(2099, 12, 31);
    private LocalDate initializeDate = new LocalDate();
    LocalDate pageDate = initializeDate;
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    final List<LocalDate> checkedDates = new ArrayList<>();
    private boolean lastNextMonthClickEnable = true;
    private boolean lastNextMonthShow = true;
    private boolean scrollEnable = true;
    private boolean initialized;
    private CalendarPainter calendarPainter;
    private CalendarAdapter calendarAdapter;
    private CalendarBackground calendarBackground;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarMultipleChangedListener onCalendarMultipleChangedListener;
    private final GestureDetector gestureDetector;
    private final RectF cell = new RectF();
    private final int defaultRowHeight;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        defaultRowHeight = Math.round(52 * getResources().getDisplayMetrics().density);
        calendarPainter = new InnerPainter(context, this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    onClickDate(date);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scrollEnable && Math.abs(velocityX) > Math.abs(velocityY)) {
                    turnPage(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The dates of the page holding date, row by row, seven to a row.
     */
    abstract List<LocalDate> getPageDates(LocalDate date);

    abstract LocalDate movePage(LocalDate date, int pages);

    /**
     * Whether date belongs to the page of pageDate itself rather than to a month beside it.
     */
    abstract boolean isCurrentPageDate(LocalDate pageDate, LocalDate date);

    abstract LocalDate getFirstDate(LocalDate pageDate);

    /**
     * The first date of the page shown: the 1st of the month, or the Monday of the week.
     */
    public LocalDate getFirstDate() {
        return getFirstDate(pageDate);
    }

    public void setDateInterval(String startFormatDate, String endFormatDate) {
        startDate = LocalDate.parse(startFormatDate);
        endDate = LocalDate.parse(endFormatDate);
        pageDate = clamp(initializeDate);
        notifyCalendar();
    }

    public void setDateInterval(String startFormatDate, String endFormatDate, String initializeFormatDate) {
        initializeDate = LocalDate.parse(initializeFormatDate);
        setDateInterval(startFormatDate, endFormatDate);
    }

    public void setInitializeDate(String formatDate) {
        initializeDate = LocalDate.parse(formatDate);
        pageDate = clamp(initializeDate);
        notifyCalendar();
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        checkedDates.clear();
        notifyCalendar();
    }

    /**
     * Replaces the checked dates (yyyy-MM-dd); draws nothing until notifyCalendar.
     */
    public void setCheckedDates(List<String> formatDates) {
        checkedDates.clear();
        for (String formatDate : formatDates) {
            LocalDate date = LocalDate.parse(formatDate);
            if (!checkedDates.contains(date)) {
                checkedDates.add(date);
            }
        }
    }

    @Override
    public List<LocalDate> getTotalCheckedDateList() {
        return new ArrayList<>(checkedDates);
    }

    public void setLastNextMonthClickEnable(boolean enable) {
        lastNextMonthClickEnable = enable;
    }

    public void setLastNextMonthShow(boolean show) {
        lastNextMonthShow = show;
        notifyCalendar();
    }

    /**
     * Whether a fling turns the page; the page methods work either way.
     */
    public void setScrollEnable(boolean enable) {
        scrollEnable = enable;
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setCalendarAdapter(CalendarAdapter calendarAdapter) {
        this.calendarAdapter = calendarAdapter;
        removeAllViews();
        notifyCalendar();
    }

    public CalendarAdapter getCalendarAdapter() {
        return calendarAdapter;
    }

    public void setCalendarBackground(CalendarBackground calendarBackground) {
        this.calendarBackground = calendarBackground;
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        onCalendarMultipleChangedListener = listener;
    }

    public void toLastPager() {
        turnPage(-1);
    }

    public void toNextPager() {
        turnPage(1);
    }

    public void toToday() {
        jumpDate(new LocalDate());
    }

    public void jumpDate(String formatDate) {
        jumpDate(LocalDate.parse(formatDate));
    }

    /**
     * Shows the page of date and, in the single modes, checks it. A date outside the interval is
     * ignored.
     */
    public void jumpDate(LocalDate date) {
        if (!inInterval(date)) {
            return;
        }
        pageDate = date;
        if (checkModel != CheckModel.MULTIPLE) {
            checkedDates.clear();
            checkedDates.add(date);
        }
        notifyCalendar();
        dispatchChanged(DateChangeBehavior.API);
    }

    @Override
    public void notifyCalendar() {
        if (calendarAdapter != null) {
            bindItemViews();
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            initialized = true;
            if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED || checkModel == CheckModel.SINGLE_DEFAULT_UNCHECKED_INITIALIZE) {
                checkedDates.clear();
                checkedDates.add(pageDate);
            }
            notifyCalendar();
            dispatchChanged(DateChangeBehavior.INITIALIZE);
        }
    }

    /**
     * Sets the checked dates and the page without telling the listeners (for a calendar shown
     * in another's place).
     */
    void sync(List<LocalDate> checked, LocalDate page) {
        checkedDates.clear();
        checkedDates.addAll(checked);
        pageDate = clamp(page);
        initialized = true;
        notifyCalendar();
    }

    private void turnPage(int pages) {
        LocalDate moved = movePage(pageDate, pages);
        LocalDate first = getFirstDate(moved);
        List<LocalDate> dates = getPageDates(moved);
        if (first.isAfter(endDate) || dates.get(dates.size() - 1).isBefore(startDate)) {
            return;
        }
        pageDate = clamp(moved);
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            checkedDates.clear();
            checkedDates.add(pageDate);
        }
        notifyCalendar();
        dispatchChanged(DateChangeBehavior.PAGE);
    }

    private void onClickDate(LocalDate date) {
        if (!inInterval(date)) {
            return;
        }
        if (!isCurrentPageDate(pageDate, date) && (!lastNextMonthClickEnable || !lastNextMonthShow)) {
            return;
        }
        if (checkModel == CheckModel.MULTIPLE) {
            if (!checkedDates.remove(date)) {
                checkedDates.add(date);
            }
        } else {
            checkedDates.clear();
            checkedDates.add(date);
        }
        pageDate = date;
        notifyCalendar();
        dispatchChanged(DateChangeBehavior.CLICK);
    }

    private void dispatchChanged(DateChangeBehavior behavior) {
        List<LocalDate> onPage = new ArrayList<>();
        for (LocalDate date : getPageDates(pageDate)) {
            if (isCurrentPageDate(pageDate, date) && checkedDates.contains(date)) {
                onPage.add(date);
            }
        }
        int year = pageDate.getYear();
        int month = pageDate.getMonthOfYear();
        if (onCalendarChangedListener != null) {
            LocalDate checked = checkModel != CheckModel.MULTIPLE && !onPage.isEmpty() ? onPage.get(0) : null;
            onCalendarChangedListener.onCalendarChange(this, year, month, checked, behavior);
        }
        if (onCalendarMultipleChangedListener != null) {
            onCalendarMultipleChangedListener.onCalendarChange(this, year, month, onPage, getTotalCheckedDateList(), behavior);
        }
    }

    private boolean inInterval(LocalDate date) {
        return !date.isBefore(startDate) && !date.isAfter(endDate);
    }

    private LocalDate clamp(LocalDate date) {
        return date.isBefore(startDate) ? startDate : date.isAfter(endDate) ? endDate : date;
    }

    private LocalDate dateAt(float x, float y) {
        List<LocalDate> dates = getPageDates(pageDate);
        int rows = dates.size() / 7;
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / ((float) getHeight() / rows));
        if (column < 0 || column > 6 || row < 0 || row >= rows) {
            return null;
        }
        return dates.get(row * 7 + column);
    }

    private void cellRect(int index, int rows) {
        float w = getWidth() / 7f;
        float h = (float) getHeight() / rows;
        int row = index / 7;
        int column = index % 7;
        cell.set(column * w, row * h, (column + 1) * w, (row + 1) * h);
    }

    private void bindItemViews() {
        List<LocalDate> dates = getPageDates(pageDate);
        List<LocalDate> checked = getTotalCheckedDateList();
        LocalDate today = new LocalDate();
        for (int i = getChildCount(); i < dates.size(); i++) {
            addView(calendarAdapter.getCalendarItemView(getContext()));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i >= dates.size()) {
                view.setVisibility(GONE);
                continue;
            }
            LocalDate date = dates.get(i);
            boolean current = isCurrentPageDate(pageDate, date);
            view.setVisibility(VISIBLE);
            view.setAlpha(1f);
            if (!inInterval(date)) {
                calendarAdapter.onBindDisableDateView(view, date);
            } else if (current && date.equals(today)) {
                calendarAdapter.onBindToadyView(view, date, checked);
            } else if (current) {
                calendarAdapter.onBindCurrentMonthOrWeekView(view, date, checked);
            } else if (lastNextMonthShow) {
                calendarAdapter.onBindLastOrNextMonthView(view, date, checked);
            } else {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rows = getPageDates(pageDate).size() / 7;
        int rowHeight = defaultRowHeight;
        int cellWidth = MeasureSpec.makeMeasureSpec(width / 7, MeasureSpec.EXACTLY);
        if (calendarAdapter != null && getChildCount() > 0) {
            getChildAt(0).measure(cellWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(1, getChildAt(0).getMeasuredHeight());
        }
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : rows * rowHeight;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rows = getPageDates(pageDate).size() / 7;
        for (int i = 0; i < getChildCount(); i++) {
            cellRect(i, rows);
            getChildAt(i).layout((int) cell.left, (int) cell.top, (int) cell.right, (int) cell.bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (calendarBackground != null) {
            Drawable background = calendarBackground.getBackgroundDrawable(pageDate, getWidth(), getHeight());
            if (background != null) {
                background.setBounds(0, 0, getWidth(), getHeight());
                background.draw(canvas);
            }
        }
        if (calendarAdapter != null || calendarPainter == null) {
            return;
        }
        List<LocalDate> dates = getPageDates(pageDate);
        List<LocalDate> checked = getTotalCheckedDateList();
        LocalDate today = new LocalDate();
        int rows = dates.size() / 7;
        for (int i = 0; i < dates.size(); i++) {
            LocalDate date = dates.get(i);
            boolean current = isCurrentPageDate(pageDate, date);
            cellRect(i, rows);
            if (!inInterval(date)) {
                if (current || lastNextMonthShow) {
                    calendarPainter.onDrawDisableDate(canvas, cell, date);
                }
            } else if (current && date.equals(today)) {
                calendarPainter.onDrawToday(canvas, cell, date, checked);
            } else if (current) {
                calendarPainter.onDrawCurrentMonthOrWeek(canvas, cell, date, checked);
            } else if (lastNextMonthShow) {
                calendarPainter.onDrawLastOrNextMonth(canvas, cell, date, checked);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return true;
    }
}
