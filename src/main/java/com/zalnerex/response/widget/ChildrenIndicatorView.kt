package com.zalnerex.response.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.widget.LinearLayout

/**
 * One dot of the children pager's indicator: a wide green bar when selected, a grey dot otherwise.
 */
class ChildrenIndicatorView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedState = false
    private val density = resources.displayMetrics.density

    init {
        layoutParams = LinearLayout.LayoutParams((6 * density).toInt(), (6 * density).toInt()).apply {
            marginStart = (3 * density).toInt()
            marginEnd = (3 * density).toInt()
        }
    }

    fun setCustomSelect(select: Boolean) {
        selectedState = select
        layoutParams = layoutParams.apply { width = ((if (select) 14 else 6) * density).toInt() }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (selectedState) Color.parseColor("#08CC4D") else Color.parseColor("#D8D8D8")
        val radius = height / 2f
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
    }
}
