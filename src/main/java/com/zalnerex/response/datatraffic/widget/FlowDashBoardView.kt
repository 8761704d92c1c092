/*
 * Draws a half-circle gauge of remaining data traffic: a white background arc over the top half, a
 * gradient progress arc whose sweep is proportional to current/total, a white dot at the progress
 * end, an inset background drawable, and the amount with its unit hint centred near the bottom.
 * updateDataTraffic stores the hint text, sweep, value and colour pair, then requests a redraw.
 * onDraw reads that state on every frame and derives all geometry from the measured size.
 */
package com.zalnerex.response.datatraffic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import java.text.DecimalFormat
import kotlin.math.cos
import kotlin.math.sin

class FlowDashBoardView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaint()
        initDrawable()
    }

    var dashBoardBg: Drawable? = null

    /**进度圆画笔*/
    val progressPaint by lazy {
        //画笔
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        //线帽圆形
        paint.strokeCap = Paint.Cap.ROUND
        //画笔空心，不填充
        paint.style = Paint.Style.STROKE
        //画笔大小
        paint.strokeWidth = PROGRESS_WIDTH

        paint
    }

    /**
     * The copy takes the cap, style and stroke width of progressPaint so both arcs line up. It is
     * first touched in initPaint, which runs after all property initializers and before onDraw
     * sets any shader, so the copy carries no gradient.
     */
    val progressBgPaint by lazy {
        Paint(progressPaint)
    }

    val progressSolidPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    val dashBoardBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    val dashBoardPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var redColorPair: Pair<Int, Int> = Pair(R.color.color_FF5A35, R.color.color_FFBC8A)
        set(value) {
            field = value
        }

    var greenColorPair: Pair<Int, Int> = Pair(R.color.color_5FD887, R.color.color_B7E971)
        set(value) {
            field = value
        }

    val PROGRESS_WIDTH = DensityUtil.dp2px(16f).toFloat()

    val PROGRESS_RADIUS = PROGRESS_WIDTH / 2

    val PROGRESS_SOLID_RADIUS = DensityUtil.dp2px(4f).toFloat()

    /**
     * Inset of half the stroke plus 5dp, used to keep the background drawable inside the arc's
     * inner edge.
     */
    val DELTA_IN_AND_OUT = PROGRESS_RADIUS + DensityUtil.dp2px(5f)

    /**
     * The pairs hold colour resource ids, not colour values; they are resolved through getColor at
     * draw time.
     */
    var currentColor: Pair<Int, Int> = greenColorPair

    var sweepDegrees = 180f

    var surplusTextPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    var surplusHintTextPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)

    var surplusHintText: String = "流量剩余(MB)"

    var currentDataTraffic = 100f

    var totalDataTraffic = 100f

    private fun initDrawable() {
        dashBoardBg = context.getDrawable(R.drawable.ic_data_traffic_bg)
    }

    private fun initPaint() {
        progressBgPaint.color = getColor(R.color.white)
        progressSolidPaint.color = getColor(R.color.white)
        surplusTextPaint.apply {
            textSize = DensityUtil.dp2px(36f).toFloat()
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = DensityUtil.dp2px(1.5f).toFloat()
        }
        surplusHintTextPaint.apply {
            textSize = DensityUtil.dp2px(12f).toFloat()
            color = getColor(R.color.color_40_000000)
            textAlign = Paint.Align.CENTER
        }
    }

    fun getColor(color: Int) : Int {
        return context.resources.getColor(color)
    }

    /**
     * Example: current 300, total 1000 gives range 0.3, a 54° sweep and green; current 150 gives
     * 0.15, 27° and red. Above 1024 only the shown value is divided (2048 shows 2 with the GB
     * hint), while range still uses the raw current, so total must be in the same unit as current.
     */
    fun updateDataTraffic(current: Float, total: Float) {
        //超过1024MB时以GB显示
        var tempCurrent: Float
        if (current > 1024f) {
            surplusHintText = "流量剩余(GB)"
            tempCurrent = current / 1024f
        } else {
            surplusHintText = "流量剩余(MB)"
            tempCurrent = current
        }
        currentDataTraffic = tempCurrent
        totalDataTraffic = total
        val range = current / total
        sweepDegrees = 180 * range
        currentColor = if (range > 0.2f) {
            greenColorPair
        } else {
            redColorPair
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        //仪表盘宽度
        val measuredWidth = measuredWidth
        //仪表盘高度
        val measuredHeight = measuredHeight
        //仪表盘宽度(float型)
        val w = measuredWidth.toFloat()
        //仪表盘高度(float型)
        val h = measuredHeight.toFloat()

        //弧的半径大小
        val radius = (w - PROGRESS_WIDTH) / 2

        progressPaint.shader =
            SweepGradient(radius, h, getColor(currentColor.first), getColor(currentColor.second))

        //正上方的坐标点
        val xPoint = measuredHeight - radius
        //圆弧离顶部的位置(虚拟一个圆，然后画出该圆的内切矩形范围，然后顶边的位置)
        val arcPositionRadius = xPoint - PROGRESS_RADIUS
        //圆的直径大小
        val diamiterRadius = radius * 2
        //作为弧的内切矩形，一共4个点的坐标
        val left: Float = PROGRESS_RADIUS
        val top = arcPositionRadius
        val right = w - PROGRESS_RADIUS
        val bottom = arcPositionRadius + diamiterRadius

        //绘制背景圆弧
        canvas?.drawArc(
            left, top, right, bottom,
            180f, 180f, false, progressBgPaint
        )

        //绘制进度圆弧
        canvas?.drawArc(
            left, top, right, bottom,
            180f, sweepDegrees, false, progressPaint
        )
        //绘制实心圆
        val progressPos = w / 2 - radius * cos(getRadians(sweepDegrees))
        val progressPosY = h - radius * sin(getRadians(sweepDegrees)) - PROGRESS_RADIUS
        canvas?.drawCircle(progressPos.toFloat(), progressPosY.toFloat(), PROGRESS_SOLID_RADIUS, progressSolidPaint)

        //背景图内缩到圆弧内侧
        dashBoardBg?.setBounds((left + DELTA_IN_AND_OUT).toInt(), (top + DELTA_IN_AND_OUT).toInt(), (right - DELTA_IN_AND_OUT).toInt(), (h - PROGRESS_RADIUS / 2).toInt())
        dashBoardBg?.draw(canvas!!)

        canvas?.drawText(surplusHintText, w / 2, h - PROGRESS_RADIUS - DensityUtil.dp2px(5f), surplusHintTextPaint)
        surplusTextPaint.color = getColor(currentColor.first)
        // "0.##" keeps up to two decimals and drops trailing zeros, so 2.5 prints "2.5" and 100
        // prints "100". The value sits 30dp above the arc centre line, 25dp higher than the hint.
        canvas?.drawText(DecimalFormat("0.##").format(currentDataTraffic), w / 2, h - PROGRESS_RADIUS - DensityUtil.dp2px(30f), surplusTextPaint)
    }

    fun getRadians(degree: Float): Double {
        return degree * Math.PI / 180
    }

}
