/*
 * Drives playback of a recorded course: it loads a course into a PlayerModel, replays recorded
 * actions onto the PlayerView through an ActionDispatcher, and keeps course audio, embedded video
 * and PPT media matched to a requested status and position. startPlayer, pausePlayer and
 * resumePlayer record that request and call seekTo, which re-renders the canvas at the requested
 * time and then starts or pauses media, repeating if the request changed meanwhile. Model progress
 * ticks pass through PlayerHandler and render incrementally only while playing and not rendering.
 * initCourse must run first, with a prepare listener set.
 */
package com.xh.player.presenter

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.player.action.base.BaseAction
import com.xh.player.audio.IPlayerManager
import com.xh.player.audio.PlayerManagerFactory
import com.xh.player.base.IPlayStatusChangeListener
import com.xh.player.base.IPlayerOnRenderingListener
import com.xh.player.base.IPlayerPrepareListener
import com.xh.player.base.IPlayerProgressChangeListener
import com.xh.player.cover.model.CoverBlock
import com.xh.player.model.IPlayerModel
import com.xh.player.model.MouseAction
import com.xh.player.model.PlayerModel
import com.xh.player.ppt.PowerPointJsInterface
import com.xh.player.ppt.PowerPointWebChromeClient
import com.xh.player.ppt.PowerPointWebViewClient
import com.xh.player.ppt.RenderCall
import com.xh.player.util.FileUtils
import com.xh.player.util.VideoPlayerManager
import com.xh.player.widget.XhExoVideoPlayer
import java.io.File
import java.lang.ref.WeakReference

