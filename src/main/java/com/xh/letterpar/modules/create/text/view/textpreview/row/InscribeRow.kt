/*
 * Row for the sign-off. It holds two stacked parts, the inscribe text and the inscribe time, and
 * each part has its own text area and divider band. Measuring sizes both parts from the paper.
 * Layout turns those heights into fixed coordinates. Drawing puts each string against the right
 * edge and draws the dividers between those coordinates instead of using the base class's single
 * band.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.row

import android.graphics.Canvas
import android.graphics.Paint

import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPaper
import com.xh.letterpar.modules.create.text.view.textpreview.helper.TextDrawHelper
import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage

/**
 * 落款
 */
class InscribeRow(private val inscribe:String,private val inscribeTime:String) : BaseCommonRow() {

    /**
     * Heights are taken from the paper in onMeasure. Coordinates are derived from them in
     * onLayout, so onMeasure must run before onLayout.
     */
    private var inscribeHeight = 0
    private var inscribeDivideHeight = 0
    private var inscribeTimeHeight = 0
    private var inscribeTimeDivideHeight = 0

    private var inscribeTop = 0f
    private var inscribeBottom = 0f
    private var inscribeDivideTop = 0f
    private var inscribeDivideBottom = 0f
    private var inscribeTimeTop = 0f
    private var inscribeTimeBottom = 0f
    private var inscribeTimeDivideTop = 0f
    private var inscribeTimeDivideBottom = 0f


    override fun onMeasure(paper: LetterTextPreviewPaper) {
        super.onMeasure(paper)

        inscribeHeight = paper.rowHeight
        inscribeDivideHeight = paper.rowDivideHeight
        inscribeTimeHeight = paper.rowHeight
        inscribeTimeDivideHeight = paper.rowDivideHeight
        // This replaces the base height with two text rows and two bands. For example, rowHeight
        // 40 and band 4 give 88.
        setMeasureHeight(inscribeHeight + inscribeDivideHeight + inscribeTimeHeight + inscribeTimeDivideHeight)
    }

    override fun onLayout(left: Float, top: Float, right: Float, bottom: Float) {
        super.onLayout(left, top, right, bottom)

        // Only the top is used, and the parts are stacked downward from it. Top 100 gives inscribe
        // 100–140, band 140–144, time 144–184 and band 184–188.
        inscribeTop = top
        inscribeBottom = inscribeTop + inscribeHeight
        inscribeDivideTop = inscribeBottom
        inscribeDivideBottom = inscribeDivideTop + inscribeDivideHeight

        inscribeTimeTop = inscribeDivideBottom
        inscribeTimeBottom = inscribeTimeTop + inscribeTimeHeight
        inscribeTimeDivideTop = inscribeTimeBottom
        inscribeTimeDivideBottom = inscribeTimeDivideTop + inscribeTimeDivideHeight

    }

    override fun onDraw(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        drawInscribe(canvas, paint, paperPage)
        drawInscribeTime(canvas, paint, paperPage)
    }

    private fun drawInscribe(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        val paper = paperPage.paper
        paint.textSize = paper.inscribeSize
        paint.color = paper.inscribeColor

        val x = getRight()
        // The paper's inscribeBottom is passed negated as the offset, with bottom gravity inside
        // the inscribe area.
        val baseLine = getBaseLine(paint,
                inscribe,
                TextDrawHelper.TextVerticalGravity.Bottom,
                -paperPage.paper.inscribeBottom,
                inscribeTop,
                inscribeBottom)
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(inscribe, x, baseLine, paint)
        // This divider is drawn whenever the paper has a drawable, even on a page's last row.
        drawDivide(canvas, paint, paperPage, inscribeDivideTop.toInt(), inscribeDivideBottom.toInt())
    }

    private fun drawInscribeTime(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        val paper = paperPage.paper
        paint.textSize = paper.inscribeTimeSize
        paint.color = paper.inscribeTimeColor

        val x = getRight()
        // Top gravity within the time area, offset by the paper's inscribeTimeTop.
        val baseLine = getBaseLine(paint,
                inscribeTime,
                TextDrawHelper.TextVerticalGravity.Top,
                paperPage.paper.inscribeTimeTop,
                inscribeTimeTop,
                inscribeTimeBottom)
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(inscribeTime, x, baseLine, paint)
        // Only this lower divider follows drawDivide, so the last-row setting affects just the
        // bottom band.
        if (drawDivide)
            drawDivide(canvas, paint, paperPage, inscribeTimeDivideTop.toInt(), inscribeTimeDivideBottom.toInt())
    }

    /**
     * Left empty so the base class does not draw a single band across the bottom. The dividers are
     * drawn in onDraw instead.
     */
    override fun onDrawAfter(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
    }


    override fun toString(): String {
        return "InscribeRow(inscribe:$inscribe , inscribeTime:$inscribeTime )"
    }


}
