package com.xh.module.taskrewardpar.calendar.month

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.xh.response.calendar.MonthDate
import org.joda.time.LocalDate

/**
 * One small month of the year view: the month's name over its grid of days (a week a row); days
 * of the months around it stay blank and today is drawn in red.
 */
class MainYearMonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var month: MonthDate? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setMonth(month: MonthDate) {
        this.month = month
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val month = month ?: return
        val rows = (month.dateList.size + 6) / 7
        val cellWidth = width / 7f
        val cellHeight = height / (rows + 1.5f)
        paint.textSize = cellHeight * 0.9f
        paint.color = Color.BLACK
        canvas.drawText("${month.month.monthOfYear}月", paint.textSize * 1.2f, cellHeight, paint)
        paint.textSize = cellHeight * 0.6f
        val today = LocalDate.now()
        month.dateList.forEachIndexed { index, date ->
            if (date.year != month.month.year || date.monthOfYear != month.month.monthOfYear) return@forEachIndexed
            paint.color = if (date == today) Color.RED else Color.DKGRAY
            val x = cellWidth * (index % 7 + 0.5f)
            val y = cellHeight * (index / 7 + 2.3f)
            canvas.drawText(date.dayOfMonth.toString(), x, y, paint)
        }
    }
}
