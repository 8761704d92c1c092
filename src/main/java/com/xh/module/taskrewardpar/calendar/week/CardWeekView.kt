/*
 * Wraps the library week calendar behind two plain Kotlin callbacks. initView takes a start,
 * current and end date from CalendarHelper and uses them for the selectable range and the initial
 * date. It then picks single selection that starts unchecked and forwards each calendar change.
 * Both callbacks are read only when an event fires, so they can be set before or after initView.
 */
package com.xh.module.taskrewardpar.calendar.week

import android.content.Context
import android.util.AttributeSet
import com.necer.calendar.WeekCalendar
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.painter.CalendarBackground
import com.xh.module.taskrewardpar.calendar.CalendarHelper
import org.joda.time.LocalDate

class CardWeekView(context: Context,attributeSet: AttributeSet?) : WeekCalendar(context,attributeSet) {

    /**
     * Calendar 变更监听
     * @param year 年
     * @param month 月
     */
    var onCalendarListener:((year:Int, month:Int) ->Unit)? =null

    /**
     * Calendar 日期变更监听
     * @param date Joda date
     */
    var onDateChangedListener:((date:LocalDate) ->Unit)? =null

    /**
     * Left empty, so any background passed in is ignored.
     */
    override fun setCalendarBackground(calendarBackground: CalendarBackground?) {
        // 禁掉背景
    }

    fun initView(){
        val (startDate, current, endDate) = CalendarHelper.getMainDateInterval()

        // 日期区间
        setDateInterval(
            CalendarHelper.toDateIntervalText(startDate),
            CalendarHelper.toDateIntervalText(endDate),)

        // 初始化选择
        setInitializeDate(CalendarHelper.toDateIntervalText(current))

        // 初始化选择模式，此时是 单日 + 默认不选中
        setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED_INITIALIZE)


        // Calendar 变化监听
        setOnCalendarChangedListener { _, year, month, date, dateChangeBehavior ->
            onCalendarListener?.invoke(year, month)
            // Page swipes report only the year and month; other behaviours also send the date, and
            // a null date is dropped.
            if(dateChangeBehavior!=DateChangeBehavior.PAGE){
                date?.let { onDateChangedListener?.invoke(it) }
            }
        }

        // Posted to the view's queue, so the jump runs after the current setup pass instead of
        // during it.
        post { // 跳转当前日期
            jumpDate(current)
        }
    }
}
