/*
 * Row that draws one string of body text, using the paper's content size and colour, centred on
 * the text area above its divider band.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.row

import android.graphics.Canvas
import android.graphics.Paint

import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage

class ContentRow(val rowContent: String) : BaseCommonRow() {

    override fun onDrawBefore(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        super.onDrawBefore(canvas, paint, paperPage)
        val paper = paperPage.paper
        // The paint is shared with other rows, so size, colour and alignment are set again before
        // each draw.
        paint.textSize = paper.contentSize
        paint.color = paper.contentColor
        paint.textAlign = Paint.Align.LEFT
    }

    override fun onDraw(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        drawCenterVerticalText(canvas, paint, rowContent)
    }

    override fun toString(): String {
        return "ContentRow(rowContent:${rowContent})"
    }

}
