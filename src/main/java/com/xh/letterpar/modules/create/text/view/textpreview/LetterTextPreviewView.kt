/*
 * Shows the letter text split into paper pages, one page per ViewPager screen. Callers first bind
 * content, then call changePaperAuto or changePaper; StaticLayoutPaging splits the content for
 * that paper and, on success, replaces the adapter data. Taps on a page go to the bound CallBack.
 * checkAndAllPaperPage and saveToTempDir work on the pages the adapter holds at call time.
 */
package com.xh.letterpar.modules.create.text.view.textpreview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.xh.letterpar.R
import com.xh.letterpar.modules.create.text.helper.LetterTextConfigHelper
import com.xh.letterpar.modules.create.text.view.textpreview.adapter.LetterTextPreviewAdapter
import com.xh.letterpar.modules.create.text.view.textpreview.helper.PaperPageHelper
import com.xh.letterpar.modules.create.text.view.textpreview.helper.TextBitmapHelper
import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage
import com.xh.letterpar.modules.create.text.view.textpreview.paging.LetterTextPaging
import com.xh.letterpar.modules.create.text.view.textpreview.paging.StaticLayoutPaging
import com.xh.response.libcommon.extension.longToast
import com.xh.response.libcommon.extension.toast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList

class LetterTextPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * One instance is shared by the adapter and by saveToTempDir, so pages are shown and saved
     * through the same helper.
     */
    private val pageHelper: PaperPageHelper by lazy { PaperPageHelper() }

    private val vpAdapter: LetterTextPreviewAdapter by lazy {
        LetterTextPreviewAdapter(pageHelper).apply {
            // mCallBack is read when the click happens, so a later bindCallBack still takes
            // effect.
            onPageClick = {
                mCallBack?.onClickPage(it)
            }
        }
    }

    internal var mCallBack: CallBack? = null

    private var content: LetterTextPreviewContent? = null

    private val vp: ViewPager
    /**
     * Created on first use. A success result replaces the adapter pages, an error is shown as a
     * long toast, and start does nothing.
     */
    private val paging: StaticLayoutPaging by lazy { StaticLayoutPaging().apply { setCallBack(object : LetterTextPaging.CallBack {
        override fun start(content: LetterTextPreviewContent, paper: LetterTextPreviewPaper) {
        }

        override fun success(pageList: MutableList<PaperPage>) {
            onLoadPaperPageSuccess(pageList)
        }

        override fun error(msg: String) {
            longToast(msg)
        }
    }) } }

    init {
        // The layout must be inflated before findViewById. Setting the adapter here also creates
        // the lazy adapter.
        View.inflate(context, R.layout.letterpar_view_letter_text_preview, this)
        vp = findViewById(R.id.vp)
        vp.adapter = vpAdapter
    }

    fun bindContent(content: LetterTextPreviewContent){
        this.content = content
    }

    fun bindCallBack(callBack: CallBack?){
        this.mCallBack = callBack
    }

    fun getPaperPageHelper(): PaperPageHelper {
        return pageHelper
    }


    fun changePaperAuto(
        paperAutoParam: LetterTextPreviewPaperAutoParam,
        create: ((paper: LetterTextPreviewPaper) -> Unit)? = null
    ) {
        // Deferred with post so the sizes are read after pending layout work rather than at call
        // time.
        post {
            val measuredWidth = measuredWidth
            val measuredHeight = measuredHeight
            val bounds = Rect(0, 0, measuredWidth, measuredHeight)
            // The text area and product rects below are derived from this container rect, not from
            // the full bounds, so their paddings nest inside the content padding.
            val containerRect = paperAutoParam.contentPaddingRect.of(bounds)

            // A null letterPaperId becomes an empty id. The picture matrix is fitted to the full
            // view bounds, not to the container.
            val paper = LetterTextPreviewPaper(
                id = paperAutoParam.letterPaperInfoDto.letterPaperId ?: "",
                pic = paperAutoParam.pic,
                spaceWith = measuredWidth,
                spaceHeight = measuredHeight,
                //文字在当前container的内边距
                spaceUseRect = paperAutoParam.contentUsePaddingRect.of(containerRect),
                //产品在当前container的边距
                productRect = paperAutoParam.productPaddingRect.of(containerRect),
                picMatrix = TextBitmapHelper.centerCropMatrix(paperAutoParam.pic, bounds.width(), bounds.height())
            ).apply {
                rowLineDivide = ContextCompat.getDrawable(context, R.drawable.letterpar_text_preview_divide_1)
            }
            // Runs before paging starts, so the caller can still adjust the paper.
            create?.invoke(paper)
            changePaper(paper)
        }
    }


    /**
     * 切换当前操作的信纸
     * 备注：务必先给content
     */
    fun changePaper(paper: LetterTextPreviewPaper){
        // Without bound content, this shows a toast and returns without paging.
        val content = content ?: return toast("请先设置content")
        paging.paging(content, paper)
    }

    /**
     * 加载信纸切分的完美回调
     */
    private fun onLoadPaperPageSuccess(pageList: MutableList<PaperPage>){
        // Runs from the paging success callback and replaces any earlier pages.
        vpAdapter.setNewData(pageList)
    }


    /**
     * The block runs only when there is at least one page and no more than the configured maximum.
     * Otherwise a toast is shown and nothing else happens.
     */
    fun checkAndAllPaperPage(block: (List<PaperPage>) -> Unit){
        val allPaperPage = getAllPaperPage()
        if(allPaperPage.isEmpty()) return toast("暂无信纸可发送")
        val checkPreviewMaxCount = LetterTextConfigHelper.checkPreviewMaxCount()
        if(allPaperPage.size > checkPreviewMaxCount) return toast("信纸数量不能超出${checkPreviewMaxCount}张")

        block.invoke(allPaperPage)
    }

    fun getCurrentPaperPage(): PaperPage?{
        // getItem may return null if no page exists at that index.
        return vpAdapter.getItem(vp.currentItem)
    }

    private fun getAllPaperPage(): List<PaperPage>{
        // Null adapter data becomes an empty list, which checkAndAllPaperPage rejects.
        return vpAdapter.data ?: mutableListOf()
    }


    /**
     * 保存当前到临时文件夹下
     */
    fun saveToTempDir(
        tempDir: String,
        block: (pathListFlow: Flow<List<String>>) -> Unit
    ){
        // The flow is cold, so files are written only when it is collected, and again on each
        // collection. If the page check fails, block is never called.
        checkAndAllPaperPage { list ->
            block.invoke(flow<List<String>> {
                emit(pageHelper.saveToFileTemp(list, tempDir).toList())
            })
        }
    }


    /**
     * 事件回调
     */
    interface CallBack{
        /**
         * 单击一个预览界面
         * @param pageView
         */
        fun onClickPage(pageView: LetterTextPreviewPageView)
    }
}
