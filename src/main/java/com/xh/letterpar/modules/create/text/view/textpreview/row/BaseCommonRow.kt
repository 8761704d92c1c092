/*
 * Base for rows that hold one line of text with a divider band below it. Measuring takes the row
 * height and band height from the paper. The content helpers work out the text area above the
 * band. The pre-draw hook decides whether this row shows its divider, and the post-draw hook
 * paints the paper's divider drawable across the band.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.row

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPaper
import com.xh.letterpar.modules.create.text.view.textpreview.helper.TextDrawHelper
import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage

/**
 * 包含行距以及分割线的行
 */
abstract class BaseCommonRow : PaperRow() {

    /**
     * Height of the divider band at the row's bottom, copied from the paper on each measure. For
     * example, rowHeight 40 plus 4 here gives a row 44 high.
     */
    var rowDivideHeight: Int = 0

    /**
     * False only when this row is the last on its page and the paper turns off the last-row
     * divider. InscribeRow reads it too.
     */
    protected var drawDivide = true

    override fun onMeasure(paper: LetterTextPreviewPaper) {
        setMeasureWidth(paper.spaceUseRect.width())
        rowDivideHeight = paper.rowDivideHeight
        setMeasureHeight(paper.rowHeight + rowDivideHeight)
    }

    /**
     * 内容底部
     */
    fun contentBottom(): Float {
        // The bottom of the text area, which is also the top of the band. With top 100, bottom 144
        // and a band of 4, this is 140.
        return getBottom() - rowDivideHeight
    }


    /**
     * 分割线顶部
     */
    fun divideTop(): Float {
        return getBottom() - rowDivideHeight
    }

    /**
     * 内容高度
     */
    fun contentHeight(): Float {
        return contentBottom() - getTop()
    }

    /**
     * 内容宽度
     */
    fun contentWidth(): Float {
        return getRight() - getLeft()
    }

    /**
     * 内容中心点Y
     */
    fun contentCenterY(): Float {
        // The middle of the text area only, so top 100 and content bottom 140 give 120, not 122.
        return (getTop() + contentBottom()) * 0.5f
    }

    override fun onDrawBefore(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        super.onDrawBefore(canvas, paint, paperPage)
        drawDivide = paperPage.paper.pageLastRowShowDivide || !paperPage.isLast(this)
    }

    override fun onDrawAfter(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        super.onDrawAfter(canvas, paint, paperPage)

        if (drawDivide) {
            drawDivide(canvas, paint, paperPage)
        }
    }

    /**
     * 画隔行线
     */
     open fun drawDivide(canvas: Canvas, paint: Paint, paperPage: PaperPage,
                         top: Int = divideTop().toInt(), bottom: Int = getBottom().toInt()) {
        // The paper owns this drawable, so its bounds are set just before each draw. With no
        // drawable, nothing is drawn.
        val divide = paperPage.paper.rowLineDivide
        if (null != divide) {
            divide.setBounds(getLeft().toInt(), top, getRight().toInt(), bottom)
            drawDivide(canvas, divide)
        }
    }

    fun drawDivide(canvas: Canvas, divide: Drawable) {
        divide.draw(canvas)
    }

    /**
     * 以行中线为baseLine绘制文字
     */
    override fun drawCenterVerticalText(canvas: Canvas, paint: Paint, text: String, offset: Float) {
        paint.textAlign = Paint.Align.LEFT
        //文字与居中线偏移
        val baseLine = getBaseLine(paint, text, TextDrawHelper.TextVerticalGravity.Center, offset, getTop(), contentBottom())
        canvas.drawText(text, getLeft(), baseLine, paint)
    }
}
