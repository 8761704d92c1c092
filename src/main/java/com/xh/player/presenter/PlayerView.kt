/*
 * Hosts a layered course player canvas and carries out the view-side steps that PlayerPresenter
 * and PlayerController ask for: background and inserted images, a PDF or PowerPoint web-view
 * resource layer, a handwriting layer and a cover-block layer. initView builds the fixed layout
 * and creates the presenter and controller. The init* methods then inflate only the resource and
 * handwriting views a course needs. Most drawing calls branch on presenter.handWritingType:
 * HAND_TYPE_NEW goes to mineHandWriteView, while HAND_TYPE_ZALNEREX and HAND_TYPE_PDF go to
 * handWritingView. Work is posted to a private Handler so it can be queued before attachment and
 * cancelled on detach. Scroll and zoom positions arrive as fractions of a view's size and are
 * scaled to pixels here.
 */
package com.xh.player.presenter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xh.player.R
import com.xh.player.action.ActionMotionEventConverter
import com.xh.player.action.base.BaseAction
import com.xh.player.action.base.BasePenAction
import com.xh.player.audio.PlayerManagerFactory
import com.xh.player.base.IHandWritingView
import com.xh.player.base.IPlayStatusChangeListener
import com.xh.player.base.IPlayerOnRenderingListener
import com.xh.player.base.IPlayerPrepareListener
import com.xh.player.base.IPlayerProgressChangeListener
import com.xh.player.constant.PenStatus
import com.xh.player.cover.model.CoverBlock
import com.xh.player.cover.widget.CoverBlockView
import com.xh.player.ppt.PowerPointJsInterface
import com.xh.player.widget.CanvasBufferLayer
import com.xh.player.widget.CwpContainerFrameLayout
import com.xh.player.widget.DrawableScrollView
import com.xh.player.widget.ImageContainerFrameLayout
import com.xh.player.widget.MineHandWriteView
import com.xh.player.widget.PdfHandWritingViewWrapper
import com.xh.player.widget.PowerPointHandWritingViewWrapper
import com.xh.player.widget.RecordPDFView
import com.xh.player.widget.RecordPdfListener
import com.xh.player.widget.ThreadProcessDialog
import com.xh.player.widget.UnTouchableWebView
import com.xh.view.ToastUtil

import java.io.File

class PlayerView : FrameLayout {
    /**
     * Assigned in initView during construction, so it is set before any other method can run.
     */
    private lateinit var presenter: PlayerPresenter
    private var frameLayoutMain: CwpContainerFrameLayout? = null
    private var handWritingViewContainer: ViewGroup? = null
    private var contentContainer: ViewGroup? = null
    private var pdfView: RecordPDFView? = null
    private var threadProcessDialog: ThreadProcessDialog? = null
    private var webView: UnTouchableWebView? = null
    /**
     * Holds either a PowerPointHandWritingViewWrapper or a PdfHandWritingViewWrapper, depending on
     * which init method ran last. The UnCheck helpers cast it to one of these and throw if it
     * holds the other type.
     */
    private var handWritingView: IHandWritingView? = null
    private var mineHandWriteView: MineHandWriteView? = null
    private var resourceLayoutContainer: ViewGroup? = null
    private var coverContainer: ViewGroup? = null
    var playerController: IPlayerController? = null
        private set
    private var courseCanvasContainer: FrameLayout? = null
    private var imageContainer: ImageContainerFrameLayout? = null
    private var bufferLayer: CanvasBufferLayer? = null
    private var drawableScrollView: DrawableScrollView? = null
    private var coverBlockView: CoverBlockView? = null

    /**
     * Kept so that handwriting views inflated later by initHandWritingView or
     * initPdfHandWritingView start with the latest setting.
     */
    private var hidePenMark: Boolean = false
    /**
     * Course-setup runnables requested before the view is attached; onAttachedToWindow posts them
     * in order and then empties the list.
     */
    private val runnableQueue = mutableListOf<Runnable>()
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view. All
     * posts in this class go through it, so onDetachedFromWindow can cancel them in one call.
     */
    private val playerHandler = Handler()

    constructor(context: Context) : super(context) {
        this.initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.initView()
    }


    /**
     * Requires initPdfHandWritingView to have run, or the cast fails. pdfView is passed as it
     * stands and may still be null if initPdfView has not run.
     */
    internal fun bindPdfHandWritingViewHelper() {
        this.pdfHandWritingViewUnCheck().binderPdfView(pdfView)
    }

    internal fun putNoteData(noteDir: String?) {
        this.pdfHandWritingViewUnCheck().noteDirPath = noteDir
    }

