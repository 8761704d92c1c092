/*
 * Clips the layout's background and children to a rounded rectangle. The top two corners share one
 * radius and the bottom two share another, both read from XML attributes. onMeasure stores the
 * measured size, and draw rebuilds the path from that size before clipping and running the normal
 * drawing. It also passes window visibility changes to an optional listener.
 */
package com.zalnerex.response.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R

/**
 *  function: 对上下两个层级的圆角进行控制
 */
class TopRadiusLinearLayout : LinearLayout {

    //上方两个角的圆角半径
    var topRadius = 0f

    var bottomRadius = 0f

    /**
     * These hold the measured size in pixels, set by onMeasure and read by draw, and stay 0 until
     * the first measure pass.
     */
    var mWidth = 0f
    var mHeight = 0f

    val paint = Paint()

    /**
     * One path is reused for every frame, and draw resets it each time.
     */
    private val pathValue: Path by lazy {
        Path()
    }

    fun getPath(): Path {
        AppMethodBeat.i(3765)
        val path =pathValue
        AppMethodBeat.o(3765)
        return path
    }

    constructor(context: Context) : this(context, null) {
        AppMethodBeat.i(3770)
        AppMethodBeat.o(3770)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    ) {
        AppMethodBeat.i(3773)
        AppMethodBeat.o(3773)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        AppMethodBeat.i(3781)
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.TopRadiusLinearLayout)
        // A missing attribute gives 0f, a square corner.
        topRadius = typedArray.getDimension(R.styleable.TopRadiusLinearLayout_trl_top_radius, 0f)
        bottomRadius = typedArray.getDimension(R.styleable.TopRadiusLinearLayout_trl_bottom_radius, 0f)
        typedArray.recycle()
        AppMethodBeat.o(3781)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AppMethodBeat.i(3786)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth * 1f
        mHeight = measuredHeight * 1f
        AppMethodBeat.o(3786)
    }


    override fun draw(canvas: Canvas?) {
        AppMethodBeat.i(3792)
        getPath().reset()
        // The radii run as x,y pairs clockwise from the top-left corner, so the first four values
        // round the top corners and the last four the bottom ones; with topRadius 16 and
        // bottomRadius 0, only the top edge is rounded.
        getPath().addRoundRect(
            RectF(0f, 0f, mWidth, mHeight),
            floatArrayOf(
                topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius
            ), Path.Direction.CCW
        )
        // Clipping before super.draw keeps the background and the children inside the shape.
        canvas?.clipPath(getPath())
        canvas?.save()
        super.draw(canvas)
        AppMethodBeat.o(3792)
    }

    private var iVisibilityCallback: IVisibilityCallback? = null

    fun getIVisibilityCallback(): IVisibilityCallback? {
        return iVisibilityCallback
    }

    fun setIVisibilityCallback(iVisibilityCallback: IVisibilityCallback?) {
        this.iVisibilityCallback = iVisibilityCallback
    }

    /**
     * The listener gets View.VISIBLE, INVISIBLE or GONE after the framework's own handling, and
     * nothing happens when no listener is set.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        AppMethodBeat.i(3797)
        super.onWindowVisibilityChanged(visibility)
        iVisibilityCallback?.callback(visibility)
        AppMethodBeat.o(3797)
    }

    interface IVisibilityCallback {
        fun callback(visibility: Int)
    }
}
