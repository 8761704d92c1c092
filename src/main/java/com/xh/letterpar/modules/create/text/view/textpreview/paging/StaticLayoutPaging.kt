/*
 * Splits a letter's heading, body text and inscription into rows and distributes them over as many
 * paper pages as needed. The body is broken into lines with an Android StaticLayout as wide as the
 * paper's usable area, giving one ContentRow per line. The heading row comes before the body, and
 * an empty spacer row and the inscription row come after it. Rows are then placed greedily page by
 * page and the last page is padded with empty rows. The page list goes to the callback, or an
 * error message does if a row fits on no page or anything throws.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.paging

import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewContent
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPaper
import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage
import com.xh.letterpar.modules.create.text.view.textpreview.row.ContentRow
import com.xh.letterpar.modules.create.text.view.textpreview.row.EmptyRow
import com.xh.letterpar.modules.create.text.view.textpreview.row.InscribeRow
import com.xh.letterpar.modules.create.text.view.textpreview.row.PaperRow
import com.xh.letterpar.modules.create.text.view.textpreview.row.RiseRow
import com.xh.xhcore.common.http.strategy.LogUtils

class StaticLayoutPaging : LetterTextPaging.BaseLetterTextPaging() {

    companion object {
        private const val TAG = "StaticLayoutPaging"
        fun log(msg: String) {
            LogUtils.i(
                TAG,
                msg
            )

        }
    }

    private val paint: TextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun paging(content: LetterTextPreviewContent, paper: LetterTextPreviewPaper) {
        // Must run first: it clears the cancel flag and reports start.
        super.paging(content, paper)
        //处理 抬头、正文和题名
        try {
            val riseRow = handleRise(content.rise, paper)
            val contentRowList = handleContent(content.content, paper)
            val inscribeRow = handleInscribe(content, paper)
            val paperRowList = mutableListOf<PaperRow>()
            paperRowList.add(riseRow)
            paperRowList.addAll(contentRowList)
            // One empty row separates the body from the inscription.
            paperRowList.add(EmptyRow())
            paperRowList.add(inscribeRow)
            //分页
            calculateLayout(paper, paperRowList)
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any failure, including one thrown while measuring or laying out rows, is reported as
            // an error, with an empty message when the exception has none.
            callError(e.message ?: "")
        }
    }


    private fun mackPaperPage(pageNum: Int, paper: LetterTextPreviewPaper): PaperPage {
        return PaperPage(pageNum, paper)
    }


    /**
     * 计算排版
     */
    private fun calculateLayout(
        paper: LetterTextPreviewPaper,
        paperRowList: MutableList<PaperRow>
    ) {

        //分页
        val pageList = mutableListOf<PaperPage>()
        pageList.addAll(toPaperPage(paperRowList, paper))
        if (pageList.isEmpty()) {
            callError("抬头与正文分页失败")
            return
        }
        //补充空行
        val last: PaperPage? = pageList.lastOrNull()
        // Pads the final page with empty rows up to its usable bottom.
        last?.fill {
            EmptyRow()
        }

        callSuccess(pageList)
    }

    private fun toPaperPage(
        paperRowList: MutableList<PaperRow>,
        paper: LetterTextPreviewPaper
    ): MutableList<PaperPage> {
        var pageNum = 1
        val pageList = mutableListOf<PaperPage>()
        var page: PaperPage = mackPaperPage(pageNum, paper)
        pageList.add(page)
        paperRowList.forEach {
            // Greedy placement: a row that does not fit on the current page opens the next page,
            // numbered one higher.
            if (!page.tryAddRow(it)) {
                log("已经添加不进去了 只能换页")
                //添加不进去了  只能换页
                page = mackPaperPage(++pageNum, paper)
                pageList.add(page)
                // A row that does not fit even on an empty page cannot be placed anywhere, so the
                // whole result is discarded and calculateLayout reports the paging error.
                if (!page.tryAddRow(it)) {
                    //如果错误 直接返回一个空的即可。
                    return mutableListOf()
                }
            }
        }
        return pageList
    }

    /**
     * 处理抬头
     */
    private fun handleRise(rise: String, paper: LetterTextPreviewPaper): RiseRow {
        return RiseRow(rise)
    }

    /**
     * 处理内容
     */
    private fun handleContent(content: String, paper: LetterTextPreviewPaper): List<ContentRow> {
        val rowList = mutableListOf<ContentRow>()
        pagingContent(content, paper) { rowNum, text ->
            rowList.add(ContentRow(text))
        }
        return rowList
    }

    /**
     * 处理题名和时间
     */
    private fun handleInscribe(
        content: LetterTextPreviewContent,
        paper: LetterTextPreviewPaper
    ): InscribeRow {
        return InscribeRow(content.inscribe, content.inscribeTime)
    }

    /**
     * 对文字进行分行
     */
    private fun pagingContent(
        content: String,
        paper: LetterTextPreviewPaper,
        rowCall: (rowNum: Int, text: String) -> Unit
    ) {
        val layout: Layout = mackLayout(content, paper)
        log("计算出来 一共 " + layout.lineCount)
        // Layout lines are indexed from 0 while rowNum counts from 1, hence rowNum - 1.
        for (rowNum in 1..layout.lineCount) {
            log("rowNum= $rowNum")
            val startIndex: Int = layout.getLineStart(rowNum - 1)
            val endIndex: Int = layout.getLineEnd(rowNum - 1)
            log("startIndex= $startIndex")
            log("endIndex= $endIndex")
            // Only the line offsets are used, not the layout's line heights; row heights come from
            // each row's own measuring.
            val text: String = content.substring(startIndex, endIndex)
            log("text= $text")
            rowCall(rowNum, text)
        }
    }


    private fun mackLayout(content: String, paper: LetterTextPreviewPaper): Layout {

        // The shared paint is reset on every call so line breaks follow this paper's content size.
        paint.textSize = paper.contentSize
        val width = paper.spaceUseRect.width()
        val layout: Layout
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val builder = StaticLayout.Builder
                .obtain(content, 0, content.length, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            // The simple break strategy is only set on Q and newer; M through P keep the builder's
            // default.
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q){
                builder.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
            }
            layout =  builder.build()
        } else {
            // Before M the constructor builds the layout with the same paint, width and alignment.
            layout = StaticLayout(
                content, paint,
                width, Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false
            )
        }
        return layout
    }

}
