/*
 * Row that draws the rise text in the paper's rise size and colour, left-aligned and centred on
 * the text area above its divider band.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.row

import android.graphics.Canvas
import android.graphics.Paint

import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage

class RiseRow(private val rise: String) : BaseCommonRow() {

    override fun onDrawBefore(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        super.onDrawBefore(canvas, paint, paperPage)
        val paper = paperPage.paper
        // The paint is shared with other rows, so the rise style is set before each draw.
        paint.textSize = paper.riseSize
        paint.color = paper.riseColor
        paint.textAlign = Paint.Align.LEFT
    }

    override fun onDraw(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        drawCenterVerticalText(canvas, paint, rise)
    }

    override fun toString(): String {
        return "RiseRow(rise:$rise)"
    }
}
