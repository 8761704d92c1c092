/*
 * Contract for a worker that is given paging, content and a paper and is then run with start. It
 * reports the resulting page list or an error message through the registered CallBack, and cancel
 * is its counterpart to start.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.core

import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewContent
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPaper
import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage
import com.xh.letterpar.modules.create.text.view.textpreview.paging.LetterTextPaging

interface ILetterPaperTextWorker {
    fun bindPaging(textPaging: LetterTextPaging)

    fun bindContent(textContent: LetterTextPreviewContent)

    fun changePaper(paper: LetterTextPreviewPaper)

    fun start()

    fun setCallBack(callBack: CallBack)

    fun cancel()


    /**
     * Receives the outcome of start: success with the pages, or error with a message that may be
     * null.
     */
    interface CallBack {
        fun success(pageList: List<PaperPage>)

        fun error(msg: String?)
    }
}
