/*
 * Defines a cancellable paging job that reports start, success or an error message through one
 * callback. BaseLetterTextPaging holds the callback and a cancel flag. Subclasses call
 * super.paging first to clear the flag and send start, then report through callSuccess or
 * callError.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.paging

import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewContent
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPaper
import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage

interface LetterTextPaging {

    fun setCallBack(callBack: CallBack)

    fun paging(content: LetterTextPreviewContent, paper: LetterTextPreviewPaper)

    fun cancel()

    fun isCancel(): Boolean


    interface CallBack {
        fun start(content: LetterTextPreviewContent, paper: LetterTextPreviewPaper)

        fun success(pageList: MutableList<PaperPage>)

        fun error(msg:String)
    }

    abstract class BaseLetterTextPaging : LetterTextPaging {
        private var callBack: CallBack? = null

        /**
         * Volatile so a cancel set from another thread is seen by the thread running paging.
         */
        @Volatile
        private var cancel: Boolean = false
        override fun setCallBack(callBack: CallBack) {
            this.callBack = callBack
        }



        override fun cancel() {
            this.cancel = true
        }

        override fun paging(content: LetterTextPreviewContent, paper: LetterTextPreviewPaper) {
            // Clearing the flag here means a cancel made before paging starts has no effect on
            // this run.
            this.cancel = false
            callStart(content, paper)
        }

        override fun isCancel(): Boolean {
            return cancel
        }


        /**
         * Each call helper drops its event once cancelled, and does nothing when no callback has
         * been set.
         */
        fun callStart(content: LetterTextPreviewContent, paper: LetterTextPreviewPaper) {
            if (isCancel()) {
                return
            }
            callBack?.start(content, paper)
        }

        fun callSuccess(pageList: MutableList<PaperPage>) {
            if (isCancel()) {
                return
            }
            callBack?.success(pageList)
        }


        fun callError(msg: String) {
            if(isCancel()){
                return
            }
            callBack?.error(msg)
        }

    }

}
