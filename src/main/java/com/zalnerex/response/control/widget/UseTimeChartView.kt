/*
 * A seven-column bar chart view. Its data is a day-index-to-value map, and the y-axis scale is in
 * hours of 60 value units. setShowData stores the map, picks a rounded hour maximum and builds the
 * five y-axis labels, then requests a layout. onLayout runs reInit, which derives every
 * coordinate, caches the hit rectangles for the day labels and the columns, and reports the
 * selected day. onDraw reads only those cached values. Single taps pass through the
 * GestureDetector into handleClick, which selects the tapped day, notifies the listener and
 * redraws.
 */
package com.zalnerex.response.control.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import java.text.NumberFormat
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

class UseTimeChartView : View {

    private val TAG = "UseTimeChartView"

    /**
     * Used as the view height whenever the parent does not impose an exact height.
     */
    private var mDefaultViewHeight = resources.getDimension(R.dimen.dp_170)
    private var mTextHeight = resources.getDimension(R.dimen.dp_15)
    private var leftRightPadding = resources.getDimension(R.dimen.dp_18)
    /**
     * Width of each column. The seven columns and the gaps between them are laid out from this
     * value and leftRightPadding.
     */
    private var mColumnWidth = resources.getDimension(R.dimen.dp_20)
    private var mLineTextMargin = resources.getDimension(R.dimen.dp_4)
    private var mColumnRadius = resources.getDimension(R.dimen.dp_2)
    /**
     * Holds five entries, one per horizontal grid line from the bottom up. Only the even positions
     * carry text, so only the 0, half and max lines are labelled.
     */
    private var yTextArray: MutableList<String> = mutableListOf()
    private var weekTextArray: Array<String> = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    private var topLineHeight = 0f

    private var mViewHeight = 0
    private var mViewWidth = 0
    private var xLocation = 0f
    private var mChartWidth = 0f
    /**
     * Top of the y scale in hours. It is always 1, 2 or an even number, as chosen by getMaxValue.
     */
    private var mYMaxHour = 1
    /**
     * Vertical distance between adjacent grid lines, a quarter of the plot height.
     */
    private var mLineStep: Float = 0f
    /**
     * Index of the highlighted day. It is set by setShowData and then replaced by each successful
     * tap.
     */
    private var mSelectDay = 0
    private var mRightTextHeight = 0f
    /**
     * Horizontal gap between neighbouring columns, so column i starts at leftRightPadding + i *
     * (mColumnWidth + mColumnStep).
     */
    private var mColumnStep: Float = 0f
    /** 是否填充column*/
    private var isFillStroke = false

    private lateinit var mLinePaint: Paint
    private lateinit var mXLinePaint: Paint
    private lateinit var mTextPaint: Paint
    private lateinit var mSelectTextPaint: Paint
    private lateinit var mSelectColumnPaint: Paint
    private lateinit var mNoSelectColumnPaint: Paint
    private lateinit var mFillColumnPaint: Paint
    /**
     * Must be assigned through setShowData before the first layout pass, because reInit reads it
     * in createColumnRect.
     */
    private lateinit var columnData: Map<Int, Int>
    private var listener: IOnCallbackClickChart? = null

    private lateinit var gestureListener: GestureDetector
    private lateinit var downPoint: Point

    /**
     * Tap areas for the day labels and the columns, keyed by day index and rebuilt on every
     * layout.
     */
    private lateinit var mTextAreaMap: MutableMap<Int, RectF>
    private lateinit var mColumnRectMap: MutableMap<Int, RectF>

    // Must be initialized before init, since initDefault() passes it to the GestureDetector
    private val onGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        // Returning true reports the tap as consumed. handleClick does its own hit testing.
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            e?.let {
                handleClick(it)
            }
            return true
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setOnCallbackClickListener(listener: IOnCallbackClickChart?) {
        this.listener = listener
    }

    init {
        initView()
    }