    /**
     * The order matters: the containers are looked up before PlayerPresenter and PlayerController
     * receive this view, and initVideoManager needs imageContainer to be found already.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_cwp_player, this, true)
        frameLayoutMain = findViewById(R.id.frame_layout_main)
        handWritingViewContainer = findViewById(R.id.hand_write_view_container)
        resourceLayoutContainer = findViewById(R.id.resource_container)
        coverContainer = findViewById(R.id.cover_container)
        presenter = PlayerPresenter(this)
        contentContainer = findViewById(R.id.container)
        imageContainer = findViewById(R.id.layout_image_container)
        courseCanvasContainer = findViewById(R.id.course_canvas_container)
        bufferLayer = findViewById(R.id.buffer_layer)
        drawableScrollView = findViewById(R.id.drawable_scroll_view)
        playerController = PlayerController(this)
        presenter.initVideoManager(imageContainer)
        // The context must be an Activity, because it is cast for the dialog.
        threadProcessDialog = ThreadProcessDialog(context as Activity)
        // Starts with scrolling disabled, which makes drawableScrollView request touch
        // interception.
        setScrollEnable(false)
    }

    internal fun initPPTWebView() {
        // Inflates into resourceLayoutContainer, which resetCanvas empties, so calling this again
        // after a reset makes a new web view.
        LayoutInflater.from(context).inflate(R.layout.layout_ppt_web_view, resourceLayoutContainer)
        webView = findViewById(R.id.web_view)
    }

    /**
     * Adds the PDF view to the resource layer and a cover-block view to the cover layer. Stripes
     * are shown, while the tip and the lines between opened blocks are hidden.
     */
    internal fun initPdfView() {
        LayoutInflater.from(context).inflate(R.layout.layout_pdf_view, resourceLayoutContainer)
        pdfView = resourceLayoutContainer!!.findViewById(R.id.pdf_view)

        LayoutInflater.from(context).inflate(R.layout.layout_cover_block_view, coverContainer)
        coverBlockView = coverContainer!!.findViewById(R.id.cover_block_view)
        coverBlockView?.isCoverStripeVisible = true
        coverBlockView?.isTipVisible = false
        coverBlockView?.isLineVisibleBetweenOpened = false
    }


    internal fun initHandWritingView() {
        LayoutInflater.from(context).inflate(R.layout.layout_zalnerex_handwritingview, handWritingViewContainer)
        handWritingView = findViewById<PowerPointHandWritingViewWrapper>(R.id.hand_write_view_zalnerex)
        handWritingView?.setHidePenMark(hidePenMark)

    }

    internal fun initMineHandWritingView() {
        LayoutInflater.from(context).inflate(R.layout.layout_mine_handwritingview, handWritingViewContainer)
        mineHandWriteView = findViewById(R.id.hand_write_view_mine)
    }

    internal fun initPdfHandWritingView() {
        LayoutInflater.from(context).inflate(R.layout.layout_pdf_handwritingview, handWritingViewContainer)
        handWritingView = findViewById<PdfHandWritingViewWrapper>(R.id.micro_record_handwriting_view)
        handWritingView?.setHidePenMark(hidePenMark)
    }

    /**
     * The value is always stored, but it is pushed to the live view only for the ZALNEREX and PDF
     * types. Type NEW keeps only the stored value.
     */
    internal fun setHidePenMark(hidePenMark: Boolean) {
        this.hidePenMark = hidePenMark
        if (presenter.handWritingType == HAND_TYPE_ZALNEREX || presenter.handWritingType == HAND_TYPE_PDF) {
            handWritingView?.setHidePenMark(hidePenMark)
        }
    }

    /**
     * The runnable resets the canvas and then asks the presenter to load the course. If the view
     * is not yet attached, for example when called before layout, it waits in runnableQueue. A
     * null coursePath fails only when the runnable runs, not at this call.
     */
    internal fun initCourse(coursePath: String?, resourcePath: String?) {
        val runnable = Runnable {
            resetCanvas()
            presenter.initCourse(coursePath!!, resourcePath)
        }
        when {
            this.isAttachedToWindow -> post(runnable)
            else -> runnableQueue.add(runnable)
        }
    }

    /**
     * Overrides View.post so every post, including those from loadCoverBlockList, goes to
     * playerHandler. Posted work therefore runs even before attachment and is cleared on detach.
     */
    override fun post(action: Runnable): Boolean = playerHandler.post(action)

    /**
     * Only valid when handWritingView is the PowerPoint wrapper.
     */
    internal fun getHandWritingStroke(): String = handWritingViewUnCheck().strokes

