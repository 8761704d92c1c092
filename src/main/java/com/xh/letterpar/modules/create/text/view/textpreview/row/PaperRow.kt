package com.xh.letterpar.modules.create.text.view.textpreview.row

import android.graphics.Canvas
import android.graphics.Paint

import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPaper
import com.xh.letterpar.modules.create.text.view.textpreview.helper.TextDrawHelper
import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage

/**
 * One row of a letter page. A page measures a row against its paper (onMeasure), places it
 * (onLayout) and numbers it (rowNumVal, from 1); draw then runs onDrawBefore, onDraw and
 * onDrawAfter.
 */
abstract class PaperRow {

    private var left = 0f
    private var top = 0f
    private var right = 0f
    private var bottom = 0f

    private var measureWidthVal = 0
    private var measureHeightVal = 0

    /** The row's number on its page, from 1; 0 until the page adds it. */
    var rowNumVal = 0

    val rowNum: Int
        get() = rowNumVal

    val measureHeight: Int
        get() = measureHeightVal

    fun setMeasureWidth(width: Int) {
        measureWidthVal = width
    }

    fun setMeasureHeight(height: Int) {
        measureHeightVal = height
    }

    fun getLeft() = left

    fun getTop() = top

    fun getRight() = right

    fun getBottom() = bottom

    /** Sets measureWidth and measureHeight for [paper]. */
    abstract fun onMeasure(paper: LetterTextPreviewPaper)

    open fun onLayout(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun draw(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        onDrawBefore(canvas, paint, paperPage)
        onDraw(canvas, paint, paperPage)
        onDrawAfter(canvas, paint, paperPage)
    }

    open fun onDrawBefore(canvas: Canvas, paint: Paint, paperPage: PaperPage) {}

    abstract fun onDraw(canvas: Canvas, paint: Paint, paperPage: PaperPage)

    open fun onDrawAfter(canvas: Canvas, paint: Paint, paperPage: PaperPage) {}

    /** Draws [text] from the row's left, centred between its top and bottom, moved down by [offset]. */
    open fun drawCenterVerticalText(canvas: Canvas, paint: Paint, text: String, offset: Float = 0f) {
        TextDrawHelper.drawCenterVerticalText(canvas, paint, text, left, top, bottom, offset)
    }

    /** The baseline that puts [text] at [gravity] between [top] and [bottom], moved down by [offset]. */
    fun getBaseLine(
        paint: Paint, text: String, gravity: TextDrawHelper.TextVerticalGravity,
        offset: Float, top: Float, bottom: Float
    ): Float = TextDrawHelper.getTextBaseLine(paint, text, top, bottom, gravity, offset)
}
