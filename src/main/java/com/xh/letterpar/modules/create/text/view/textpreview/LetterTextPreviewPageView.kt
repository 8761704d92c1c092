/*
 * Shows one preview page: the view takes its size from the bound page's paper space and hands all
 * drawing to a bound helper. Bind the helper before the page, since only bindPager asks for a new
 * layout and redraw. Nothing is drawn until both are set.
 */
package com.xh.letterpar.modules.create.text.view.textpreview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.letterpar.modules.create.text.view.textpreview.helper.PaperPageHelper
import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage

class LetterTextPreviewPageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var pageHelper: PaperPageHelper? = null
    private var paperPage: PaperPage? = null

    init {
        AppMethodBeat.i(87088)
        AppMethodBeat.o(87088)
    }

    fun bindPageHelper(pageHelper: PaperPageHelper) {
        AppMethodBeat.i(87093)
        this.pageHelper = pageHelper
        AppMethodBeat.o(87093)
    }

    fun bindPager(paperPage: PaperPage) {
        AppMethodBeat.i(87096)
        this.paperPage = paperPage
        requestLayout()
        invalidate()
        AppMethodBeat.o(87096)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AppMethodBeat.i(87099)
        // getDefaultSize keeps the paper size only for an UNSPECIFIED spec. For example, spaceWith
        // 600 under an EXACTLY 800 spec measures 800. With no page bound, the suggested minimum is
        // used.
        val width = paperPage?.paper?.spaceWith ?: suggestedMinimumWidth
        val height = paperPage?.paper?.spaceHeight ?: suggestedMinimumHeight
        setMeasuredDimension(
            getDefaultSize(width, widthMeasureSpec),
            getDefaultSize(height, heightMeasureSpec)
        )
        AppMethodBeat.o(87099)
    }

    override fun onDraw(canvas: Canvas?) {
        AppMethodBeat.i(87101)
        super.onDraw(canvas)
        // Each early return calls AppMethodBeat.o with the same id as the i call above, so the
        // trace pair stays balanced.
        if (canvas == null) {
            AppMethodBeat.o(87101)
            return
        }

        if (pageHelper == null) {
            AppMethodBeat.o(87101)
            return
        }

        if (paperPage == null) {
            AppMethodBeat.o(87101)
            return
        }

        pageHelper!!.draw(canvas, paperPage!!)
        AppMethodBeat.o(87101)
    }

}