    /**
     * Clears the current drawing by type, then blanks and hides the web view. It then removes the
     * inflated resource and handwriting views and drops their references, so the next init* calls
     * start from fresh views.
     */
    private fun resetCanvas() {
        presenter.resetParams()
        drawableScrollView!!.resetImitate()
        imageContainer!!.removeBgPictures()
        imageContainer!!.removeAllViews()
        when (presenter.handWritingType) {
            HAND_TYPE_NEW -> {
                mineHandWriteView!!.clearCanvas()
            }
            HAND_TYPE_ZALNEREX -> {
                handWritingView!!.reset()
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.reset()
                pdfHandWritingViewUnCheck().clearNoteCache()
            }
        }

        // 清空WebView的页面内容并隐藏
        webView?.let {
            it.loadUrl("about:blank")
            // Each loadUrl in this class also passes the same URL to the auto-track helper.
            SensorsDataAutoTrackHelper.loadUrl2(it, "about:blank")
            it.visibility = View.GONE
        }

        // Removing the web view from its parent before destroy() detaches it from the layout
        // first; the nulled fields make later ?. calls no-ops until re-init.
        resourceLayoutContainer!!.removeAllViews()
        handWritingViewContainer!!.removeAllViews()
        webView?.destroy()
        webView = null
        handWritingView = null
        mineHandWriteView = null
        pdfView = null
    }

    internal fun setPlayerPrepareCallBack(callBack: IPlayerPrepareListener?) {
        presenter.setCallBack(callBack)
    }

    internal fun setPlayerProgressChangeCallBack(changeCallBack: IPlayerProgressChangeListener?) {
        presenter.setProgressChangeCallBack(changeCallBack)
    }

    internal fun setPlayerOnRenderingListener(playerOnRenderingListener: IPlayerOnRenderingListener?) {
        presenter.setPlayerOnRenderingListener(playerOnRenderingListener)
    }

    internal fun setPlayStatusChangeListener(playStatusChangeListener: IPlayStatusChangeListener?) {
        presenter.setPlayStatusChangeListener(playStatusChangeListener)
    }

    internal fun setPptAllWaysFullScreen(allWaysFullScreen: Boolean) {
        presenter.setPptAllWaysFullScreen(allWaysFullScreen)
    }

    internal fun isInRending(): Boolean {
        return presenter.isInRending()
    }

    /**
     * Returns early when the dialog is already visible, so repeated calls during rendering do not
     * show it again.
     */
    internal fun showRenderingProgressBar() {
        threadProcessDialog?.apply {
            if (isShowing) {
                return
            }
            show()
        }
    }

    internal fun hideRenderingProgressBar() {
        // Loads the PDF pages before hiding the dialog, so pages held back during rendering are
        // drawn once it ends.
        pdfView?.loadPages()
        threadProcessDialog?.hide()
    }

    /**
     * Snapshots frameLayoutMain into the buffer layer and shows it in place of the live
     * handwriting layer, freezing scroll while it is shown. hideCanvasScreenShot undoes each step.
     */
    internal fun showCanvasScreenShot() {
        bufferLayer!!.switchBuffer(frameLayoutMain)
        bufferLayer!!.visibility = VISIBLE
        handWritingViewContainer!!.visibility = INVISIBLE
        drawableScrollView!!.setFreezeScroll(true)
    }

    internal fun hideCanvasScreenShot() {
        handWritingViewContainer!!.visibility = VISIBLE
        bufferLayer!!.visibility = INVISIBLE
        bufferLayer!!.switchCanvas()
        drawableScrollView!!.setFreezeScroll(false)
    }

    /**
     * The flag is inverted: disabling scroll passes true to requestInterceptTouchEvent.
     */
    internal fun setScrollEnable(scrollEnable: Boolean) {
        drawableScrollView!!.requestInterceptTouchEvent(!scrollEnable)
    }

    /**
     * Like the other dispatch methods below, this one acts only for ZALNEREX and PDF; for
     * HAND_TYPE_NEW the call does nothing.
     */
    internal fun dispatchGeometryViewAction(strokes: String?) {
        when (presenter.handWritingType) {
            HAND_TYPE_ZALNEREX -> {
                handWritingView!!.restoreToGeometryOnly(strokes)
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.restoreToGeometryOnly(strokes)
            }
        }
    }

    internal fun restoreHandWritingStroke(strokes: String) {
        handWritingView?.restoreToImage(strokes)
    }

