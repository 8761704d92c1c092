/*
 * Calendar view that sets its date range, initial date, check mode and painter, then forwards
 * library callbacks to three optional Kotlin listeners. Callers assign the listeners and call
 * initView. Every change reports its year and month, but a page swipe does not report a date. A
 * click also collapses the view to week mode.
 */
package com.xh.module.taskrewardpar.calendar

import android.content.Context
import android.util.AttributeSet

import com.necer.calendar.Miui9Calendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.painter.XHPainter

import org.joda.time.LocalDate

class MainCalendar : Miui9Calendar {
    var onDateChangedListener: ((LocalDate) -> Unit)? = null
    var onStateChangedListener: ((CalendarModel) -> Unit)? = null
    var onCalendarListener: ((year: Int, month: Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun initView(block: ((start: LocalDate, date: LocalDate, end: LocalDate) -> Unit)? = null) {
        val (start, date, end) = CalendarHelper.getMainDateInterval()

        setDateInterval(CalendarHelper.toDateIntervalText(start), CalendarHelper.toDateIntervalText(end))
        setInitializeDate(CalendarHelper.toDateIntervalText(date))
        setWeekHoldEnable(true)
        setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED)

        setOnCalendarChangedListener { _, year, month, date, behavior ->
            onCalendarListener?.invoke(year, month)

            // Page swipes are skipped, so only clicks and other non-page changes that carry a date
            // reach onDateChangedListener.
            if (behavior != DateChangeBehavior.PAGE && date != null) {
                onDateChangedListener?.invoke(date)
                if (behavior == DateChangeBehavior.CLICK) {
                    toWeek()
                }
            }
        }

        setOnCalendarStateChangedListener {
            // Any state other than WEEK is reported as MONTH.
            onStateChangedListener?.invoke(if (it == CalendarState.WEEK) CalendarModel.WEEK else CalendarModel.MONTH)
        }

        // The jump is posted to the view's message queue, so block below runs before it.
        post { jumpDate(date) }

        block?.invoke(start, date, end)
    }

    override fun initCalendarPainter() {
        // Uses XHPainter instead of the library's default painter.
        calendarPainter = XHPainter(context, this)
    }
}