    private fun initView() {
        initDefault()

        mTextPaint = initPaint(resources.getDimension(R.dimen.sp_10), ContextCompat.getColor(context, R.color.color_BBBBBB))

        mSelectTextPaint = initPaint(resources.getDimension(R.dimen.sp_10), ContextCompat.getColor(context, R.color.color_33cc69))
        mLinePaint = initPaint(resources.getDimension(R.dimen.sp_1), ContextCompat.getColor(context, R.color.color_F5F5F5))
        mXLinePaint = initPaint(resources.getDimension(R.dimen.sp_1), ContextCompat.getColor(context, R.color.edit_stroke))

        mSelectColumnPaint = initPaint(null, ContextCompat.getColor(context, R.color.color_33cc69))
        mSelectColumnPaint.style = Paint.Style.FILL_AND_STROKE

        mNoSelectColumnPaint = initPaint(null, ContextCompat.getColor(context, R.color.color_E1F3E7))

        mFillColumnPaint = initPaint(null, ContextCompat.getColor(context, R.color.color_33cc69))
    }

    private fun initDefault() {
        downPoint = Point()
        gestureListener = GestureDetector(context, onGestureListener)

        yTextArray = mutableListOf()

        mColumnRectMap = mutableMapOf()
        mTextAreaMap = mutableMapOf()
    }