    /**
     * The course canvas container and the main frame both take the scaled pixel size. The mine
     * view gets the scale and the unscaled course size, so it can map course coordinates onto the
     * canvas.
     */
    internal fun onScaleMineHandWritingViewCanvas(
            courseCanvasWidth: Int,
            courseCanvasHeight: Int,
            canvasWidth: Int,
            canvasHeight: Int,
            scale: Float
    ) {
        courseCanvasContainer!!.layoutParams.width = canvasWidth
        courseCanvasContainer!!.layoutParams.height = canvasHeight

        frameLayoutMain!!.layoutParams.width = canvasWidth
        frameLayoutMain!!.layoutParams.height = canvasHeight

        mineHandWriteView?.apply {
            setCanvasScale(scale)
            setCourseInfo(courseCanvasWidth, courseCanvasHeight)
        }

        imageContainer!!.setCanvasScale(scale)
        drawableScrollView!!.setCanvasScale(scale)
    }

    /**
     * Unlike onScaleHandWritingViewCanvas, this variant leaves frameLayoutMain's size unchanged.
     */
    internal fun onScaleMicroRecordHandWritingViewCanvas(
            canvasWidth: Int,
            canvasHeight: Int,
            scale: Float
    ) {
        // 画布容器的大小跟随画布尺寸变化
        courseCanvasContainer!!.layoutParams.width = canvasWidth
        courseCanvasContainer!!.layoutParams.height = canvasHeight

        drawableScrollView!!.setCanvasScale(scale)
        imageContainer!!.setCanvasScale(scale)

        // 笔迹跟随缩放
        handWritingView?.setStrokesScaleOffset(scale)
    }

    /**
     * Does nothing without a PDF view. When one exists, coverBlockView is assumed to exist too,
     * since initPdfView creates both.
     */
    internal fun updatePdfViewSize(canvasWidth: Int, canvasHeight: Int) {
        pdfView?.also {
            it.layoutParams.width = canvasWidth
            it.layoutParams.height = canvasHeight

            coverBlockView!!.layoutParams.width = canvasWidth
            coverBlockView!!.layoutParams.height = canvasHeight
        }
    }

    internal fun onScaleHandWritingViewCanvas(canvasWidth: Int, canvasHeight: Int, scale: Float) {
        // 画布容器的大小跟随画布尺寸变化
        courseCanvasContainer!!.layoutParams.width = canvasWidth
        courseCanvasContainer!!.layoutParams.height = canvasHeight

        frameLayoutMain!!.layoutParams.width = canvasWidth
        frameLayoutMain!!.layoutParams.height = canvasHeight

        drawableScrollView!!.setCanvasScale(scale)
        imageContainer!!.setCanvasScale(scale)

        // 笔迹跟随缩放
        handWritingView?.setStrokesScaleOffset(scale)
    }

    internal fun layoutBgPictureView(layoutParams: FrameLayout.LayoutParams?, bitmap: Bitmap?) {
        val bgView = ImageView(context)
        bgView.setImageBitmap(bitmap)
        bgView.layoutParams = layoutParams
        imageContainer!!.addBgImageView(bgView)
    }

    internal fun setBlackBoardColor(color: Int) {
        contentContainer!!.setBackgroundColor(color)
    }

    /**
     * Unlike resetCanvas, this keeps the inflated views and background pictures and removes only
     * the inserted after-images. The PDF type also returns the PDF view to its initial zoom and
     * offset.
     */
    internal fun clearBlackBoard() {
        drawableScrollView!!.resetImitate()
        when (presenter.handWritingType) {
            HAND_TYPE_NEW -> {
                mineHandWriteView!!.clearCanvas()
            }
            HAND_TYPE_ZALNEREX -> {
                handWritingView!!.reset()
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.reset()
                pdfHandWritingViewUnCheck().clearNoteCache()
                resetPDFView()
            }
        }
        imageContainer!!.removeAfterImageView()
    }

    internal fun clearHandWritingView() {
        handWritingView!!.clearCurrentHandWritingView()
    }

    internal fun actionScrollView(scrollX: Int, scrollY: Int) {
        drawableScrollView!!.handlerScroll(scrollX, scrollY)
    }

    /**
     * The offsets are fractions of the PDF view size; for example, xOffset -0.5 on an 800 px wide
     * view gives -400 px. While rendering, it moves without drawing and only records the page
     * change. Otherwise it moves and schedules delayed page loading.
     */
    internal fun actionPdfViewScroll(xOffset: Float, yOffset: Float) {
        val realX = xOffset * pdfView!!.width
        val realY = yOffset * pdfView!!.height

        if (presenter.isInRending()) {
            pdfView!!.moveToWithNoDraw(realX, realY, true)
            pdfView!!.loadPageChange()
        } else {
            pdfView!!.moveTo(realX, realY)
            pdfView!!.loadPageByOffsetDelay()
        }
    }

