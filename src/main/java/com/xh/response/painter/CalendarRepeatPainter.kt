/*
 * Puts a background marker behind dates held in a repeat list, on top of the drawing inherited
 * from XHPainter. The caller sets the drawable with setRepeatBackground and the dates with
 * setNewRepeatList. The second call replaces the stored dates and calls notifyCalendar. Today,
 * in-month or in-week cells and cells from the previous or next month each draw the marker first
 * and then run the inherited drawing. Dates that are checked are skipped, and so is every date
 * while no drawable is set.
 */
package com.xh.response.painter

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.necer.calendar.ICalendar
import com.necer.painter.XHPainter
import com.necer.utils.DrawableUtil

import org.joda.time.LocalDate

/**
 * @description : 日历绘制器--重复事件
 */
class CalendarRepeatPainter(val context: Context, val calendar: ICalendar) :
    XHPainter(
        context, calendar
    ) {
    /**
     * 重复标记
     */
    private var repeatBackground: Drawable? = null

    /**
     * 重复标记的日期集合
     */
    private val repeatItems: MutableList<LocalDate> = mutableListOf()

    /***
     * 设置重复标记背景
     */
    fun setRepeatBackground(@DrawableRes id: Int) {
        // May store null, which turns marking off. This call does not call notifyCalendar itself,
        // so set it before setNewRepeatList for the change to show.
        this.repeatBackground = ContextCompat.getDrawable(context, id)
    }

    /**
     *  设置重复事件需要标记的日期数组
     */
    fun setNewRepeatList(list: List<LocalDate>) {
        // Clear then addAll replaces the dates rather than merging them, so an empty list removes
        // every marker.
        repeatItems.clear()
        repeatItems.addAll(list)
        calendar.notifyCalendar()
    }

    /**
     *  重复事件需要标记的日期数组
     */
    fun getRepeatList(): List<LocalDate> {
        // Returns a copy. Callers cannot change repeatItems through it, and passing the copy back
        // to setNewRepeatList is not emptied by the clear.
        return mutableListOf<LocalDate>().apply {
            addAll(repeatItems)
        }
    }

    /***
     * 绘制重复日期
     */
    private fun drawRepeatDay(
        canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>
    ) {
        if (repeatBackground == null) return
        // A checked date keeps only the inherited checked look, with no repeat marker under it.
        if (!checkedDateList.contains(localDate) && repeatItems.contains(localDate)) {
            drawBackground(
                canvas, repeatBackground!!, rectF
            )
        }
    }

    /***
     * 以格子中心绘制背景
     */
    private fun drawBackground(canvas: Canvas, drawable: Drawable, rectF: RectF) {
        // The cell centre is truncated to whole pixels. For a cell from 0 to 101, cx is 50.
        val cx = rectF.centerX().toInt()
        val cy = rectF.centerY().toInt()
        drawable.bounds = DrawableUtil.getDrawableBounds(cx, cy, drawable)
        drawable.draw(canvas)
    }

    /**
     * 今天
     */
    override fun onDrawToday(
        canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>
    ) {
        // Drawn before super so the inherited layers paint over the marker. The two overrides
        // below use the same order.
        drawRepeatDay(canvas, rectF, localDate, checkedDateList)
        super.onDrawToday(canvas, rectF, localDate, checkedDateList)
    }

    /**
     * 月或者周内的日期
     */
    override fun onDrawCurrentMonthOrWeek(
        canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>
    ) {
        drawRepeatDay(canvas, rectF, localDate, checkedDateList)
        super.onDrawCurrentMonthOrWeek(canvas, rectF, localDate, checkedDateList)
    }

    /**
     * 上个月或者下个月的日期
     */
    override fun onDrawLastOrNextMonth(
        canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>
    ) {
        drawRepeatDay(canvas, rectF, localDate, checkedDateList)
        super.onDrawLastOrNextMonth(canvas, rectF, localDate, checkedDateList)
    }
}