class PlayerPresenter(
    private val mPlayerView: PlayerView
) : View.OnTouchListener, IPlayerManager.PlayProgressCallBack,
    IActionExecuteCallBack {
    /**
     * Set only by initCourse; members without an isInitialized guard (setResourcePath,
     * isMicroRecord, currentStatus, allActions, audioAmplitudeFile and the seek path) throw
     * UninitializedPropertyAccessException if used earlier.
     */
    private lateinit var playerModel: IPlayerModel
    private val powerPointJsInterface: PowerPointJsInterface = PowerPointJsInterface()
    private val playerManagerFactory = PlayerManagerFactory()
    private var callBack: IPlayerPrepareListener? = null
    private var progressChangeCallBack: IPlayerProgressChangeListener? = null
    private var playerOnRenderingListener: IPlayerOnRenderingListener? = null
    private var playStatusChangeListener: IPlayStatusChangeListener? = null
    /**
     * False from callPrepareStart until the blackboard render callback calls callPrepareComplete;
     * while false, seekTo, resumePlayer and setPlayerSpeed do nothing and duration reads 0.
     */
    private var coursePrepared = false
    private val mVideoPlayerManager = VideoPlayerManager()
    /**
     * True between callRenderingStart and callRenderingStop; while set, seekTo returns at once, so
     * a new request only updates requestStatus/requestProgress and the running pass picks it up
     * through stateChange.
     */
    private var isInRending = false
    /**
     * Raised when the canvas is resized during a rendering pass, so stateChange reports a change
     * and the running pass renders again at the new size.
     */
    private var invalidateCanvas = false
    /**
     * Target status and position for the next seekTo pass, compared against
     * playerModel.previewTimePoint to detect that the target moved during rendering.
     */
    private var requestStatus = PlayerModel.PLAY_ING
    private var requestProgress = 0
    /**
     * Handwriting snapshots kept in ascending actionIndex order by onActionExecute and searched
     * backwards by time when a seek restores strokes.
     */
    private val strokeCaches = ArrayList<StrokeCache>()
    /**
     * The weak reference stops queued messages from keeping the presenter reachable after its view
     * is gone.
     */
    private val handler: PlayerHandler = PlayerHandler(WeakReference(this))
    /**
     * Assigned in the init block, which Kotlin runs after the property initializers above it, so
     * mVideoPlayerManager and powerPointJsInterface already exist when the dispatcher is built.
     */
    private val actionDispatcher: ActionDispatcher

    /**
     * One snapshot of the serialized handwriting stroke, taken right after the action at
     * actionIndex (time actionTime) executed.
     */
    class StrokeCache {
        var actionIndex = 0
        var actionTime: Long = 0L
        var stroke: String = ""
    }

    /**
     * Leaves the request at paused, position 0; coursePrepared and strokeCaches are not touched
     * here.
     */
    fun resetParams() {
        repairMotionEventUp()
        actionDispatcher.reset()
        requestProgress = 0
        requestStatus = PlayerModel.PLAY_PAUSE
    }

    fun setPptAllWaysFullScreen(pptAllWaysFullScreen: Boolean) {
        actionDispatcher.setPptAllWaysFullScreen(pptAllWaysFullScreen)
    }

    fun setVideoUrlPathMap(videoUrlPathMap: Map<String, String>) {
        actionDispatcher.setVideoUrlPathMap(videoUrlPathMap)
    }

    fun setPlayerType(type: PlayerManagerFactory.Type?) {
        playerManagerFactory.type = type
    }

    fun callOnProgressChange(currentProgress: Int) {
        progressChangeCallBack?.onProgressChange(currentProgress)
    }

    fun setPlayerOnRenderingListener(playerOnRenderingListener: IPlayerOnRenderingListener?) {
        this.playerOnRenderingListener = playerOnRenderingListener
    }

    fun setPlayStatusChangeListener(listener: IPlayStatusChangeListener?) {
        playStatusChangeListener = listener
    }

    fun setProgressChangeCallBack(mProgressChangeCallBack: IPlayerProgressChangeListener?) {
        progressChangeCallBack = mProgressChangeCallBack
    }

    fun setCallBack(mPlayerPrepareCallBack: IPlayerPrepareListener?) {
        callBack = mPlayerPrepareCallBack
    }

    fun setVolume(volume: Float) {
        if (this::playerModel.isInitialized) {
            playerModel.setVolume(volume)
        }
    }

    /**
     * 设置PDF课件资源文件
     * @param pdfResourcePath
     */
    fun setResourcePath(pdfResourcePath: String?) {
        // An empty or missing path is ignored and the previous resource path stays in effect.
        if (TextUtils.isEmpty(pdfResourcePath)) {
            return
        }
        if (!File(pdfResourcePath).exists()) {
            return
        }
        playerModel.pdfResourcePath = pdfResourcePath
    }

    val isMicroRecord: Boolean
        get() = playerModel.isMicroRecord

    /**
     * Order matters: the prepare listener is told first, the dispatcher is wired to the new model
     * before initCwpData reads the course, and resourcePath is stored as given without the
     * existence check setResourcePath applies.
     */
    fun initCourse(coursePath: String, resourcePath: String?) {
        callPrepareStart()
        strokeCaches.clear()
        playerModel = PlayerModel(
            this,
            coursePath,
            playerManagerFactory
        )
        actionDispatcher.setActionProvider(playerModel)
        actionDispatcher.setAudioPlayerStatusProvider(playerModel)
        playerModel.pdfResourcePath = resourcePath
        playerModel.initCwpData()
        // On a broken course the method stops here, so coursePrepared stays false and later
        // playback requests are ignored.
        if (playerModel.isInitError) {
            mPlayerView.showToast("初始化失败，课件损坏")
            Log.e(TAG, "初始化失败，课件损坏")
            return
        }
        updateVideoAction()
        // Runs once the first frame is drawn; only then is the course marked prepared.
        initBlackBoard(object : Runnable {
            override fun run() {
                // 渲染完成
                hideRenderingProgressBar()
                callPrepareComplete()
            }
        })
    }

    private fun updateCoursePrepared(coursePrepared: Boolean) {
        this.coursePrepared = coursePrepared
    }

    private fun checkCoursePrepared(): Boolean {
        return coursePrepared
    }

    private fun callPrepareStart() {
        updateCoursePrepared(false)
        // callBack must have been set through setCallBack beforehand, otherwise the !! throws
        // NullPointerException.
        callBack!!.onPrepareStart()
    }

    private fun callPrepareComplete() {
        updateCoursePrepared(true)
        callBack!!.onPrepareComplete()
    }

    /**
     * Prepares the background for the course type and calls runnable when the first frame is
     * ready. PDF with an unusable resource file finishes at once; a valid file is bound first and
     * then rendered at time 0. PPT renders at time 0 after setting up its web view. Other types
     * lay out background pictures and post runnable to the view's queue, so it runs on the UI
     * thread after the current work.
     */
    private fun initBlackBoard(runnable: Runnable) {
        val courseType = playerModel.courseType
        when (courseType) {
            "PDF" -> {
                mPlayerView.setBlackBoardColor(0)
                showRenderProgressBar()
                val coverBlockList: List<CoverBlock> =
                    playerModel.pdfCoverBlockList
                mPlayerView.loadCoverBlockList(coverBlockList)
                if (FileUtils.invalidFile(playerModel.pdfResourcePath)) {
                    runnable.run()
                } else {
                    mPlayerView.onBindPDFResource(playerModel.pdfResourcePath, object : Runnable {
                        override fun run() {
                            seekToIndicator(runnable, 0)
                        }
                    })
                }
            }
            "PPT" -> {
                mPlayerView.setBlackBoardColor(0)
                mPlayerView.onInitPowerPointWebView()
                showRenderProgressBar()
                seekToIndicator(runnable, 0)
            }
            else -> {
                mPlayerView.removeAllBgPictures()
                layoutBgPictures()
                mPlayerView.post(runnable)
            }
        }
    }

    private fun layoutBgPictures() {
        actionDispatcher.layoutBgPictures()
    }

    /**
     * Only handwriting types 1, 2 and 3 create a handwriting view; any other value creates none,
     * and only a PDF course with type 3 binds the PDF helper and loads the default stroke data.
     */
    fun onInitPlayer() {
        val courseType = playerModel.courseType
        when (courseType) {
            "PDF" -> {
                mPlayerView.initPdfView()
            }
            "PPT" -> {
                mPlayerView.initPPTWebView()
            }
        }
        val handWiringViewType = playerModel.handWiringViewType
        when (handWiringViewType) {
            3 -> {
                mPlayerView.initPdfHandWritingView()
            }
            1 -> {
                mPlayerView.initMineHandWritingView()
            }
            2 -> {
                mPlayerView.initHandWritingView()
            }
        }
        if ("PDF" == courseType && handWiringViewType == 3) {
            mPlayerView.bindPdfHandWritingViewHelper()
            val defaultStrokePath = playerModel.defaultStrokePath
            mPlayerView.putNoteData(defaultStrokePath)
        }
    }

    /**
     * Returning true consumes the touch; events pass through only when the status is PLAY_PAUSE or
     * IDLE.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return scrollEnable()
    }

    private fun scrollEnable(): Boolean {
        val currentStatus =
            playerModel.currentStatus
        return !(currentStatus == PlayerModel.PLAY_PAUSE || currentStatus == PlayerModel.IDLE)
    }

    private fun previewBeforeActions(previewTimePoint: Long) {
        actionDispatcher.previewBeforeActions(previewTimePoint)
    }

    /**
     * The model position is updated before rendering so the dispatcher draws forward to
     * currentTime; PPT courses use their own render path.
     */
    private fun previewCurrentTimeActions(currentTime: Int) {
        playerModel.previewTimePoint = currentTime
        if ("PPT" != playerModel.courseType) {
            renderCourseFrame(currentTime)
        } else {
            renderPowerPointCourseFrame(currentTime)
        }
    }

    private fun renderCourseFrame(currentTime: Int) {
        actionDispatcher.renderCourseFrame(currentTime)
    }

    private fun renderPowerPointCourseFrame(currentTime: Int) {
        actionDispatcher.renderPowerPointCourseFrame(currentTime)
    }

    private fun isPlaying(): Boolean {
        return currentStatus == PlayerModel.PLAY_ING
    }

    private fun startMediaPlayer(){
        playerModel.startPlayer()
    }

    /**
     * The pause request is dropped by seekTo when the course is not prepared or a render is
     * running, but the embedded video is paused regardless.
     */
    fun pausePlayer() {
        if (this::playerModel.isInitialized) {
            pausePlayer(playerModel.previewTimePoint)
        }
        mVideoPlayerManager.pauseCurrentVideo()
    }

    private fun pauseInner(){
        if (this::playerModel.isInitialized) {
            playerModel.pausePlayer()
            if (playerModel.handWiringViewType == 1) {
                mPlayerView.mineHandWritingViewResetMouseAction()
            }
        }
    }

    fun pausePlayer(pausePoint: Int) {
        requestStatus = PlayerModel.PLAY_PAUSE
        requestProgress = pausePoint
        seekTo(false)
    }

    /**
     * Ignored until prepared or while already playing. A position at or past the end restarts from
     * 0, e.g. duration 60000 and position 60000 resume at 0.
     */
    fun resumePlayer() {
        if (!checkCoursePrepared()) {
            return
        }
        if (isPlaying()) {
            return
        }
        var resumePoint = currentProgress
        if (this::playerModel.isInitialized) {
            if (resumePoint >= playerModel.duration) {
                resumePoint = 0
            }
        }
        startPlayer(resumePoint)
    }

    private val currentProgress: Int
        get() = if (this::playerModel.isInitialized) playerModel.previewTimePoint else 0

    fun onPlayerStatusChange(status: Int) {
        if (playStatusChangeListener != null) {
            playStatusChangeListener!!.onStatusChange(status)
        }
    }

    fun startPlayer(startPoint: Int) {
        requestStatus = PlayerModel.PLAY_ING
        requestProgress = startPoint
        seekTo(false)
    }

    /**
     * Central state sync. Pauses running media, marks rendering, then either syncs media directly
     * or re-renders first. force skips the direct path; e.g. paused at 5000 with startPlayer(5000)
     * syncs without redrawing, while a request for 0 at position 0 always redraws.
     */
    private fun seekTo(force: Boolean) {
        if (!checkCoursePrepared()) {
            return
        }
        if (isInRending) {
            return
        }
        if (isPlaying()) {
            pauseAll()
        }
        callRenderingStart()
        // The runnable keeps a reference to itself so it can hand itself back to seekToIndicator
        // and loop until the rendered position matches the latest request.
        val synchronizeCodeAndRender = object : Runnable {
            override fun run() {
                val runnable: Runnable = this
                // The target moved or the canvas was resized while rendering: clear the resize
                // flag and render again at requestProgress, keeping isInRending set.
                if (stateChange()) {
                    setInvalidateCanvas(false)
                    seekToIndicator(runnable, requestProgress.toLong())
                    return
                }
                val previewTimePoint = playerModel.previewTimePoint
                when (requestStatus) {
                    PlayerModel.PLAY_ING -> {
                        // Video resume may finish later, so its callback rechecks the request
                        // before starting PPT media and the course player, or pauses everything if
                        // a pause arrived meanwhile.
                        resetVideoHasPlayedStatus(previewTimePoint.toLong())
                        mVideoPlayerManager.resumeCurrentVideo(object : Runnable {
                            override fun run() {
                                if (stateChange()) {
                                    setInvalidateCanvas(false)
                                    seekToIndicator(runnable, requestProgress.toLong())
                                    return
                                }
                                if (requestStatus == PlayerModel.PLAY_PAUSE) {
                                    pauseAll()
                                } else {
                                    startPowerPointMedia(previewTimePoint)
                                    startMediaPlayer()
                                }
                                callRenderingStop()
                            }
                        })
                    }
                    // A pause request needs no media start; only the model is paused before
                    // rendering ends.
                    PlayerModel.PLAY_PAUSE -> {
                        pauseInner()
                        callRenderingStop()
                    }
                    else -> {
                        callRenderingStop()
                    }
                }
            }
        }
        val previewTimePoint = playerModel.previewTimePoint
        if (previewTimePoint == requestProgress && previewTimePoint != 0 && !force) {
            synchronizeCodeAndRender.run()
        } else {
            showRenderProgressBar()
            seekToIndicator(synchronizeCodeAndRender, requestProgress.toLong())
        }
    }

    /**
     * Stops course audio, PPT media and the embedded video together at the current position.
     */
    private fun pauseAll() {
        pauseInner()
        pausePowerPointMedia(playerModel.previewTimePoint)
        mVideoPlayerManager.pauseCurrentVideo()
    }

    /**
     * True when the request position differs from the model position or a resize is pending;
     * either case means the last render is stale.
     */
    private fun stateChange(): Boolean {
        val previewTimePoint = playerModel.previewTimePoint
        return requestProgress != previewTimePoint || needInvalidateCanvas()
    }

    /**
     * PPT courses also show a canvas screenshot while rendering; hideRenderingProgressBar hides it
     * again.
     */
    private fun showRenderProgressBar() {
        mPlayerView.showRenderingProgressBar()
        if ("PPT" == playerModel.courseType) {
            mPlayerView.showCanvasScreenShot()
        }
    }

    /**
     * The only place isInRending is cleared, so each path of a seekTo pass must end here or start
     * another render.
     */
    private fun callRenderingStop() {
        isInRending = false
        hideRenderingProgressBar()
        playerOnRenderingListener?.onStopRending()
    }

    private fun hideRenderingProgressBar() {
        if ("PPT" == playerModel.courseType) {
            mPlayerView.hideCanvasScreenShot()
        }
        mPlayerView.hideRenderingProgressBar()
    }

    private fun callRenderingStart() {
        isInRending = true
        if (null != playerOnRenderingListener) {
            playerOnRenderingListener!!.onStartRending()
        }
    }

    /**
     * Moves the model to previewTimePoint, clears the canvas including video and resets action
     * state, then replays everything up to that time. For PPT the media is seeked after rendering
     * and only then is waitCall run.
     */
    private fun seekToIndicator(
        waitCall: Runnable,
        previewTimePoint: Long
    ) {
        playerModel.seekTo(previewTimePoint.toInt())
        repairMotionEventUp()
        clearCanvas(true)
        resetBaseActions()
        val courseType = playerModel.courseType
        if ("PPT" != courseType) {
            renderCourse(waitCall, previewTimePoint)
        } else {
            renderPowerPointCourse(object : Runnable {
                override fun run() {
                    seekPowerPointMedia(previewTimePoint.toInt(), waitCall)
                }
            }, previewTimePoint)
        }
    }

    private fun renderCourse(
        waitCall: Runnable,
        previewTimePoint: Long
    ) {
        renderCanvas(
            getRenderCall(
                waitCall,
                previewTimePoint
            )
        )
    }

    fun isInRending(): Boolean {
        return isInRending
    }

    private fun renderPowerPointCourse(waitCall: Runnable, previewTimePoint: Long) {
        actionDispatcher.renderPowerPointCourse(waitCall, previewTimePoint)
    }

    /**
     * Both steps run on the current call stack, so waitCall has run by the time renderCanvas
     * returns.
     */
    private fun renderCanvas(mRenderCall: RenderCall) {
        mRenderCall.onRender()
        mRenderCall.onRenderComplete()
    }

    private fun getRenderCall(waitCall: Runnable, previewTimePoint: Long): RenderCall {
        return object : RenderCall {
            /**
             * Scans from the end and returns the last cache whose time is at or before
             * maxCurrentTime; e.g. times 1000, 3000, 5000 and a seek to 4000 give the 3000 entry,
             * and null when the list is empty or every entry is later.
             */
            private fun findPrevStrokeCache(maxCurrentTime: Long): StrokeCache? {
                for (i in (0 until strokeCaches.size).reversed()) {
                    val strokeCache: StrokeCache = strokeCaches[i]
                    if (strokeCache.actionTime <= maxCurrentTime) {
                        return strokeCache
                    }
                }
                return null
            }

            /**
             * Hands the snapshot's action index to the dispatcher through
             * updatePenActionDrewByProgress and puts the saved stroke back on the handwriting
             * view.
             */
            private fun restoreStrokeCache() {
                Log.d(TAG, "strokeCaches.size:" + strokeCaches.size)
                val strokeCache = findPrevStrokeCache(previewTimePoint)
                strokeCache?.let {
                    Log.d(TAG, "strokeCache:" + strokeCache.actionIndex)
                    actionDispatcher.updatePenActionDrewByProgress(it.actionIndex)
                    mPlayerView.restoreHandWritingStroke(it.stroke)
                }
            }

            /**
             * Stroke snapshots are restored first, then video actions, then the remaining actions
             * before previewTimePoint.
             */
            override fun onRender() {
                if (playerModel.shouldCachePointEnable()) {
                    restoreStrokeCache()
                }
                videoActionBeforePreview(previewTimePoint)
                previewBeforeActions(previewTimePoint)
            }

            override fun onRenderComplete() {
                resetVideoHasPlayedStatus(previewTimePoint)
                waitCall.run()
            }
        }
    }

    private fun clearCanvas(clearVideo: Boolean) {
        actionDispatcher.clearCanvas(clearVideo)
    }

    private fun resetBaseActions() {
        actionDispatcher.resetBaseActions()
    }

    private fun repairMotionEventUp() {
        actionDispatcher.repairMotionEventUp()
    }

    /**
     * Pending progress messages are removed first so none renders after the model and players are
     * released.
     */
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        if (this::playerModel.isInitialized) {
            playerModel.onDestroy()
        }
        powerPointJsInterface.onDestroy()
        mVideoPlayerManager.release()
    }

    private fun resetVideoHasPlayedStatus(previewTimePoint: Long) {
        actionDispatcher.resetVideoHasPlayedStatus(previewTimePoint)
    }

    /**
     * Returns [0, 0] before a course is loaded.
     */
    fun getCourseWidthHeight(): IntArray {
        return if (!this::playerModel.isInitialized) IntArray(2) else playerModel.courseWidthHeight
    }

    val handWritingType: Int
        get() = if (!this::playerModel.isInitialized) -1 else playerModel.handWiringViewType

    /**
     * Fits the course into the measured view keeping its aspect ratio, using the smaller of the
     * two scales. E.g. course 1000x750 in a 1920x1080 view: widthScale 1.92, heightScale 1.44,
     * scale 1.44, real size 1440x1080. Skipped while playing.
     */
    fun onInitCourseCanvasSize() {
        if (!this::playerModel.isInitialized || playerModel.equalsStatus(PlayerModel.PLAY_ING)) {
            return
        }
        val courseWidthHeight = playerModel.courseWidthHeight
        val courseWidth = courseWidthHeight[0]
        var courseHeight = courseWidthHeight[1]
        val screenWidth = mPlayerView.measuredWidth
        val screenHeight = mPlayerView.measuredHeight
        val widthScale = screenWidth / courseWidth.toFloat()
        val heightScale = screenHeight / courseHeight.toFloat()
        val absoluteScale = widthScale.coerceAtMost(heightScale)
        Log.e(
            TAG,
            "screenWidth:$screenWidth screenHeight:$screenHeight widthScale:$widthScale heightScale:$heightScale"
        )
        val realWidth = (courseWidth * absoluteScale).toInt()
        val realHeight = (courseHeight * absoluteScale).toInt()
        when (playerModel.courseType) {
            "PDF" -> {
                mPlayerView.updatePdfViewSize(realWidth, realHeight)
            }
            "PPT" -> {
                mPlayerView.updateContainerSize(realWidth, realHeight)
                mPlayerView.updatePowerPointWebViewSize(realWidth, realHeight)
                // For PPT and other non-PDF courses the handwriting canvas takes its height from
                // the model instead of the page height used above.
                courseHeight = playerModel.powerPointCanvasHeight
            }
            else -> {
                mPlayerView.updateContainerSize(realWidth, realHeight)
                courseHeight = playerModel.courseFullHeight
            }
        }
        // The handwriting canvas only grows when scaling up; e.g. scale 1.44 and height 2000 give
        // drawHeight 2880, while scale 0.8 keeps 2000.
        val drawWidth = if (absoluteScale > 1) realWidth else courseWidth
        val drawHeight = if (absoluteScale > 1) (courseHeight * absoluteScale).toInt() else courseHeight
        when (playerModel.handWiringViewType) {
            1 -> {
                mPlayerView.onScaleMineHandWritingViewCanvas(
                    courseWidth,
                    courseHeight,
                    drawWidth,
                    drawHeight,
                    absoluteScale
                )
            }
            2 -> {
                mPlayerView.onScaleHandWritingViewCanvas(drawWidth, drawHeight, absoluteScale)
            }
            3 -> {
                mPlayerView.onScaleMicroRecordHandWritingViewCanvas(
                    realWidth,
                    realHeight,
                    absoluteScale
                )
            }
        }
        mPlayerView.updateAxisUnit((playerModel.axisUnit * absoluteScale).toInt())
        // Redraws at the current position at the new size, forcing past the same-position
        // shortcut; if a render is running, the flag makes that pass repeat instead.
        if (!isInRending) {
            requestProgress = playerModel.previewTimePoint
            seekTo(true)
        } else {
            setInvalidateCanvas(true)
        }
    }

    private fun setInvalidateCanvas(invalidateCanvas: Boolean) {
        this.invalidateCanvas = invalidateCanvas
    }

    private fun needInvalidateCanvas(): Boolean {
        if (invalidateCanvas) {
            Log.e(TAG, "invalidateCanvas")
        }
        return invalidateCanvas
    }

    val duration: Int
        get() =  if (!checkCoursePrepared()) {
            0
        } else playerModel.duration

    /**
     * Progress is handed to PlayerHandler, so incremental rendering runs on the handler's thread
     * in order with other posted work.
     */
    override fun onProgressChange(currentProgress: Int) {
        val playMessage = handler.obtainMessage(INVALIDATE_CANVAS)
        playMessage.arg1 = currentProgress
        handler.sendMessage(playMessage)
    }

    /**
     * A completion event counts only once the course position has reached the duration; earlier
     * events are ignored.
     */
    override fun onCourseAudioPlayCompleted() {
        handler.post(object : Runnable {
            override fun run() {
                val courseProgress: Int = currentProgress
                if (courseProgress < playerModel.duration) {
                    return
                }
                mVideoPlayerManager.pauseCurrentVideo()
                pausePlayer()
                progressChangeCallBack?.onPlayComplete()
            }
        })
    }

    /**
     * The JS interface is registered before the clients are bound; text zoom fixed at 100 and zoom
     * disabled keep page scaling steady.
     */
    fun initPowerPointWebView(webSettings: WebSettings) {
        mPlayerView.onAddJavascriptInterface(powerPointJsInterface, "powerPointUtil")
        webSettings.javaScriptEnabled = true
        webSettings.setTextZoom(100)
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        mPlayerView.onBindWebView(PowerPointWebViewClient(), PowerPointWebChromeClient())
    }

    /**
     * The new speed goes to course audio, the embedded video and, for PPT, the PPT media at the
     * current position; ignored until prepared.
     */
    fun setPlayerSpeed(newSpeed: Float) {
        if (!checkCoursePrepared()) {
            return
        }
        playerModel.setPlayerSpeed(newSpeed)
        mVideoPlayerManager.setSpeed(newSpeed)
        if ("PPT" == playerModel.courseType) {
            actionDispatcher.setPPTMediaSpeed(newSpeed, playerModel.previewTimePoint)
        }
    }

    val currentStatus: Int
        get() = playerModel.currentStatus

    /**
     * The listener answers false to canPlay and canInteract and does nothing on onFullscreen.
     */
    fun initVideoManager(viewGroup: ViewGroup?) {
        mVideoPlayerManager.init(mPlayerView.context, false, null, viewGroup)
        mVideoPlayerManager.setOnInteractStatusListener(object : XhExoVideoPlayer.OnInteractStatusListener {
            override fun canPlay(): Boolean {
                return false
            }

            override fun canInteract(): Boolean {
                return false
            }

            override fun onFullscreen(playUrl: String) {

            }
        })
    }

    private fun videoActionBeforePreview(currentProgress: Long) {
        actionDispatcher.videoActionBeforePreview(currentProgress)
    }

    private fun updateVideoAction() {
        actionDispatcher.updateVideoAction()
    }

    private fun startPowerPointMedia(previewTime: Int) {
        actionDispatcher.startPowerPointMedia(previewTime)
    }

    private fun pausePowerPointMedia(previewTime: Int) {
        actionDispatcher.pausePowerPointMedia(previewTime)
    }

    private fun seekPowerPointMedia(previewTime: Int, waitCall: Runnable) {
        actionDispatcher.seekPowerPointMedia(previewTime, waitCall)
    }

    val allActions: List<BaseAction>
        get() = playerModel.allActions

    fun showToast(toastStr: String?) {
        mPlayerView.showToast(toastStr)
    }

    val audioAmplitudeFile: String
        get() = playerModel.audioAmplitudeFile

    fun onInitCwpError() {}

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * presenter.
     */
    private class PlayerHandler constructor(private val mWeakReference: WeakReference<PlayerPresenter>) : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                INVALIDATE_CANVAS -> {
                    if (mWeakReference == null) {
                        return
                    }
                    val playerPresenter =
                        mWeakReference.get()
                    if (playerPresenter == null) {
                        return
                    } else if (!playerPresenter.mPlayerView.isAttachedToWindow()){
                        return
                    }
                    // Ticks are dropped unless playing and no seek render is running, so
                    // incremental rendering never overlaps a full redraw.
                    if (!playerPresenter.isPlaying() || playerPresenter.isInRending()) {
                        return
                    }
                    playerPresenter.previewCurrentTimeActions(msg.arg1)
                    playerPresenter.callOnProgressChange(msg.arg1)
                }
            }
        }
    }

    /**
     * On pen-up or clear-canvas actions that the model marks as cache points (the entry is removed
     * when read, so each point is used once), the current stroke is saved. E.g. indices 2, 5, 9
     * and a new 7 give insertIndex 1 and the list 2, 5, 7, 9; a duplicate 5 lands before the
     * existing 5, and an empty list inserts at 0.
     */
    override fun onActionExecute(action: BaseAction) {
        if (action.getAction() == MouseAction.LBUTTONUP
            || action.getAction() == MouseAction.CLEAR_CANVAS
        ) {
            val actionIndex = playerModel.cachePointMapGetAndRemove(action)
            actionIndex?.let {
                val strokeCache = StrokeCache()
                strokeCache.actionIndex = it
                strokeCache.actionTime = action.getTime()
                strokeCache.stroke = mPlayerView.getHandWritingStroke()
                // keep the caches sorted by ascending action index
                var insertIndex = -1
                for (i in 0 until strokeCaches.size) {
                    if (strokeCache.actionIndex > strokeCaches[i].actionIndex) {
                        insertIndex = i
                    } else {
                        break
                    }
                }
                strokeCaches.add(insertIndex + 1, strokeCache)
            }
        }
    }

    companion object {
        private const val TAG = "PlayerPresenter"
        private const val INVALIDATE_CANVAS = 233
    }

    /**
     * Executed actions are reported back to this presenter through actionExecuteCallBack, which
     * feeds the stroke caches.
     */
    init {
        actionDispatcher = ActionDispatcher(
            ActionExecutorImpl(mPlayerView),
            mVideoPlayerManager,
            powerPointJsInterface
        )
        actionDispatcher.actionExecuteCallBack = this
    }
}