    /**
     * The pivot is given as a fraction of the PDF view size and converted to pixels before
     * zooming.
     */
    internal fun actionPdfZoom(zoom: Float, pointX: Float, pointY: Float) {
        val realPointX = pointX * pdfView!!.width
        val realPointY = pointY * pdfView!!.height
        pdfView!!.zoomCenteredTo(zoom, PointF(realPointX, realPointY))
    }

    /**
     * Same fraction-to-pixel conversion as actionPdfZoom, but against the scroll view's size.
     */
    internal fun actionCanvasZoom(zoom: Float, pointX: Float, pointY: Float) {
        val realPointX = pointX * drawableScrollView!!.width
        val realPointY = pointY * drawableScrollView!!.height
        drawableScrollView!!.setScale(zoom, realPointX, realPointY)
    }

    internal fun dispatchAreaAction(
            rectF: RectF?,
            actionType: Int,
            offsetX: Float,
            offsetY: Float
    ) {
        when (presenter.handWritingType) {
            HAND_TYPE_ZALNEREX -> {
                handWritingView!!.restoreActionType(rectF, actionType, offsetX, offsetY)
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.restoreActionType(rectF, actionType, offsetX, offsetY)
            }
        }
    }

    internal fun handWritingViewRevoke() {
        when (presenter.handWritingType) {
            HAND_TYPE_ZALNEREX -> {
                handWritingView!!.backward()
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.backward()
            }
        }
    }

    internal fun handWritingViewRecovery() {
        when (presenter.handWritingType) {
            HAND_TYPE_ZALNEREX -> {
                handWritingView!!.forward()
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.forward()
            }
        }
    }

    internal fun drawPenMark(x: Int, y: Int) {
        when (presenter.handWritingType) {
            HAND_TYPE_ZALNEREX -> {
                handWritingView!!.drawPenMark(x, y)
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.drawPenMark(x, y)
            }
        }
    }

    internal fun mineHandWritingViewResetMouseAction() {
        mineHandWriteView!!.resetMouseAction()
    }

    private fun mineHandWritingViewDrawPenAction(basePenAction: BasePenAction) {
        mineHandWriteView!!.drawPenAction(basePenAction)
    }

    internal fun setPenColor(penColor: Int) {
        when (presenter.handWritingType) {
            HAND_TYPE_ZALNEREX -> {
                handWritingView!!.setPenColor(penColor)
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.setPenColor(penColor)
            }
        }
    }

    /**
     * The event normally comes from ActionMotionEventConverter in drawAction, which replays
     * recorded pen actions as touch input.
     */
    internal fun pourIntoTouchEvent(event: MotionEvent?, isNoPathPen: Boolean) {
        when (presenter.handWritingType) {
            HAND_TYPE_ZALNEREX -> {
                handWritingView!!.pourIntoTouchEvent(event, isNoPathPen)
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.pourIntoTouchEvent(event, isNoPathPen)
            }
        }
    }

    /**
     * Runnables queued by initCourse before attachment run here in the order they were added.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        for (runnable in runnableQueue) {
            post(runnable)
        }
        runnableQueue.clear()
    }

    /**
     * Eraser status switches to rubber mode. Any other status is converted to a draw type, and
     * writing mode is set before the draw type is applied.
     */
    internal fun onActionEventSwitch(action: Int) {
        if (presenter.handWritingType == HAND_TYPE_ZALNEREX || presenter.handWritingType ==
                HAND_TYPE_PDF) {
            // 7 为橡皮擦状态
            if (PenStatus.ERASER == action) {
                handWritingView!!.setToRubber()
            } else {
                val type = PenStatus.convertToolTypeToDrawType(action)
                handWritingView!!.setToWriting()
                handWritingView!!.setDrawType(type)
            }
        }
    }

    internal fun startPlayer(second: Int) {
        presenter.startPlayer(second)
    }

    internal fun resumePlayer() {
        presenter.resumePlayer()
    }

    internal fun pausePlayer() {
        presenter.pausePlayer()
    }

    internal fun pausePlayer(second: Int) {
        presenter.pausePlayer(second)
    }

    internal fun getDuration(): Int {
        return presenter.duration
    }

    internal fun setPlayerSpeed(playerSpeed: Float) {
        presenter.setPlayerSpeed(playerSpeed)
    }

    /**
     * Children are collected first and removed afterwards, since removing inside the index loop
     * would shift later children and skip some. Children without an absolute-path tag never match.
     */
    internal fun removeMainChild(imageFileName: String) {
        val deleteViews: ArrayList<View> = ArrayList()
        val childCount = imageContainer!!.childCount
        for (i in 0 until childCount) {
            val view = imageContainer!!.getChildAt(i)
            val tag = view.getTag(R.id.floatViewAbsolutePathTagKey) as? String
            if (tag == imageFileName) {
                deleteViews.add(view)
            }
        }
        deleteViews.forEach { view ->
            imageContainer!!.removeView(view)
        }
    }

