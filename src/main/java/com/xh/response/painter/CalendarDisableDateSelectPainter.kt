/*
 * Draws disabled calendar dates that are also in the calendar's checked list in a selected style,
 * and leaves every other disabled date to the inherited InnerPainter drawing. A matching date gets
 * the drawable from the constructor's resource id as its background and fully opaque solar text.
 * Its lunar text, event points, holiday and workday marks and custom text stay at the disabled
 * alpha. The drawable is loaded on the first draw, and the checked list is read from the calendar
 * again on every access.
 */
package com.xh.response.painter

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.necer.calendar.ICalendar
import com.necer.painter.InnerPainter

import org.joda.time.LocalDate

/**
 * @description : 日历绘制器--禁用日期被选中时的背景
 */
class CalendarDisableDateSelectPainter(
    val context: Context,
    val calendar: ICalendar,
    @DrawableRes id: Int
) :
    InnerPainter(context, calendar) {
    /**
     * Loaded on first access only. If it comes back null, the selected style is never used.
     */
    private val selectBackground by lazy {
        ContextCompat.getDrawable(context, id)
    }

    /**
     * 获取选中或者是命中的日期
     */
    private val checkedDateList: List<LocalDate>
        get() {
            // A null from the calendar becomes an empty list, so contains() returns false and the
            // date falls through to super.
            return calendar.totalCheckedDateList ?: ArrayList()
        }

    /***
     * 绘制禁用的日期
     */
    override fun onDrawDisableDate(canvas: Canvas, rectF: RectF, localDate: LocalDate) {
        // Both conditions must hold. For example, a disabled date that is not checked goes to
        // super even when the drawable exists.
        if (selectBackground != null && checkedDateList.contains(localDate)) {
            // The lazy value never changes once read, so the null check above keeps !! from
            // failing. The background goes first so the text is painted on top of it.
            drawCheckedBackground(canvas, selectBackground!!, rectF, noAlphaColor)//绘制背景色
            drawSolar(
                canvas,
                rectF,
                localDate,
                mAttrs.defaultCheckedSolarTextColor,
                noAlphaColor
            )//绘制选中时的阳历
            drawLunar(
                canvas,
                rectF,
                localDate,
                mAttrs.defaultUnCheckedLunarTextColor,
                mAttrs.disabledAlphaColor
            )//绘制选中时的阴历
            drawPoint(
                canvas,
                rectF,
                localDate,
                mDefaultUnCheckedPoint,
                mAttrs.disabledAlphaColor
            )//绘制事件点
            drawHolidayWorkday(
                canvas,
                rectF,
                localDate,
                mAttrs.defaultUnCheckedHoliday,
                mAttrs.defaultUnCheckedWorkday,
                mAttrs.defaultUnCheckedHolidayTextColor,
                mAttrs.defaultUnCheckedWorkdayTextColor,
                mAttrs.disabledAlphaColor
            )//绘制假日或者工作日
            drawStretchText(
                canvas,
                rectF,
                mAttrs.disabledAlphaColor,
                localDate
            )//绘制自定义【拓展】
        } else {
            // Any other case keeps the default disabled-date drawing.
            super.onDrawDisableDate(canvas, rectF, localDate)
        }
    }


}