    private fun initPaint(textSize: Float?, color: Int): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        if (textSize != null) {
            paint.textSize = textSize
        }
        paint.color = color
        paint.strokeWidth = resources.getDimension(R.dimen.dp_1)
        return paint
    }

    /**
     * Values are divided by 60 to get hours. Example: {0:90, 3:150} gives a peak of 2.5 h,
     * mYMaxHour 4 and labels 0, 2 and 4 hours. Only requestLayout is called here, and the
     * rectangles are rebuilt when the layout pass reaches reInit.
     */
    fun setShowData(defaultSelectIndex: Int, isFillStroke: Boolean, columnData: Map<Int, Int>, listener: IOnCallbackClickChart?) {
        this.listener = listener
        mSelectDay = defaultSelectIndex
        this.isFillStroke = isFillStroke
        yTextArray.clear()
        this.columnData = columnData
        val dayTotalHour = findMaxUse(columnData)
        mYMaxHour = getMaxValue(dayTotalHour)
        yTextArray.add("0小时")
        yTextArray.add("")
        // With mYMaxHour 1 this label becomes 0.5. NumberFormat uses the default locale, so the
        // decimal separator can vary.
        yTextArray.add("${(NumberFormat.getInstance().format(mYMaxHour * 1.0f / 2))}小时")
        yTextArray.add("")
        yTextArray.add("${mYMaxHour}小时")
        requestLayout()
    }

    /**
     * Returns the largest value in hours. Starting from key 0's value, or 0 if that key is absent,
     * means a map of only negative values still yields 0 or the value at key 0. An empty map gives
     * 0.
     */
    private fun findMaxUse(map: Map<Int, Int>): Float {
        if (map.isEmpty()) return 0f
        var max = map[0] ?: 0
        map.forEach {
            if (it.value > max) max = it.value
        }
        return max * 1.0f / 60
    }

    /**
     * Rounds up to a scale with an even midpoint label. For example, 0.4 becomes 1, 1.5 becomes 2,
     * 3.0 stays 3 → 4, and 5.2 becomes 6. Only NaN fails every comparison and reaches the throwing
     * branch.
     */
    private fun getMaxValue(dayTotalHour: Float): Int {
        return when {
            dayTotalHour <= 1f -> 1
            dayTotalHour > 1f && dayTotalHour <= 2f -> 2
            dayTotalHour > 2f -> {
                var ceil = ceil(dayTotalHour.toDouble())
                while (ceil % 2 != 0.0){
                    ceil++
                }
                ceil.toInt()
            }
            else -> throw Exception("未知的值")
        }
    }

    /**
     * The width is taken as given in every mode. Only the height falls back to the default when it
     * is not EXACTLY.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        mViewHeight = if (heightMode == MeasureSpec.EXACTLY) {
            height
        } else {
            mDefaultViewHeight.toInt()
        }
        setMeasuredDimension(width, mViewHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mViewWidth = measuredWidth
        mViewHeight = measuredHeight
        reInit()
    }

    /**
     * Example: width 360, padding 18, column 20 and widest label 30 give mColumnStep (360 - 36 -
     * 140 - 30) / 6 ≈ 25.7. The y-axis labels occupy the strip to the right of mChartWidth.
     */
    private fun reInit() {
        var maxLength = 0f
        for (s in yTextArray) {
            maxLength = if(maxLength == 0f) {
                mTextPaint.measureText(s)
            } else {
                max(maxLength, mTextPaint.measureText(s))
            }
        }

        mRightTextHeight = abs(mTextPaint.fontMetrics.ascent)
        mChartWidth = (mViewWidth - maxLength)
        val listSize = weekTextArray.size

        mColumnStep = (mViewWidth - leftRightPadding * 2 - (listSize * mColumnWidth) - maxLength) / (listSize - 1)
        // Baseline of the x-axis, which leaves room below for the day labels plus a margin. With
        // height 170, 15 and 4 it is 151.
        xLocation = mViewHeight - mTextHeight - mLineTextMargin
        mLineStep = (xLocation - mRightTextHeight) / 4

        // This works out to mRightTextHeight, so the top grid line leaves just enough room above
        // for its label's ascent.
        topLineHeight = xLocation - 4 * mLineStep

        createColumnRect()
        createTextRect()
        // Runs on every layout pass, so the listener gets the selected day's centre x again after
        // each relayout. Nothing is called if that day has no column.
        defaultCallback()
    }

    private fun defaultCallback() {
        mColumnRectMap[mSelectDay]?.let {
            val width = it.right - it.left
            listener?.onCallbackChartClick(mSelectDay, it.left + width / 2)
        }
    }

    /**
     * Each tap area starts at its column's left edge and is only as wide as the measured label
     * text, from the label band down to the view bottom.
     */
    private fun createTextRect() {
        var index = 0

        for (s in weekTextArray) {
            val rect = Rect()
            mTextPaint.getTextBounds(s, 0, s.length, rect)

            var rectF = RectF()
            rectF.left = leftRightPadding + mColumnWidth * index + mColumnStep * index
            rectF.top = mViewHeight - mTextHeight
            rectF.right = rectF.left + (rect.right - rect.left)
            rectF.bottom = mViewHeight.toFloat()

            mTextAreaMap[index ++] = rectF
        }
    }

    private fun createColumnRect() {
        mColumnRectMap.clear()
        // Columns exist only for keys present in columnData, so days without data cannot be tapped
        // through the column map.
        for (entry in columnData) {
            val index = entry.key
            val columnHeight = getColumnHeight(entry.value)

            var day = RectF()
            day.bottom = xLocation
            day.left = leftRightPadding + (mColumnWidth + mColumnStep) * index
            day.right = leftRightPadding + mColumnWidth + (mColumnWidth + mColumnStep) * index
            day.top = xLocation - columnHeight

            mColumnRectMap[index] = day
        }
    }

    /**
     * Draw order matters: the grid lines are drawn before the columns, and the x-axis line is
     * drawn last so it stays visible over the column bottoms.
     */
    override fun onDraw(canvas: Canvas?) {
        if (canvas != null) {
            drawText(canvas)
            drawLines(canvas)
            drawColumnData(canvas)
            drawXLine(canvas)
        }
    }

    private fun drawXLine(canvas: Canvas) {
        canvas.drawLine(0f, xLocation, mChartWidth, xLocation, mXLinePaint)
    }

    private fun drawText(canvas: Canvas) {
        var index = 0
        // Equals mViewHeight - mLineTextMargin, so the label baseline sits near the bottom of the
        // view.
        var bottomTextY = xLocation + mTextHeight
        for (st in weekTextArray) {
            if (index == mSelectDay) {
                canvas.drawText(st, leftRightPadding + mColumnWidth * index + mColumnStep * index, bottomTextY, mSelectTextPaint)
            } else {
                canvas.drawText(st, leftRightPadding + mColumnWidth * index + mColumnStep * index, bottomTextY, mTextPaint)
            }
            index ++
        }
    }

    private fun drawLines(canvas: Canvas) {
        for (st in 0..4) {
            val y = (xLocation - st * mLineStep)
            canvas.drawLine(0f, y, mChartWidth, y, mLinePaint)
            // Shifting the baseline down by half the ascent roughly centres each label on its grid
            // line.
            canvas.drawText(yTextArray[st], mChartWidth, y + mRightTextHeight / 2, mTextPaint)
        }
    }

    private fun drawColumnData(canvas: Canvas) {
        for (mutableEntry in columnData) {
            val rect = mColumnRectMap[mutableEntry.key] ?: continue

            val path = Path()
            // Only the first four radii, the top corners, are rounded. mSelectColumnPaint uses
            // FILL_AND_STROKE, so its 1dp stroke reaches slightly past the rect and stays visible
            // around the round rect drawn over it.
            path.addRoundRect(rect, floatArrayOf(mColumnRadius, mColumnRadius, mColumnRadius, mColumnRadius,0f,0f,0f,0f), Path.Direction.CW)
            canvas.drawPath(path, mSelectColumnPaint)

            // The filled colour is used only when fill mode is on and this column is the selected
            // day. Otherwise the lighter paint covers the interior.
            var isFill = isFillStroke && mutableEntry.key == mSelectDay
            canvas.drawRoundRect(rect, mColumnRadius, mColumnRadius, if (isFill) {
                mFillColumnPaint
            } else {
                mNoSelectColumnPaint
            })
        }
    }

    /**
     * Scales minutes against mYMaxHour * 60. Example: 150 with mYMaxHour 4 fills 150/240 = 0.625
     * of the plot height.
     */
    private fun getColumnHeight(value: Int): Float {
        val fraction = value * (1f / (mYMaxHour * 60))
        return fraction * (xLocation - topLineHeight)
    }

    /**
     * Always returning true keeps the touch stream coming to this view, so the detector sees the
     * up event it needs to report a single tap.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { gestureListener.onTouchEvent(it) }
        return true
    }

    /**
     * Label areas are checked first, so a tap that hits both a label and a column is handled only
     * once.
     */
    private fun handleClick(event: MotionEvent) {
        val clickX = event.x
        val clickY = event.y

        if (!realDealClick(clickX, clickY, mTextAreaMap)) {
            realDealClick(clickX, clickY, mColumnRectMap)
        }
    }

    /**
     * The first matching entry in map iteration order wins. The callback gets the rectangle's
     * horizontal centre, and invalidate redraws the new selection highlight.
     */
    private fun realDealClick(clickX: Float, clickY: Float, rectMap: MutableMap<Int, RectF>): Boolean {
        for (mutableEntry in rectMap) {
            val rectF = mutableEntry.value
            if (isInRect(clickX, clickY, mutableEntry.value)) {
                mSelectDay = mutableEntry.key
                var centerX = (rectF.left + rectF.right) / 2
                listener?.onCallbackChartClick(mutableEntry.key, centerX)
                invalidate()
                return true
            }
        }

        return false
    }

    /**
     * Only x is tested, so a tap at any height within a rectangle's horizontal span counts as a
     * hit.
     */
    private fun isInRect(x: Float, y: Float, rectF: RectF): Boolean {
        return x > rectF.left && x < rectF.right
    }

    /**
     * Receives the chosen day index and the centre x of its rectangle, both on tap and after each
     * layout.
     */
    interface IOnCallbackClickChart {
        fun onCallbackChartClick(index: Int, centerX: Float)
    }
}