    /**
     * The absolute-path tag set here is the key that removeMainChild matches against; the relative
     * path goes under a separate tag key.
     */
    internal fun addImageViewToMain(
            layoutParams: FrameLayout.LayoutParams?,
            relativePath: String?,
            path: String?,
            localBitmap: Bitmap?
    ) {
        val imageView = ImageView(context)
        imageView.id = R.id.floatViewChild
        imageView.layoutParams = layoutParams
        imageView.setImageBitmap(localBitmap)
        imageView.tag = "AfterImageView"
        imageView.setTag(R.id.floatViewTagKey, relativePath)
        imageView.setTag(R.id.floatViewAbsolutePathTagKey, path)
        imageContainer!!.addView(imageView)
    }

    internal fun addVideoViewToMain(params: ViewGroup.LayoutParams?, bitmap: Bitmap?) {
        val imageView = ImageView(context)
        imageView.id = R.id.floatVideoViewChild
        imageView.layoutParams = params
        imageView.setImageBitmap(bitmap)
        imageContainer!!.addView(imageView)
    }

    internal fun removeAllBgPictures() {
        imageContainer!!.removeBgPictures()
    }

    internal fun onInitPowerPointWebView() {
        webView!!.visibility = VISIBLE
        val webSettings = webView!!.settings
        presenter.initPowerPointWebView(webSettings)
    }

    /**
     * A unit of 0 is ignored, so the handwriting view keeps its current axis unit.
     */
    internal fun updateAxisUnit(axisUnit: Int) {
        if (axisUnit == 0) {
            return
        }
        handWritingView?.setAxisUnit(axisUnit)
    }

    internal fun onBindWebView(webViewClient: WebViewClient, webChromeClient: WebChromeClient?) {
        webView?.apply {
            this.webViewClient = webViewClient
            this.webChromeClient = webChromeClient
        }
    }

    /**
     * Returns when initPdfView has not created a cover view. Sliding is disabled at once, while
     * the list load and reset are posted to playerHandler.
     */
    internal fun loadCoverBlockList(coverBlocks: List<CoverBlock>?) {
        val blockView: CoverBlockView = coverBlockView
                ?: return
        blockView.isSlideEnable = false
        post {
            coverBlockView!!.loadList(coverBlocks)
            coverBlockView!!.reset()
        }
    }

    private fun handWritingViewUnCheck(): PowerPointHandWritingViewWrapper = handWritingView as PowerPointHandWritingViewWrapper

    private fun pdfHandWritingViewUnCheck(): PdfHandWritingViewWrapper = handWritingView as PdfHandWritingViewWrapper

