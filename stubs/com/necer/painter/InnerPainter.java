// Stand-in for the NCalendar fork's InnerPainter (not served here): the default painter. Each date
// shows its day number with the lunar text (holiday, solar term, or lunar day) below it; a checked
// date sits on a round coloured background; today is red; other months' dates are faded, dates
// outside the interval more so.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.necer.calendar.ICalendar;
import com.necer.entity.CalendarDate;
import com.necer.utils.Attrs;
import com.necer.utils.CalendarUtil;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * In the library, InnerPainter draws a point under each date given through setPointList and
 * holiday or workday marks for dates given through setLegalHolidayList. This stub has neither
 * setter, and its point, holiday-workday and stretch-text hooks draw nothing. Its sizes are fixed
 * in the constructor, and its colours and alphas come from the Attrs field defaults, not from
 * layout attributes.
 */
public class InnerPainter implements CalendarPainter {
    protected final Attrs mAttrs = new Attrs();
    protected final int noAlphaColor = 255;
    protected final Drawable mDefaultCheckedBackground;
    protected final Drawable mDefaultUnCheckedPoint;
    protected final ICalendar mCalendar;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InnerPainter(Context context, ICalendar calendar) {
        mCalendar = calendar;
        float density = context.getResources().getDisplayMetrics().density;
        mAttrs.solarTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        mAttrs.lunarTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        GradientDrawable checked = new GradientDrawable();
        checked.setShape(GradientDrawable.OVAL);
        checked.setColor(mAttrs.checkedBackgroundColor);
        checked.setSize(Math.round(38 * density), Math.round(38 * density));
        mDefaultCheckedBackground = checked;
        GradientDrawable point = new GradientDrawable();
        point.setShape(GradientDrawable.OVAL);
        point.setColor(mAttrs.checkedBackgroundColor);
        point.setSize(Math.round(4 * density), Math.round(4 * density));
        mDefaultUnCheckedPoint = point;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDate(canvas, rectF, localDate, checkedDateList.contains(localDate), mAttrs.todayUnCheckedSolarTextColor, noAlphaColor);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDate(canvas, rectF, localDate, checkedDateList.contains(localDate), mAttrs.defaultUnCheckedSolarTextColor, noAlphaColor);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDate(canvas, rectF, localDate, checkedDateList.contains(localDate), mAttrs.defaultUnCheckedSolarTextColor, mAttrs.lastNextMonthAlphaColor);
    }

    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
        drawSolar(canvas, rectF, localDate, mAttrs.defaultUnCheckedSolarTextColor, mAttrs.disabledAlphaColor);
        drawLunar(canvas, rectF, localDate, mAttrs.defaultUnCheckedLunarTextColor, mAttrs.disabledAlphaColor);
    }

    private void drawDate(Canvas canvas, RectF rectF, LocalDate localDate, boolean checked, int unCheckedSolarColor, int alpha) {
        if (checked) {
            drawCheckedBackground(canvas, mDefaultCheckedBackground, rectF, alpha);
            drawSolar(canvas, rectF, localDate, mAttrs.defaultCheckedSolarTextColor, alpha);
            drawLunar(canvas, rectF, localDate, mAttrs.defaultCheckedLunarTextColor, alpha);
        } else {
            drawSolar(canvas, rectF, localDate, unCheckedSolarColor, alpha);
            drawLunar(canvas, rectF, localDate, mAttrs.defaultUnCheckedLunarTextColor, alpha);
        }
        drawPoint(canvas, rectF, localDate, mDefaultUnCheckedPoint, alpha);
        drawHolidayWorkday(canvas, rectF, localDate, mAttrs.defaultUnCheckedHoliday, mAttrs.defaultUnCheckedWorkday,
                mAttrs.defaultUnCheckedHolidayTextColor, mAttrs.defaultUnCheckedWorkdayTextColor, alpha);
        drawStretchText(canvas, rectF, alpha, localDate);
    }

    /**
     * The drawable centred in the cell, no larger than the cell.
     */
    protected void drawCheckedBackground(Canvas canvas, Drawable drawable, RectF rectF, int alpha) {
        int size = (int) Math.min(Math.min(rectF.width(), rectF.height()),
                Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        if (size <= 0) {
            size = (int) Math.min(rectF.width(), rectF.height());
        }
        int cx = (int) rectF.centerX();
        int cy = (int) rectF.centerY();
        drawable.setBounds(new Rect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2));
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }

    protected void drawSolar(Canvas canvas, RectF rectF, LocalDate localDate, int color, int alpha) {
        textPaint.setColor(color);
        textPaint.setAlpha(alpha * textPaint.getAlpha() / 255);
        textPaint.setTextSize(mAttrs.solarTextSize);
        float baseline = mAttrs.showLunar ? rectF.centerY() : rectF.centerY() + mAttrs.solarTextSize / 3f;
        canvas.drawText(String.valueOf(localDate.getDayOfMonth()), rectF.centerX(), baseline, textPaint);
    }

    protected void drawLunar(Canvas canvas, RectF rectF, LocalDate localDate, int color, int alpha) {
        if (!mAttrs.showLunar) {
            return;
        }
        CalendarDate date = CalendarUtil.getCalendarDate(localDate);
        String text = !date.lunarHoliday.isEmpty() ? date.lunarHoliday
                : !date.solarTerm.isEmpty() ? date.solarTerm
                : !date.solarHoliday.isEmpty() ? date.solarHoliday
                : date.lunar.lunarOnDrawStr;
        textPaint.setColor(color);
        textPaint.setAlpha(alpha * textPaint.getAlpha() / 255);
        textPaint.setTextSize(mAttrs.lunarTextSize);
        canvas.drawText(text, rectF.centerX(), rectF.centerY() + mAttrs.lunarTextSize * 1.4f, textPaint);
    }

    /**
     * The app marks no dates with points, so nothing is drawn.
     */
    protected void drawPoint(Canvas canvas, RectF rectF, LocalDate localDate, Drawable point, int alpha) {
    }

    /**
     * The app sets no holiday or workday dates, so nothing is drawn.
     */
    protected void drawHolidayWorkday(Canvas canvas, RectF rectF, LocalDate localDate, Drawable holiday, Drawable workday,
                                      int holidayTextColor, int workdayTextColor, int alpha) {
    }

    /**
     * The app sets no extra text under dates, so nothing is drawn.
     */
    protected void drawStretchText(Canvas canvas, RectF rectF, int alpha, LocalDate localDate) {
    }
}
