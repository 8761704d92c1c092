/*
 * Turns bound text content into a list of paper pages for a given letter paper and reports the
 * result through a callback. The caller binds the content, paper and paging object and sets the
 * callback, then calls start(). start() either re-pages the text in a coroutine, turning the
 * callback-based LetterTextPaging into a suspend call, or reuses the last successful pages on the
 * new paper. Each success is cached as a paper-and-pages pair, which the next start() compares
 * against.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.core

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewContent
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPaper
import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage
import com.xh.letterpar.modules.create.text.view.textpreview.paging.LetterTextPaging
import com.xh.xhcore.common.http.strategy.LogUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * 这个类的作用：
 *      给一个paper content 最终返回分页后的各个pages
 *
 * 使用要点：
 *      1.bind content
 *      2.bind paper
 *      3.start
 *      4.处理call back
 *      停止必要时cancel
 */
internal class LetterPaperTextWorker : ILetterPaperTextWorker {
    /**
     * Coroutines launched here run on the main dispatcher; cancel() stops only the current
     * pagingJob, never the whole scope.
     */
    private val scope = MainScope() // todo 不要Main了
    private var content: LetterTextPreviewContent? = null
    private var paper: LetterTextPreviewPaper? = null

    /**
     * Cached paper and pages of the latest success, checked by start() through isNeedReloadPaging
     * to decide whether re-paging is needed.
     */
    @Volatile
    private var lastSuccessResult: Pair<LetterTextPreviewPaper, List<PaperPage>>? = null
    private var callBack: ILetterPaperTextWorker.CallBack? = null
    private var paging: LetterTextPaging? = null

    /**
     * The running paging coroutine, if any; cleared by cancel().
     */
    @Volatile
    private var pagingJob: Job? = null

    override fun bindContent(content: LetterTextPreviewContent) {
        this.content = content
    }

    override fun changePaper(paper: LetterTextPreviewPaper) {
        this.paper = paper
    }

    override fun setCallBack(callBack: ILetterPaperTextWorker.CallBack) {
        this.callBack = callBack
    }

    override fun bindPaging(paging: LetterTextPaging) {
        this.paging = paging
    }

    /**
     * Cancels any earlier run first, so a stale paging cannot report after a newer start().
     * Missing pieces are checked in the order content, paper, paging, and the first one missing is
     * reported through callError.
     */
    override fun start() {
        this.cancel()
        val textContent = this.content
        if (textContent == null) {
            callError("缺少文字内容")
            return
        }
        val targetPaper = this.paper
        if (targetPaper == null) {
            callError("缺少信纸")
            return
        }
        val paging = this.paging
        if (paging == null) {
            callError("缺少分页人")
            return
        }
        val successResult = this.lastSuccessResult

        // 判断是不是需要重排版，
        //  - 比如信纸不一样，可能就需要重排；有可能只是信纸换了，不需要重排，直接使用上次的分页结果
        if (successResult == null || successResult.first.isNeedReloadPaging(targetPaper)) {
            // 需要重排
            logI("开始分页")
            pagingJob = scope.launch {
                // CancellationException is rethrown so that a cancelled run ends quietly instead
                // of being reported as a paging failure.
                val pageList = try {
                    paging(paging, textContent, targetPaper)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    callError("文字分页失败：${e.message}")
                    return@launch
                }
                // onEach sits after flowOn, so callSuccess runs in the collector's main-scope
                // context; catch also turns an exception thrown by the success callback into
                // callError.
                flowOf(pageList)
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        callSuccess(targetPaper, it)
                    }
                    .catch {
                        callError("文字分页失败：${it.message}")
                    }
                    .collect()
            }
        } else {
            // 不需要重排
            handleJustChangePaper(successResult, targetPaper)
        }
    }

    /**
     * @description 取消正在分页的任务
     */
    override fun cancel() {
        // Cancelling the job fires the invokeOnCancellation hook in paging(), which in turn
        // cancels the LetterTextPaging work.
        pagingJob?.also {
            it.cancel()
            pagingJob = null
        }
    }

    /**
     * Keeps each cached page's pageNum and rowList and only swaps in the new paper, so three
     * cached pages become three new pages with the same rows; runs on the caller's thread without
     * a coroutine.
     */
    private fun handleJustChangePaper(
        successResult: Pair<LetterTextPreviewPaper, List<PaperPage>>,
        newPaper: LetterTextPreviewPaper
    ) {
        logI("不需要重新分页了，只是换了个信纸")
        // 只是换了个信纸，页码都不需要变
        val newList = successResult.second.map {
            PaperPage(it.pageNum, newPaper, it.rowList)
        }
        callSuccess(newPaper, newList)
    }

    private fun callSuccess(
        paper: LetterTextPreviewPaper,
        pageList: List<PaperPage>
    ) {
        // The cache is stored before the callback fires, so a start() called from inside success
        // already sees this result.
        lastSuccessResult = Pair(paper, pageList)
        callBack?.success(pageList)
    }

    private fun callError(msg: String) {
        callBack?.error(msg)
    }

    /**
     * Resumes once, with the page list on success or with a Throwable carrying the error message,
     * which start() turns into callError.
     */
    suspend fun paging(
        textPaging: LetterTextPaging,
        content: LetterTextPreviewContent,
        paper: LetterTextPreviewPaper
    ) =
        suspendCancellableCoroutine<List<PaperPage>> {
            // todo 需要处理分页过程中的暂停吗 比如：replace()传入 callback：onPause()
            it.invokeOnCancellation {
                if (!textPaging.isCancel()) {
                    textPaging.cancel()
                }
            }
            // Replaces any callback already set on textPaging; the start notification is ignored.
            textPaging.setCallBack(object : LetterTextPaging.CallBack {
                override fun start(
                    content: LetterTextPreviewContent,
                    paper: LetterTextPreviewPaper
                ) {
                }

                override fun success(pageList: MutableList<PaperPage>) {
                    it.resume(pageList)
                }

                override fun error(msg: String) {
                    it.resumeWithException(Throwable(msg))
                }
            })
            // Paging starts only after the callback and cancellation hook are registered, so even
            // a result delivered synchronously resumes the continuation.
            textPaging.paging(content, paper)
        }

    private companion object {
        private const val TAG = "LetterPaperTextWorker"
        private fun logI(msg: String) = LogUtils.i(TAG, msg)
        private fun logE(msg: String) = LogUtils.e(TAG, msg)
    }
}