    /**
     * The PDF view is disabled and fitted to height at first. onInitiallyRendered then refits it
     * to the widest page and only afterwards runs the caller's runnable. Zoom, scroll and page
     * events keep the handwriting, image and cover layers in step with the PDF.
     */
    internal fun onBindPDFResource(
            pdfResourcePath: String?,
            runnable: Runnable
    ) {
        pdfView?.apply {
            isEnabled = false

            recordPdfListener = object : RecordPdfListener() {
                override fun onZoom(zoom: Float, pivot: PointF) {
                    super.onZoom(zoom, pivot)

                    // Zoom is made relative to the fitted starting zoom; for example, zoom 3.0
                    // with initZoom 1.5 gives 2.0 for the handwriting and cover layers.
                    val realZoom = zoom.div(this.pdfView.initZoom)

                    pdfHandWritingViewUnCheck().onScale(realZoom)
                    coverBlockView!!.setCoverScale(realZoom)
                }
            }

            this.fromFile(File(pdfResourcePath))
                    .enableAnnotationRendering(false)
                    .password(null)
                    .pageFitPolicy(FitPolicy.HEIGHT)
                    .onRender(object : OnRenderListener {
                        // 找出宽度最大的一页，缩放至适应宽度，并以此作为初始及最小缩放
                        override fun onInitiallyRendered(nbPages: Int) {
                            // A strict greater-than keeps the first page among equally wide ones;
                            // with zero pages, page 0 is used.
                            var maxWidth = 0F
                            var widestPage = 0
                            for (i in 0 until this@PlayerView.pdfView!!.pageCount) {
                                val pageSize = this@PlayerView.pdfView!!.getPageSize(i)
                                if (pageSize.width > maxWidth) {
                                    maxWidth = pageSize.width
                                    widestPage = i
                                }
                            }
                            this@PlayerView.pdfView!!.fitToWidth(widestPage)
                            // The fitted zoom becomes both initZoom and minZoom, so relative zoom
                            // starts at 1.0 and the user cannot zoom out past the widest page's
                            // fit.
                            val zoom = this@PlayerView.pdfView!!.zoom
                            this@PlayerView.pdfView!!.initZoom = zoom
                            this@PlayerView.pdfView!!.minZoom = zoom

                            runnable.run()
                        }
                    })
                    .onPageScroll(object : OnPageScrollListener {
                        // Image and handwriting layers scroll by the PDF offset divided by
                        // relative zoom, while the cover layer uses the raw offset. For example, a
                        // current X offset of -600 at relative zoom 2 gives mImageScrollX -300,
                        // and the image container scrolls to 300.
                        override fun onPageScrolled(page: Int, positionOffset: Float) {
                            // 依据缩放比和当前偏移量，同步图片层、笔迹层和遮挡层的滚动
                            val zoomValue = this@PlayerView.pdfView!!.zoom
                            val initZoom = this@PlayerView.pdfView!!.initZoom
                            val realZoom = zoomValue.div(initZoom)

                            // 获取当前x、y偏移量
                            val currentXOffset = this@PlayerView.pdfView!!.currentXOffset
                            val currentYOffset = this@PlayerView.pdfView!!.currentYOffset

                            val mImageScrollX = (currentXOffset.div(realZoom)).toInt()
                            val mImageScrollY = (currentYOffset.div(realZoom)).toInt()
                            imageContainer!!.scrollTo(-mImageScrollX, -mImageScrollY)
                            pdfHandWritingViewUnCheck().scroll(mImageScrollX, mImageScrollY)
                            coverBlockView!!.scrollTo(-currentXOffset.toInt(), -currentYOffset.toInt())
                        }
                    })
                    .onPageChange(object : OnPageChangeListener {
                        // The handwriting view gets a 1-based page number, and only in
                        // micro-record mode.
                        override fun onPageChanged(page: Int, pageCount: Int) {
                            // page 从 0 开始
                            if (presenter.isMicroRecord) {
                                pdfHandWritingViewUnCheck().onPageChange(page + 1)
                            }
                        }
                    })
                    .enableAntialiasing(false)
                    .spacing(0)
                    .load()
        }
    }

    internal fun onAddJavascriptInterface(jsInterface: PowerPointJsInterface, name: String) {
        webView?.addJavascriptInterface(jsInterface, name)
    }

    /**
     * Returns null when the web view has no URL; otherwise it returns the percent-decoded form.
     */
    internal fun getCurrentPowerPointWebViewUrl(): String? {
        val url: String? = webView!!.url
        return if (url != null) {
            Uri.decode(url) // 返回解码后的url
        } else {
            null
        }
    }

    internal fun loadPowerPoint(url: String) {
        webView!!.apply {
            loadUrl(url)
            SensorsDataAutoTrackHelper.loadUrl2(this, url)
        }
    }

    /**
     * Does nothing when the web view is absent. On the main thread the code runs at once; from any
     * other thread it is posted to playerHandler, which runs on the looper of the thread that
     * built this view.
     */
    internal fun onDispatchPowerPointAction(jsCode: String) {
        if (webView != null) {
            val run = Runnable {
                // 提交js代码
                webView!!.apply {
                    this.loadUrl(jsCode)
                    SensorsDataAutoTrackHelper.loadUrl2(this, jsCode)
                }
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // 非主线程时交给播放器的Handler执行
                post(run)
            } else {
                run.run()
            }
        }
    }

    /**
     * Returns when there is no web view. New layout params are applied, and a layout pass is
     * requested on the next handler turn.
     */
    internal fun updatePowerPointWebViewSize(webViewWidth: Int, webViewHeight: Int) {
        webView ?: return
        Log.e(TAG, "webViewWidth:$webViewWidth webViewHeight:$webViewHeight")
        val layoutParams = webView!!.layoutParams as FrameLayout.LayoutParams
        layoutParams.apply {
            this.width = webViewWidth
            this.height = webViewHeight
        }
        webView!!.layoutParams = layoutParams

        post { webView!!.requestLayout() }
    }

    internal fun updateContainerSize(width: Int, height: Int) {
        drawableScrollView!!.layoutParams.height = height
        drawableScrollView!!.layoutParams.width = width
    }

    internal fun resetPDFView() {
        pdfView!!.resetZoom()
        pdfView!!.positionOffset = 0f
    }

