/*
 * Holds the rows placed on one sheet of letter paper and stacks them top to bottom inside the
 * paper's spaceUseRect. Rows come in through tryAddRow or fill. Each row is measured, then either
 * refused or numbered, laid out at the running curUseBottom and appended. drawPaper paints the
 * paper bitmap and drawRow paints the placed rows.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.page

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPaper
import com.xh.letterpar.modules.create.text.view.textpreview.paging.StaticLayoutPaging
import com.xh.letterpar.modules.create.text.view.textpreview.row.PaperRow

/**
 * 信纸页面
 */
class PaperPage(
    val pageNum: Int,
    val paper: LetterTextPreviewPaper,
    val rowList: MutableList<PaperRow> = mutableListOf()
) {
    /** 可用空间的底部可使用的 */
    private val canUseBottom: Int

    /** 可用空间的 顶部 和可用 */
    var curUseBottom:Float

    /**
     * The running bottom starts at the top of the usable area, so the first row is laid out there.
     */
    init {
        //信纸上剩余可用的 可以放行
        canUseBottom = paper.spaceUseRect.bottom
        curUseBottom = paper.spaceUseRect.top.toFloat()

    }

    private fun log(msg: String) {
        StaticLayoutPaging.log(msg)
    }

    /**
     * 行数
     */
    val rowCount: Int
        get() {
            return rowList.size
        }

    val productRect: Rect
        get() = paper.productRect


    /**
     * 尝试添加下一行
     */
    fun tryAddRow(paperRow: PaperRow): Boolean {
        log("尝试添加 paperRow=" + paperRow)
        paperRow.onMeasure(paper)
        val measureHeight = paperRow.measureHeight
        log("paperRow.measureHeight=" + measureHeight)
        log("paperRow curUseBottom=" + curUseBottom + "  canUseBottom=" + canUseBottom + " need= " + (curUseBottom + measureHeight) + "  ")
        // A row may end exactly on the usable bottom: with canUseBottom 1000 and curUseBottom 950,
        // a 50-high row reaches 1000 and fits, while a 60-high row reaches 1010 and is refused.
        if (curUseBottom + measureHeight > canUseBottom) {
            log("超出了 不能添加")
            return false
        }
        log("能添加")
        addRow(paperRow)
        return true
    }

    /**
     * Keeps creating rows until one does not fit; that last created row is dropped and never joins
     * rowList.
     */
    fun fill(rowCreate: () -> PaperRow) {
        while (true) {
            if (!tryAddRow(rowCreate())) {
                break
            }
        }
    }

    /**
     * 是否是最后一行
     */
    fun isLast(paperRow: PaperRow): Boolean {
        return paperRow.rowNum == this.rowCount
    }

    /**
     * 添加一行
     */
    private fun addRow(paperRow: PaperRow) {
        // Rows are numbered from 1 in the order they are added.
        paperRow.rowNumVal = this.rowCount + 1

        paperRow.onLayout(
            paper.spaceUseRect.left.toFloat(), curUseBottom,
            paper.spaceUseRect.right.toFloat(), curUseBottom + paperRow.measureHeight
        )

        rowList.add(paperRow)
        // The next row starts where this row's laid-out bottom ends.
        curUseBottom = rowList.lastOrNull()?.getBottom() ?: 0f

    }


    /**
     * 绘制信纸
     */
    fun drawPaper(canvas: Canvas, paint: Paint) {
        // save and restore keep picMatrix from applying to anything drawn later, such as the rows.
        canvas.save()
        canvas.concat(paper.picMatrix)
        canvas.drawBitmap(paper.pic, 0f, 0f, paint)
        canvas.restore()
    }

    /**
     * 绘制行
     */
    fun drawRow(canvas: Canvas, paint: Paint, paperPage: PaperPage) {
        rowList.forEach {
            it.draw(canvas, paint,paperPage)
        }
    }
}
