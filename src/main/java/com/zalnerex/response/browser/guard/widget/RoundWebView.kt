/*
 * A WebView that clips its content to a rounded rectangle and strokes a border over it. Every
 * constructor calls init, which reads radius, border width and border color from the
 * browser_guard_round_web_view styleable, sets up the shared paint and fills the radius array.
 * onDraw rebuilds the clip path each frame from the current scroll offset and lets WebView draw
 * inside it. It then strokes the border slightly inset. The rect, path and paint are reused across
 * frames instead of being allocated per draw.
 */
package com.zalnerex.response.browser.guard.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.webkit.WebView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.browser.guard.R

/**
 * 圆角Web
 */
class RoundWebView : WebView {
    private var mRadius: Float = 0f
    /**
     * Holds eight entries, one x/y pair per corner, as Path.addRoundRect expects; setRadius gives
     * them all the same value.
     */
    private val mRadiusArray: FloatArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    private val mPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }
    /**
     * Shared across frames; onDraw resets it and rebuilds it from mRectF before each clip.
     */
    private val mPath: Path = Path()
    private val mRectF: RectF = RectF()

    constructor(context: Context) : super(context) {
        AppMethodBeat.i(23811);
        init(context, null);
        AppMethodBeat.o(23811)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppMethodBeat.i(23815);
        init(context, attrs);
        AppMethodBeat.o(23815)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        AppMethodBeat.i(23819);
        init(context, attrs);
        AppMethodBeat.o(23819)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        AppMethodBeat.i(23822);
        init(context, attrs);
        AppMethodBeat.o(23822)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, privateBrowsing: Boolean
    ) : super(context, attrs, defStyleAttr, privateBrowsing) {
        AppMethodBeat.i(23825);
        init(context, attrs);
        AppMethodBeat.o(23825)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        AppMethodBeat.i(23827)
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.browser_guard_round_web_view
        );

        val radius = typedArray.getDimension(
            R.styleable.browser_guard_round_web_view_browser_guard_radius, 0f
        )
        val strokeWidth = typedArray.getDimension(
            R.styleable.browser_guard_round_web_view_browser_guard_border_width, 0f
        )
        val strokeColor = typedArray.getColor(
            R.styleable.browser_guard_round_web_view_browser_guard_border_color, 0
        )
        typedArray.recycle()

        // Negative widths are clamped to 0. The color falls back to 0 when the attribute is
        // absent.
        mPaint.strokeWidth = if (strokeWidth > 0f) strokeWidth else 0f
        mPaint.color = strokeColor
        setRadius(radius)
        AppMethodBeat.o(23827)
    }

    private fun setRadius(radius: Float) {
        AppMethodBeat.i(23830)
        // A zero or negative radius becomes 0, which gives square corners.
        mRadius = if (radius > 0) radius else 0f;
        for (index in mRadiusArray.indices) {
            mRadiusArray[index] = mRadius
        }
        invalidate();
        AppMethodBeat.o(23830)
    }

    override fun onDraw(canvas: Canvas?) {
        AppMethodBeat.i(23834)
        // The canvas is in scrolled content coordinates, so the rect is offset by the scroll to
        // stay over the visible area; for example, scrollY 300 and height 800 give a top of 300
        // and a bottom of 1100.
        val scrollX = scrollX.toFloat()
        val scrollY = scrollY.toFloat()

        mRectF.set(scrollX, scrollY, scrollX + width, scrollY + height)

        mPath.reset()
        mPath.addRoundRect(mRectF, mRadiusArray, Path.Direction.CW)

        /*圆角*/
        canvas?.clipPath(mPath)
        // The clip is set before this call, so web content in the cut-off corners is never
        // painted.
        super.onDraw(canvas)

        /*描边*/
        val deviation = mPaint.strokeWidth / 3 // 描边的平均偏差

        // A stroke is centred on its outline, so half of it falls outside the clip. Insetting each
        // edge by a third of the width brings more of it into view; a width of 6 moves each edge
        // in by 2.
        mRectF.left += deviation
        mRectF.top += deviation
        mRectF.right -= deviation
        mRectF.bottom -= deviation

        // This uses the single mRadius for both axes, matching the clip corners. It is drawn after
        // super.onDraw so the border sits above the page.
        canvas?.drawRoundRect(mRectF, mRadius, mRadius, mPaint)
        AppMethodBeat.o(23834)
    }
}