    /**
     * The main frame is inserted at the cover container's index, so it sits below the cover layer
     * in drawing order. It is added only when not already a child; if the cover container is
     * absent, index -1 appends it at the end.
     */
    internal fun addCanvasToViewTree() {
        if (courseCanvasContainer!!.indexOfChild(frameLayoutMain) == -1) {
            courseCanvasContainer!!.addView(frameLayoutMain, courseCanvasContainer!!.indexOfChild(coverContainer))
        }
    }

    /**
     * Pending handler work is cancelled first, so no queued runnable touches the presenter or web
     * view after they are destroyed.
     */
    override fun onDetachedFromWindow() {
        playerHandler.removeCallbacksAndMessages(null)
        presenter.onDestroy()
        webView?.destroy()
        threadProcessDialog?.destroy()
        super.onDetachedFromWindow()
    }

    /**
     * For ZALNEREX and PDF, pen size (skipped for the eraser), mode, colour and rubber size are
     * all set before the synthesized touch event is fed in, so the replayed stroke uses them.
     * HAND_TYPE_NEW hands the whole action to the mine view.
     */
    internal fun drawAction(basePenAction: BasePenAction) {
        if (presenter.handWritingType != HAND_TYPE_NEW) {
            // 7 为橡皮擦状态，不更新画笔大小
            if (basePenAction.status != PenStatus.ERASER) {
                updateHandWritingPenSize(basePenAction.penSize)
            }
            onActionEventSwitch(basePenAction.status)
            setPenColor(basePenAction.penColor)
            updateHandWritingViewRubberSize(basePenAction)
            pourIntoTouchEvent(event = ActionMotionEventConverter.obtainMotionEvent(basePenAction), isNoPathPen = basePenAction.isNoPathAction)
        } else {
            mineHandWritingViewDrawPenAction(basePenAction)
        }
    }

    /**
     * 动态的修改橡皮擦大小
     */
    private fun updateHandWritingViewRubberSize(basePenAction: BasePenAction) {
        when (presenter.handWritingType) {
            HAND_TYPE_ZALNEREX -> {
                // The rubber size is scaled by the view's stroke scale and truncated; for example,
                // scale 0.5 and rubberSize 30 give 15.
                handWritingView!!.updateRubberSize((handWritingView!!.getStrokeScale() * basePenAction.rubberSize).toInt())
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.updateRubberSize((handWritingView!!.getStrokeScale() * basePenAction.rubberSize).toInt())
            }
        }
    }

    /**
     * 动态的修改画笔大小
     */
    private fun updateHandWritingPenSize(penSize: Float) {
        when (presenter.handWritingType) {
            HAND_TYPE_ZALNEREX -> {
                handWritingView!!.setPaintSizeThreshold(penSize)
            }
            HAND_TYPE_PDF -> {
                handWritingView!!.setPaintSizeThreshold(penSize)
            }
        }
    }

    internal fun getCurrentStatus(): Int {
        return presenter.currentStatus
    }

    internal fun getCourseWidthHeight(): IntArray = presenter.getCourseWidthHeight()

    internal fun setVolume(volume: Float) {
        presenter.setVolume(volume)
    }

    internal fun setVideoUrlPathMap(videoUrlPathMap: Map<String, String>) {
        presenter.setVideoUrlPathMap(videoUrlPathMap)
    }

    internal fun setPlayerType(type: PlayerManagerFactory.Type?) {
        presenter.setPlayerType(type)
    }

    /**
     * Each size change asks the presenter to recompute the course canvas size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        presenter.onInitCourseCanvasSize()
    }

    internal fun getAllActions(): List<BaseAction> {
        return presenter.allActions
    }

    internal fun showToast(content: String?) {
        ToastUtil.showLong(context, content)
    }

    internal fun getAudioAmplitudeFile() = presenter.audioAmplitudeFile

    /**
     * The point is a fraction of the scroll view size, scaled to pixels before updating the
     * matrix.
     */
    internal fun actionMatrix(scale: Float, x: Float, y: Float) {
        val realX = x * drawableScrollView!!.width
        val realY = y * drawableScrollView!!.height
        drawableScrollView!!.updateMatrix(scale, realX, realY)
    }

    internal fun switchDraftLayer(layerAction: Int) {
        // Only action 1 shows the draft layer; any other value hides it.
        handWritingView!!.setDraftLayerVisible(layerAction == 1)
    }

    /**
     * Reports whether the progress dialog is showing, whereas isInRending asks the presenter.
     */
    fun isRendering(): Boolean {
        return threadProcessDialog?.isShowing ?: false
    }

    companion object {
        private const val TAG = "PlayerView"

        // 笔迹控件类型
        private const val HAND_TYPE_NEW = 1
        private const val HAND_TYPE_ZALNEREX = 2
        private const val HAND_TYPE_PDF = 3
    }
}
