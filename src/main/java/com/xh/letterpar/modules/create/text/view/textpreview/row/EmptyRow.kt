/*
 * Row that takes up a full row height and divider band but draws no text. Its divider still
 * follows the base rules.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.row

import android.graphics.Canvas
import android.graphics.Paint

import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage

/**
 * 空行
 */
class EmptyRow : BaseCommonRow() {

    override fun onDraw(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
    }

    override fun toString(): String {
        return "EmptyRow()"
    }


}
