/*
 * Replays recorded lesson actions (pen strokes, shapes, area edits, undo and redo, PDF scroll and
 * zoom, PowerPoint page, effect and media commands, pictures and videos) against an
 * IActionExecutor, so the screen matches a chosen playback time. Everything revolves around each
 * action's isHasDrew flag. Replay methods walk actionProvider.allActions in time order, apply
 * every action not yet drawn and at or before the target time, and set the flag. Reset methods
 * clear the flag on chosen groups so those actions can be applied again. Page-scoped actions run
 * only when their page index matches currentPPtIndex. PowerPoint work is sent as JavaScript built
 * by PowerPointJsInterface, and videos are handled through VideoPlayerManager.
 */
package com.xh.player.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.player.R
import com.xh.player.action.base.BaseAction
import com.xh.player.action.base.BaseCanvasZoomAction
import com.xh.player.action.base.BasePenAction
import com.xh.player.action.base.BaseStrokeAction
import com.xh.player.action.base.BaseVideoAction
import com.xh.player.action.base.HandWritingLayerAction
import com.xh.player.action.pdf.PDFAreaAction
import com.xh.player.action.pdf.PDFClearCanvasAction
import com.xh.player.action.pdf.PDFGeometricViewAction
import com.xh.player.action.pdf.PDFPenAction
import com.xh.player.action.pdf.PDFRecoveryAction
import com.xh.player.action.pdf.PDFRevokeAction
import com.xh.player.action.pdf.PDFScrollAction
import com.xh.player.action.pdf.PDFStrokesAction
import com.xh.player.action.pdf.PDFZoomAction
import com.xh.player.action.pdf.PdfPicDelAction
import com.xh.player.action.pdf.PdfPicInsertAction
import com.xh.player.action.ppt.PageCanvasMatrixAction
import com.xh.player.action.ppt.PageChangeAction
import com.xh.player.action.ppt.PageHandwritingLayerAction
import com.xh.player.action.ppt.PowerPointAction
import com.xh.player.action.ppt.PowerPointAreaAction
import com.xh.player.action.ppt.PowerPointClearCanvasAction
import com.xh.player.action.ppt.PowerPointEffectAction
import com.xh.player.action.ppt.PowerPointFullScreenAction
import com.xh.player.action.ppt.PowerPointMediaAction
import com.xh.player.action.ppt.PowerPointPenAction
import com.xh.player.action.ppt.PowerPointRecoveryAction
import com.xh.player.action.ppt.PowerPointRevokeAction
import com.xh.player.action.ppt.PowerPointStrokeAction
import com.xh.player.action.ppt.VideoDeleteAction
import com.xh.player.action.ppt.VideoInsertAction
import com.xh.player.action.ppt.VideoPauseAction
import com.xh.player.action.ppt.VideoStartAction
import com.xh.player.action.ppt.VideoVolumeAction
import com.xh.player.model.MouseAction
import com.xh.player.ppt.PowerPointJsInterface
import com.xh.player.ppt.RenderCall
import com.xh.player.util.ActionUtils
import com.xh.player.util.GeometryViewStroke
import com.xh.player.util.ImageUtils
import com.xh.player.util.ScreenUtils
import com.xh.player.util.UrlUtils
import com.xh.player.util.VideoPlayerManager
import com.zalnerex.cwpcommonlibrary.utils.VideoUtils

import java.io.File

/**
 * Holds the playback position for one course. Each method brackets its body with Matrix
 * AppMethodBeat.i/o markers, and every early return calls the matching o first so the enter and
 * exit marks stay paired. When built with the first constructor, setActionProvider must be called
 * before any method that reads actionProvider.allActions, or the lateinit access throws.
 */
class ActionDispatcher {
    /**
     * Read with !! when a standard video is inserted on a page and whenever a media speed is
     * applied, so it must be set before those actions are replayed.
     */
    private var audioPlayerStatusProvider: IAudioPlayerStatusProvider? = null

    /**
     * Page currently shown. Page-scoped handlers compare their action's page index with it through
     * pptIndexSame and skip on a mismatch. It changes only through updateCurrentPowerPointIndex.
     */
    var currentPPtIndex: Int = 0
        private set

    /**
     * Supplies the time-ordered action list that every replay and reset loop walks, plus the page
     * index file, background pictures and stroke note paths.
     */
    private lateinit var actionProvider: IActionModelProvider

    var actionExecutor: IActionExecutor

    /**
     * Last pen action replayed by either pen handler, PowerPoint or base. repairMotionEventUp
     * reads it to close a stroke that was left open.
     */
    private var lastPPTPenAction: BasePenAction? = null

    /**
     * Video URL to local path map. updateVideoAction rewrites its path prefixes before copying the
     * paths onto video actions.
     */
    private var videoUrlPathMap: Map<String, String> = HashMap()

    /**
     * Told about each action that previewBeforeActions applies. onRenderPowerPointCourse does not
     * call it.
     */
    var actionExecuteCallBack: IActionExecuteCallBack? = null

    private val mVideoPlayerManager: VideoPlayerManager

    val powerPointJsInterface: PowerPointJsInterface

    /**
     * Mirrors the last value passed to updatePowerPointNoEffect: true from the moment effects are
     * switched off for a bulk replay until that replay completes.
     */
    var isExecutingPowerPointAnima = false
        private set

    /**
     * When true, full-screen actions have isFullScreen cleared before their JavaScript is built,
     * and performFullScreen sends such an action after a page load.
     */
    private var pptAllWaysFullScreen = false

    /**
     * Leaves actionProvider and audioPlayerStatusProvider unset, so setActionProvider and
     * setAudioPlayerStatusProvider must be called before the features that need them.
     */
    constructor(actionExecutor: IActionExecutor, mVideoPlayerManager: VideoPlayerManager, powerPointJsInterface: PowerPointJsInterface) {

        AppMethodBeat.i(34500)
        this.actionExecutor = actionExecutor
        this.mVideoPlayerManager = mVideoPlayerManager
        this.powerPointJsInterface = powerPointJsInterface
        AppMethodBeat.o(34500)
    }

    constructor(actionProvider: IActionModelProvider,
                actionExecutor: IActionExecutor, audioPlayerStatusProvider: IAudioPlayerStatusProvider?,
                mVideoPlayerManager: VideoPlayerManager, powerPointJsInterface: PowerPointJsInterface) {
        AppMethodBeat.i(34503)
        this.actionProvider = actionProvider
        this.actionExecutor = actionExecutor
        this.audioPlayerStatusProvider = audioPlayerStatusProvider
        this.mVideoPlayerManager = mVideoPlayerManager
        this.powerPointJsInterface = powerPointJsInterface
        AppMethodBeat.o(34503)
    }

    fun setActionProvider(actionProvider: IActionModelProvider) {
        AppMethodBeat.i(34332)
        this.actionProvider = actionProvider
        AppMethodBeat.o(34332)
    }

    fun setAudioPlayerStatusProvider(audioPlayerStatusProvider: IAudioPlayerStatusProvider?) {
        this.audioPlayerStatusProvider = audioPlayerStatusProvider
    }

    fun setVideoUrlPathMap(videoUrlPathMap: Map<String, String>) {
        AppMethodBeat.i(34335)
        this.videoUrlPathMap = videoUrlPathMap
        AppMethodBeat.o(34335)
    }

    fun setPptAllWaysFullScreen(pptAllWaysFullScreen: Boolean) {
        this.pptAllWaysFullScreen = pptAllWaysFullScreen
    }

    /**
     * All page filtering goes through this equality test. Actions that carry no page index are
     * given 0 by onRenderPowerPointCourse, so they match only while page 0 is shown.
     */
    fun pptIndexSame(pptIndex: Int): Boolean {

        return currentPPtIndex == pptIndex

    }

    fun updateCurrentPowerPointIndex(currentPowerPointIndex: Int) {

        this.currentPPtIndex = currentPowerPointIndex

    }

    /**
     * Returns to page 0 and clears the effect flag. No action's isHasDrew is touched, so pair it
     * with one of the reset methods before replaying from the start.
     */
    fun reset() {
        AppMethodBeat.i(34338)
        updateCurrentPowerPointIndex(0)
        isExecutingPowerPointAnima = false
        AppMethodBeat.o(34338)
    }

    /**
     * Clears isHasDrew on every action, including video and PowerPoint ones, so the next replay
     * applies the whole list again.
     */
    fun resetBaseActions() {
        AppMethodBeat.i(34341)
        for (action in actionProvider.allActions) {
            action.isHasDrew = false
        }
        AppMethodBeat.o(34341)
    }

    /**
     * Marks handwriting actions at list positions 0 through actionIndex as already drawn.
     * Everything else keeps its flag. For example, actionIndex 4 in a list of 10 flags qualifying
     * actions at indices 0 to 4, and negative values flag nothing.
     */
    fun updatePenActionDrewByProgress(actionIndex: Int) {
        AppMethodBeat.i(34343)
        val allActions = actionProvider.allActions
        val size = allActions.size
        for (i in 0 until size) {
            val action = allActions[i]
            if (i > actionIndex) {
                // 跳过后续的
                break
            }
            if (ActionUtils.isHandWritingAction(action)) {
                action.isHasDrew = true
            }
        }
        AppMethodBeat.o(34343)
    }

    /**
     * Used when the page changes. Media, effect, full-screen and video actions keep their drawn
     * state, so the page's animation state and the separately handled video windows are not
     * replayed again. Every other action is cleared so it can be redrawn on the new page.
     */
    fun resetExcludePowerPointActions() {
        AppMethodBeat.i(34345)
        for (action in actionProvider.allActions) {
            when (action) {
                is PowerPointMediaAction, is PowerPointEffectAction, is PowerPointFullScreenAction, is BaseVideoAction -> {
                    continue
                }
                else -> action.isHasDrew = false
            }
        }
        AppMethodBeat.o(34345)
    }

    /**
     * Page change and video actions stay flagged, so the nested replay started by a page change
     * action does not re-enter earlier page changes or replay video actions.
     */
    fun resetExcludePageChangeActions() {
        AppMethodBeat.i(34347)
        for (action in actionProvider.allActions) {
            if (action is PageChangeAction || action is BaseVideoAction) {
                continue
            }
            action.isHasDrew = false
        }
        AppMethodBeat.o(34347)
    }

    /**
     * Closes a stroke left open when replay stopped in the middle of it. If the last pen action
     * was a down or move event, PowerPoint or PDF, a clone with its event set to LBUTTONUP is
     * dispatched. Cloning leaves the recorded action unchanged. If cloning fails, the trace is
     * printed and nothing is drawn.
     */
    fun repairMotionEventUp() {
        AppMethodBeat.i(34350)
        if (lastPPTPenAction == null) {
            AppMethodBeat.o(34350)
            return
        }
        val action = lastPPTPenAction!!.action
        if (action === MouseAction.MOUSEMOVE || action === MouseAction.LBUTTONDOWN || action === MouseAction.PDF_PEN_MOVE
                || action === MouseAction.PDF_PEN_DOWN) {
            try {
                val cloneAction = lastPPTPenAction!!.clone() as BasePenAction
                cloneAction.action = MouseAction.LBUTTONUP
                switchActionEvent(cloneAction as BaseAction)
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }

        }
        AppMethodBeat.o(34350)
    }

    /**
     * Marks every standard-video insert that happened strictly before the preview time as already
     * played. For example, an insert at time 3000 with preview 5000 becomes true, and one at 5000
     * becomes false. Any action with this event must be a PowerPointPenAction, or the cast throws.
     */
    fun resetVideoHasPlayedStatus(previewTimePoint: Long) {
        AppMethodBeat.i(34352)
        for (action in actionProvider.allActions) {
            if (action.action === MouseAction.WM_INSERT_STANDARDVIDEO) {
                (action as PowerPointPenAction).isVideoHasPlayed = action.time < previewTimePoint
            }
        }
        AppMethodBeat.o(34352)
    }

    /**
     * Central dispatcher. It tests the runtime type in this order, and the first matching branch
     * wins, so where one listed type extends another, the earlier branch takes it. Each call
     * passes the smart-cast value, which Kotlin resolves to the most specific private overload;
     * PDFPenAction has no overload of its own and reaches the BasePenAction one. A few PDF and
     * canvas-zoom branches are handled inline. Types not listed are ignored and left undrawn.
     */
    fun switchActionEvent(baseAction: BaseAction) {
        AppMethodBeat.i(34353)
        if (baseAction is PowerPointPenAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PDFPenAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PowerPointClearCanvasAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PDFClearCanvasAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PowerPointAreaAction) {
            switchAction(baseAction)
        } else if (baseAction is PowerPointRevokeAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PowerPointRecoveryAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PowerPointEffectAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PowerPointFullScreenAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PowerPointMediaAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PowerPointStrokeAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is BaseStrokeAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PDFStrokesAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PDFScrollAction) {
            switchAction(baseAction)
        } else if (baseAction is PDFZoomAction) {
            switchAction(baseAction)
        } else if (baseAction is PDFGeometricViewAction) {
            baseAction.isHasDrew = true
            val geoStroke = baseAction.geoStroke
            dispatchGeometryViewAction(geoStroke, baseAction.status)
        } else if (baseAction is PDFRevokeAction) {
            baseAction.isHasDrew = true
            actionExecutor.handWritingViewRevoke()
        } else if (baseAction is PDFRecoveryAction) {
            baseAction.isHasDrew = true
            actionExecutor.handWritingViewRecovery()
        } else if (baseAction is PDFAreaAction) {
            baseAction.isHasDrew = true
            val rectF = baseAction.rectF
            actionExecutor.dispatchAreaAction(rectF, baseAction.actionType, baseAction.offsetX, baseAction.offsetY)
        } else if (baseAction is BaseCanvasZoomAction) {
            baseAction.isHasDrew = true
            actionExecutor.actionCanvasZoom(baseAction.zoom, baseAction.pointX, baseAction.pointY)
        } else if (baseAction is BaseVideoAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PdfPicInsertAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PdfPicDelAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PageCanvasMatrixAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PageChangeAction) {
            switchActionEvent(baseAction)
        } else if (baseAction is PageHandwritingLayerAction) {
            switchAction(baseAction)
        } else if (baseAction is HandWritingLayerAction) {
            switchAction(baseAction)
        }
        AppMethodBeat.o(34353)
    }

    /**
     * Switches the draft layer with no page check, unlike the page-scoped variant below.
     */
    private fun switchAction(baseAction: HandWritingLayerAction) {
        AppMethodBeat.i(34355)
        baseAction.isHasDrew = true
        actionExecutor.switchDraftLayer(baseAction.layerAction)
        AppMethodBeat.o(34355)
    }

    /**
     * Has no effect unless the action's page is the one currently shown. The action then stays
     * undrawn and a later replay on the right page picks it up.
     */
    private fun switchAction(baseAction: PageHandwritingLayerAction) {
        AppMethodBeat.i(34356)
        if (!pptIndexSame(baseAction.pageIndex)) {
            AppMethodBeat.o(34356)
            return
        }
        baseAction.isHasDrew = true
        actionExecutor.switchDraftLayer(baseAction.layerAction)
        AppMethodBeat.o(34356)
    }

    /**
     * Handles every PowerPoint pen event on the current page and records it as lastPPTPenAction.
     * The view scrolls to the recorded position first, except for static picture inserts and
     * canvas bitmap loads. The branch is then chosen by the mouse event; events not listed are
     * only marked drawn.
     */
    private fun switchActionEvent(pptPenAction: PowerPointPenAction) {
        AppMethodBeat.i(34357)
        if (!pptIndexSame(pptPenAction.pptIndex)) {
            AppMethodBeat.o(34357)
            return
        }
        lastPPTPenAction = pptPenAction
        pptPenAction.isHasDrew = true
        val action = pptPenAction.action
        if (!MouseAction.equalsAction(action, MouseAction.WM_INSERT_STANDARDPICTURES_STATIC) && !MouseAction.equalsAction(action, MouseAction.WM_CANVASBMPLOAD_STATIC)) {
            actionExecutor.actionScrollView(pptPenAction.scrollX, pptPenAction.scrollY)
        }
        if (action != null) {
            when (action) {
                MouseAction.MOUSEMOVE, MouseAction.LBUTTONDOWN, MouseAction.LBUTTONUP -> {
                    actionExecutor.drawPenMark(pptPenAction.axisX.toInt(), pptPenAction.axisY.toInt())
                    actionExecutor.drawAction(pptPenAction)
                }
                // Places the picture with a layout of exactly the recorded size, positioned by
                // left and top margins. For example, picLeft 120.7 becomes a 120 px margin because
                // toInt truncates.
                MouseAction.WM_INSERT_STANDARDPICTURES_STATIC, MouseAction.WM_DESKTOP_INSERT_MEDIA -> {//插入图片
                    val picPath = pptPenAction.picPath
                    val width = pptPenAction.picWidth.toInt()
                    val height = pptPenAction.picHeight.toInt()
                    val params = FrameLayout.LayoutParams(width, height)
                    params.leftMargin = pptPenAction.picLeft.toInt()
                    params.topMargin = pptPenAction.picTop.toInt()
                    val relativePath = pptPenAction.relativePath
                    val localBitmap = ImageUtils.getLocalBitmap(picPath)
                    actionExecutor.addImageViewToMain(params, relativePath, picPath, localBitmap)
                }
                MouseAction.WM_DESKTOP_DEL_MEDIA -> {//删除图片
                    val picPath = pptPenAction.picPath
                    actionExecutor.removeMainChild(picPath)
                }
                MouseAction.WM_INSERT_STANDARDVIDEO -> {//插入视频
                    val width = pptPenAction.picWidth.toInt()
                    val height = pptPenAction.picHeight.toInt()
                    val params = FrameLayout.LayoutParams(width, height)
                    params.leftMargin = pptPenAction.picLeft.toInt()
                    params.topMargin = pptPenAction.picTop.toInt()
                    // A video icon drawable is shown as a placeholder at the recorded rectangle,
                    // whatever the audio state.
                    val bitmap = BitmapFactory.decodeResource(actionExecutor.resources, R.drawable.ic_video)
                    actionExecutor.addVideoViewToMain(params, bitmap)

                    // When audio is not playing, the action is marked undrawn again so a later
                    // replay adds it once more. The played flag is set only while audio plays and
                    // the video has not yet played.
                    if (!audioPlayerStatusProvider!!.isPlaying) {
                        pptPenAction.isHasDrew = false
                        AppMethodBeat.o(34357)
                        return
                    }
                    if (pptPenAction.isVideoHasPlayed) {
                        AppMethodBeat.o(34357)
                        return
                    }
                    pptPenAction.isVideoHasPlayed = true
                }
                MouseAction.PLAYING_STROKE_STATIC -> {//图元
                    dispatchGeometryViewAction(pptPenAction)
                }
            }
        }
        AppMethodBeat.o(34357)
    }

    /**
     * Non-page-scoped pen path used for PDF and other base pen actions. It draws the pen cursor
     * mark and then the stroke segment, with no page check.
     */
    private fun switchActionEvent(basePenAction: BasePenAction) {
        AppMethodBeat.i(34358)
        lastPPTPenAction = basePenAction
        basePenAction.isHasDrew = true
        actionExecutor.drawPenMark(basePenAction.axisX.toInt(), basePenAction.axisY.toInt())
        actionExecutor.drawAction(basePenAction)
        AppMethodBeat.o(34358)
    }

    /**
     * Clears the handwriting layer only for the current page. Otherwise the action stays undrawn.
     */
    private fun switchActionEvent(action: PowerPointClearCanvasAction) {
        AppMethodBeat.i(34359)
        if (!pptIndexSame(action.pptIndex)) {
            AppMethodBeat.o(34359)
            return
        }
        action.isHasDrew = true
        actionExecutor.clearHandWritingView()
        AppMethodBeat.o(34359)
    }

    private fun switchActionEvent(action: PDFClearCanvasAction) {
        AppMethodBeat.i(34360)
        action.isHasDrew = true
        actionExecutor.clearHandWritingView()
        AppMethodBeat.o(34360)
    }

    /**
     * Scrolls to the recorded offset before applying the area edit, so the rectangle lines up with
     * the content the same way it did when recorded.
     */
    private fun switchAction(action: PowerPointAreaAction) {
        AppMethodBeat.i(34363)
        if (!pptIndexSame(action.pptIndex)) {
            AppMethodBeat.o(34363)
            return
        }
        action.isHasDrew = true
        actionExecutor.actionScrollView(action.scrollX, action.scrollY)
        //rectF left top right bottom
        val rectF = action.rectF
        actionExecutor.dispatchAreaAction(rectF, action.actionType, action.offsetX, action.offsetY)
        AppMethodBeat.o(34363)
    }

    private fun switchActionEvent(revokeAction: PowerPointRevokeAction) {
        AppMethodBeat.i(34365)
        if (!pptIndexSame(revokeAction.pptIndex)) {
            AppMethodBeat.o(34365)
            return
        }
        actionExecutor.handWritingViewRevoke()
        revokeAction.isHasDrew = true
        AppMethodBeat.o(34365)
    }

    private fun switchActionEvent(recoveryAction: PowerPointRecoveryAction) {
        AppMethodBeat.i(34367)
        if (!pptIndexSame(recoveryAction.pptIndex)) {
            AppMethodBeat.o(34367)
            return
        }
        actionExecutor.handWritingViewRecovery()
        recoveryAction.isHasDrew = true
        AppMethodBeat.o(34367)
    }

    /**
     * Sends the effect to the web view as JavaScript after scrolling. The page check means effects
     * recorded for other pages wait until that page is shown.
     */
    private fun switchActionEvent(action: PowerPointEffectAction) {
        AppMethodBeat.i(34369)
        if (!pptIndexSame(action.pptIndex)) {
            AppMethodBeat.o(34369)
            return
        }
        action.isHasDrew = true
        actionExecutor.actionScrollView(action.scrollX, action.scrollY)
        actionExecutor.onDispatchPowerPointAction(PowerPointJsInterface.obtainPowerPointJsCode(action))
        AppMethodBeat.o(34369)
    }

    /**
     * Not page-checked. The flag is changed on the action itself before the JavaScript is built,
     * so the recorded value is overwritten whenever pptAllWaysFullScreen is on.
     */
    private fun switchActionEvent(action: PowerPointFullScreenAction) {
        AppMethodBeat.i(34371)
        action.isHasDrew = true
        if (pptAllWaysFullScreen) {
            action.isFullScreen = false
        }
        val jsCode = PowerPointJsInterface.obtainPowerPointJsCode(action)
        actionExecutor.actionScrollView(action.scrollX, action.scrollY)
        actionExecutor.onDispatchPowerPointAction(jsCode)
        AppMethodBeat.o(34371)
    }

    /**
     * Sends the recorded media command. For type 10001 it also sends the current player speed, so
     * the media keeps pace with playback.
     */
    private fun switchActionEvent(action: PowerPointMediaAction) {
        AppMethodBeat.i(34374)
        if (!pptIndexSame(action.pptIndex)) {
            AppMethodBeat.o(34374)
            return
        }
        action.isHasDrew = true
        actionExecutor.onDispatchPowerPointAction(PowerPointJsInterface.obtainPowerPointMediaActionJsCode(action))
        if (action.type == 10001) {
            setPPTMediaSpeed(audioPlayerStatusProvider!!.playerSpeed, action)
        }
        AppMethodBeat.o(34374)
    }

    private fun switchActionEvent(action: PageCanvasMatrixAction) {
        AppMethodBeat.i(34376)
        if (!pptIndexSame(action.pageIndex)) {
            AppMethodBeat.o(34376)
            return
        }
        action.isHasDrew = true
        actionExecutor.onActionCanvasMatrix(action.zoom, action.x, action.y)
        AppMethodBeat.o(34376)
    }

    /**
     * A page change wipes the board (leaving video windows), clears every non-page-change,
     * non-video action, switches the page index and then replays everything up to this action's
     * own time. That replay runs nested inside the outer loop, and the outer loop then skips
     * whatever the nested pass has already marked drawn.
     */
    private fun switchActionEvent(action: PageChangeAction) {
        AppMethodBeat.i(34377)
        action.isHasDrew = true
        clearCanvas(false)
        resetExcludePageChangeActions()
        updateCurrentPowerPointIndex(action.pageIndex)
        previewBeforeActions(action.time)
        AppMethodBeat.o(34377)
    }

    /**
     * Applies one speed to every media entry that is current at previewTime.
     */
    fun setPPTMediaSpeed(speed: Float, previewTime: Int) {
        AppMethodBeat.i(34378)
        val map = findPowerPointMediaAction(previewTime)
        for (action in map.values) {
            setPPTMediaSpeed(speed, action)
        }
        AppMethodBeat.o(34378)
    }

    /**
     * Speed goes to the web view in thousandths. For example, 1.5 becomes 1500 and 0.75 becomes
     * 750. The command type is 10005 for mediaType 1 and 10004 otherwise, and the current
     * wall-clock time is passed along as well.
     */
    private fun setPPTMediaSpeed(speed: Float, action: PowerPointMediaAction?) {
        AppMethodBeat.i(34380)
        if (action == null) {
            AppMethodBeat.o(34380)
            return
        }
        val type = if (action.mediaType == 1) 10005 else 10004
        actionExecutor.onDispatchPowerPointAction(PowerPointJsInterface.obtainPowerPointMediaActionJsCode(action.mediaType, type, (speed * 1000).toInt(), action.index, System.currentTimeMillis()))
        AppMethodBeat.o(34380)
    }

    /**
     * Resumes media on seeking. Only entries whose resolved type is 10001 are sent, at their
     * recorded position plus the time elapsed since the entry. For example, currentTime 8000,
     * entry time 3000 and previewTime 5000 give 10000. Speed is then reapplied, and after that the
     * collected volume actions of mediaType 1 are sent again.
     */
    fun startPowerPointMedia(previewTime: Int) {
        AppMethodBeat.i(34381)
        val volumeActionList = ArrayList<PowerPointMediaAction>()
        val map = findPowerPointMediaAction(previewTime, volumeActionList)
        for (action in map.values) {
            if (action == null || action.type != 10001) {
                continue
            }
            // The subtraction runs on Long because action.time is Long; the result is narrowed
            // back to Int.
            val elapsed = (previewTime - action.time).toInt()
            val jsCode = PowerPointJsInterface.obtainPowerPointMediaActionJsCode(action.mediaType, 10001,
                    elapsed + action.currentTime, action.index, action.param)
            actionExecutor.onDispatchPowerPointAction(jsCode)
            setPPTMediaSpeed(audioPlayerStatusProvider!!.playerSpeed, action)
        }

        // 重新下发音量动作
        for (action in volumeActionList.asReversed()) {
            // Volume actions are sent again after the media entries, oldest first.
            actionExecutor.onDispatchPowerPointAction(PowerPointJsInterface.obtainPowerPointMediaActionJsCode(action))
        }

        AppMethodBeat.o(34381)
    }

    /**
     * Sends type 10002 at the computed position for each entry whose resolved type is 10001.
     * Entries already resolved to 10002 or 10003 are not resent.
     */
    fun pausePowerPointMedia(previewTime: Int) {
        AppMethodBeat.i(34383)
        val map = findPowerPointMediaAction(previewTime)
        for (action in map.values) {
            if (action == null || action.type != 10001) {
                continue
            }
            val elapsed = (previewTime - action.time).toInt()
            val jsCode = PowerPointJsInterface.obtainPowerPointMediaActionJsCode(action.mediaType, 10002,
                    action.currentTime + elapsed, action.index, action.param)
            actionExecutor.onDispatchPowerPointAction(jsCode)
        }
        AppMethodBeat.o(34383)
    }

    /**
     * Moves each current media entry to its position by sending three commands in a row, 10001,
     * 10003 and 10002, all at the same position. The runnable runs at once when there is no entry.
     * Otherwise, for each entry, a callback is registered with a 5000 timeout that posts the
     * runnable through the executor.
     */
    fun seekPowerPointMedia(previewTime: Int, runnable: Runnable) {
        AppMethodBeat.i(34387)
        val map = findPowerPointMediaAction(previewTime)
        if (map.size == 0) {
            runnable.run()
            AppMethodBeat.o(34387)
            return
        }
        for (action in map.values) {
            if (action == null) {
                continue
            }
            var elapsed = 0
            // Elapsed time is added only for entries resolved to 10001. For example, a 10002 entry
            // with currentTime 4000 sends all three commands at 4000, whatever previewTime is.
            if (action.type == 10001) {
                elapsed = (previewTime - action.time).toInt()
            }
            val playActionCode = PowerPointJsInterface.obtainPowerPointMediaActionJsCode(action.mediaType, 10001,
                    action.currentTime + elapsed, action.index, action.param)
            val seekActionCode = PowerPointJsInterface.obtainPowerPointMediaActionJsCode(action.mediaType, 10003,
                    action.currentTime + elapsed, action.index, action.param)
            val pauseActionCode = PowerPointJsInterface.obtainPowerPointMediaActionJsCode(action.mediaType, 10002,
                    action.currentTime + elapsed, action.index, action.param)
            actionExecutor.onDispatchPowerPointAction(playActionCode)
            actionExecutor.onDispatchPowerPointAction(seekActionCode)
            actionExecutor.onDispatchPowerPointAction(pauseActionCode)
            powerPointJsInterface.setVideoActionCalBackWithTimeOut(Runnable {
                AppMethodBeat.i(33798)
                actionExecutor.post(runnable)
                AppMethodBeat.o(33798)
            }, 5000)
        }
        AppMethodBeat.o(34387)
    }

    /**
     * Marked drawn before the null check, so an action without a stroke is not retried on later
     * replays.
     */
    private fun switchActionEvent(action: PowerPointStrokeAction) {
        AppMethodBeat.i(34390)
        if (!pptIndexSame(action.pptIndex)) {
            AppMethodBeat.o(34390)
            return
        }
        action.isHasDrew = true
        if (action.stroke == null) {
            AppMethodBeat.o(34390)
            return
        }
        val stroke = action.stroke
        actionExecutor.dispatchGeometryViewAction(stroke)
        AppMethodBeat.o(34390)
    }

    /**
     * Same rule as the PowerPoint stroke handler, without the page check.
     */
    private fun switchActionEvent(action: BaseStrokeAction) {
        AppMethodBeat.i(34394)
        action.isHasDrew = true
        if (action.stroke == null) {
            AppMethodBeat.o(34394)
            return
        }
        val stroke = action.stroke
        actionExecutor.dispatchGeometryViewAction(stroke)
        AppMethodBeat.o(34394)
    }

    /**
     * The note file path comes from the provider for this action. When the provider returns null
     * nothing is loaded, but the action still counts as drawn.
     */
    private fun switchActionEvent(action: PDFStrokesAction) {
        AppMethodBeat.i(34397)
        action.isHasDrew = true
        val strokeActionNotePath = actionProvider.getStrokeActionNotePath(action)
        if (strokeActionNotePath != null) {
            actionExecutor.putNoteData(strokeActionNotePath)
        }
        AppMethodBeat.o(34397)
    }

    private fun switchAction(baseAction: PDFZoomAction) {
        AppMethodBeat.i(34398)
        baseAction.isHasDrew = true
        actionExecutor.actionPdfZoom(baseAction.zoom, baseAction.pointX, baseAction.pointY)
        AppMethodBeat.o(34398)
    }

    private fun switchAction(baseAction: PDFScrollAction) {
        AppMethodBeat.i(34400)
        baseAction.isHasDrew = true
        actionExecutor.actionPdfViewScroll(baseAction.currentOffsetX, baseAction.currentOffsetY)
        AppMethodBeat.o(34400)
    }

    /**
     * Marks the video action drawn and then forwards it to the overload for its concrete type. A
     * subtype not listed here is only marked.
     */
    private fun switchActionEvent(videoAction: BaseVideoAction) {
        AppMethodBeat.i(34403)
        videoAction.isHasDrew = true
        when (videoAction) {
            is VideoInsertAction -> {
                switchActionEvent(videoAction)
            }
            is VideoDeleteAction -> {
                switchActionEvent(videoAction)
            }
            is VideoPauseAction -> {
                switchActionEvent(videoAction)
            }
            is VideoStartAction -> {
                switchActionEvent(videoAction)
            }
            is VideoVolumeAction -> {
                switchActionEvent(videoAction)
            }
        }
        AppMethodBeat.o(34403)
    }

    private fun switchActionEvent(baseAction: PdfPicDelAction) {
        AppMethodBeat.i(34404)
        baseAction.isHasDrew = true
        val picPath = baseAction.picPath
        actionExecutor.removeMainChild(picPath)
        AppMethodBeat.o(34404)
    }

    /**
     * The view name is the text after the last path separator. For example, "/data/pics/a.png"
     * gives "a.png", and a path with no separator gives the whole string, because lastIndexOf
     * returns -1 and adding 1 gives 0.
     */
    private fun switchActionEvent(baseAction: PdfPicInsertAction) {
        AppMethodBeat.i(34409)
        baseAction.isHasDrew = true
        val picPath = baseAction.picPath
        val width = baseAction.picWidth.toInt()
        val height = baseAction.picHeight.toInt()
        val params = FrameLayout.LayoutParams(width, height)
        params.leftMargin = baseAction.picLeft.toInt()
        params.topMargin = baseAction.picTop.toInt()
        val nameStart = picPath.lastIndexOf(File.separator) + 1
        val fileName = picPath.substring(nameStart)
        val localBitmap = ImageUtils.getLocalBitmap(picPath)
        actionExecutor.addImageViewToMain(params, fileName, picPath, localBitmap)
        AppMethodBeat.o(34409)
    }

    /**
     * Needs videoPath, which updateVideoAction fills from the URL to path map. When it is null,
     * the insert is logged and skipped.
     */
    private fun switchActionEvent(action: VideoInsertAction) {
        AppMethodBeat.i(34411)
        Log.d("MVideoPlayer", "插入事件,时间：" + action.time)
        if (action.videoPath == null) {
            Log.e(TAG, "视频插入事件path为空! url:" + action.videoUrl)
            AppMethodBeat.o(34411)
            return
        }
        val videoPath = action.videoPath
        val filePath = videoPath.replace("file:///mnt/sdcard", "/storage/emulated/0", false)
        val bitmap = getFirstVideoFrame(filePath)
        mVideoPlayerManager.insertVideo(action.videoUrl, action.x, action.y, action.width, action.height, bitmap, action.thumbnailPath)
        AppMethodBeat.o(34411)
    }

    private fun switchActionEvent(action: VideoDeleteAction) {
        AppMethodBeat.i(34413)
        Log.d("MVideoPlayer", "删除事件,时间：" + action.time)
        mVideoPlayerManager.removeVideo(action.videoUrl)
        AppMethodBeat.o(34413)
    }

    private fun switchActionEvent(action: VideoPauseAction) {
        AppMethodBeat.i(34414)
        Log.d("MVideoPlayer", "暂停事件, 进度: " + action.progress + " 时间: " + action.time)
        mVideoPlayerManager.pauseVideo(action.videoUrl, action.progress, action.thumbnailPath)
        AppMethodBeat.o(34414)
    }

    private fun switchActionEvent(action: VideoStartAction) {
        AppMethodBeat.i(34415)
        Log.d("MVideoPlayer", "播放事件, 进度: " + action.progress + " 时间: " + action.time)
        mVideoPlayerManager.startVideo(action.videoUrl, action.progress)
        AppMethodBeat.o(34415)
    }

    private fun switchActionEvent(action: VideoVolumeAction) {
        AppMethodBeat.i(34416)
        Log.d("MVideoPlayer", "音量事件, 音量: " + action.volume + " 时间: " + action.time)
        mVideoPlayerManager.setVolume(action.videoUrl, action.volume)
        AppMethodBeat.o(34416)
    }

    /**
     * Does nothing, not even the pen mark, when the recorded geometry string is null or empty.
     * Otherwise the shape is drawn first and the pen cursor is then moved to the recorded point.
     */
    private fun dispatchGeometryViewAction(pptPenAction: PowerPointPenAction) {
        AppMethodBeat.i(34417)
        val geometricPoints = pptPenAction.geometricPoints
        if (TextUtils.isEmpty(geometricPoints)) {
            AppMethodBeat.o(34417)
            return
        }
        val status = pptPenAction.status
        dispatchGeometryViewAction(geometricPoints, status)
        actionExecutor.drawPenMark(pptPenAction.axisX.toInt(), pptPenAction.axisY.toInt())
        AppMethodBeat.o(34417)
    }

    /**
     * GeometryViewStroke.revertConvert turns the stored string back into a stroke. The executor's
     * event status is switched before the stroke is dispatched, so the stroke is handled under the
     * recorded status.
     */
    private fun dispatchGeometryViewAction(stokes: String, status: Int) {
        AppMethodBeat.i(34418)
        val stroke = GeometryViewStroke.revertConvert(stokes)
        actionExecutor.onActionEventSwitch(status)
        actionExecutor.dispatchGeometryViewAction(stroke)
        AppMethodBeat.o(34418)
    }

    /**
     * 获取视频第一帧，超过半屏尺寸时按比例缩小
    */
    fun getFirstVideoFrame(videoPath: String): Bitmap {
        // A frame wider or taller than half the screen is passed to
        // ImageUtils.zoomBitmapWidthRatio with half the screen size. For example, on a 1080 by
        // 1920 screen a 720 by 480 frame exceeds 540 in width and is scaled. A 500 by 400 frame is
        // returned unchanged.
        AppMethodBeat.i(34419)
        var bitmap = VideoUtils.getThumbnail(videoPath, -1)
        val screenWidth = ScreenUtils.getScreenWidth(actionExecutor.context)
        val screenHeight = ScreenUtils.getScreenHeight(actionExecutor.context)
        if (bitmap.width > screenWidth / 2 || bitmap.height > screenHeight / 2) {
            bitmap = ImageUtils.zoomBitmapWidthRatio(bitmap, screenWidth / 2, screenHeight / 2)
        }
        AppMethodBeat.o(34419)
        return bitmap
    }

    /**
     * Returns, for each media item, the entry that decides its state at previewTime. The map has
     * no volume list.
     */
    fun findPowerPointMediaAction(previewTime: Int): HashMap<String, PowerPointMediaAction> {
        AppMethodBeat.i(34421)
        val map = findPowerPointMediaAction(previewTime, null)
        AppMethodBeat.o(34421)
        return map
    }

    /**
     * Walks backwards from the newest action and skips anything after previewTime. The key is
     * mediaType and index, for example "1_3". The newest 10001 or 10002 wins. A newest 10003 is
     * stored as a fresh copy, so the recorded action is not changed, and the next older 10001 or
     * 10002 then overwrites only the copy's type. For example, play at 1000 followed by a seek at
     * 3000 with currentTime 8000 gives a 10001 entry with time 3000 and currentTime 8000.
     */
    private fun findPowerPointMediaAction(previewTime: Int, volumeActionList: ArrayList<PowerPointMediaAction>?): HashMap<String, PowerPointMediaAction> {
        AppMethodBeat.i(34424)
        // 寻找PPT的PowerPointMediaAction实际动作
        val allActions = actionProvider.allActions
        val map: HashMap<String, PowerPointMediaAction> = HashMap<String, PowerPointMediaAction>()
        var i =allActions.size - 1
        while (i >= 0) {
            val action: BaseAction = allActions[i]
            if (action.time > previewTime) {
                i--
                continue
            }
            if (action !is PowerPointMediaAction) {
                i--
                continue
            }
            val powerPointMediaAction: PowerPointMediaAction = action
            val key: String = powerPointMediaAction.mediaType.toString() + "_" + powerPointMediaAction.index
            val lastMediaAction = map[key]
            when (powerPointMediaAction.type) {
                10001, 10002 -> if (lastMediaAction == null) {
                    map[key] = powerPointMediaAction
                } else if (lastMediaAction.type == 10003) {
                    lastMediaAction.type = powerPointMediaAction.type
                }
                10003 -> if (lastMediaAction == null) {
                    val seekAction = PowerPointMediaAction().apply {
                        setType(powerPointMediaAction.type)
                        setAction(powerPointMediaAction.action)
                        setPptIndex(powerPointMediaAction.pptIndex)
                        setTime(powerPointMediaAction.time)
                        setCurrentTime(powerPointMediaAction.currentTime)
                        setIndex(powerPointMediaAction.index)
                        setMediaType(powerPointMediaAction.mediaType)
                    }
                    map[key] = seekAction
                }
                // Volume actions of mediaType 1 are collected newest first whether or not they
                // already have a map entry. They never enter the map.
                10004 -> if (powerPointMediaAction.mediaType == 1) {
                    volumeActionList?.add(action)
                }
            }
            i--
        }
        AppMethodBeat.o(34424)
        return map
    }

    /**
     * Full replay. No-path pen actions more than 1000 before the target are first marked drawn,
     * and the returned index, if any, is repaired into a down event during the pass.
     */
    fun previewBeforeActions(previewTimePoint: Long) {
        AppMethodBeat.i(34427)
        previewBeforeActions(previewTimePoint, skipNoPathActionsBeforePreview(previewTimePoint))
        AppMethodBeat.o(34427)
    }

    /**
     * Assumes actions sorted by time. The drawn check comes before the time check, so the loop
     * stops at the first undrawn action past the target. The action at noPathRepairActionIndex is
     * replaced by its repaired form; the repaired form is what gets dispatched and what the
     * callback receives.
     */
    private fun previewBeforeActions(previewTimePoint: Long, noPathRepairActionIndex: Int) {
        AppMethodBeat.i(34431)
        val allActions = actionProvider.allActions
        val size = allActions.size
        for (i in 0 until size) {
            var action = allActions[i]
            if (action.isHasDrew) {
                continue
            }
            if (action.time > previewTimePoint) {
                break
            }
            if (i == noPathRepairActionIndex) {
                action = repairNoPathPenAction(action)
            }

            switchActionEvent(action)
            actionExecuteCallBack?.onActionExecute(action)
        }
        AppMethodBeat.o(34431)
    }

    /**
     * 无path的笔迹动作：标记为已绘制，并转换成按下事件
     */
    private fun repairNoPathPenAction(action: BaseAction): BaseAction {
        AppMethodBeat.i(34433)
        var resultAction = action
        if (action is BasePenAction) {
            val basePenAction: BasePenAction = action
            if (basePenAction.isNoPathAction) {
                resultAction.isHasDrew = true
                resultAction = repairDown(basePenAction)
            }
        }
        AppMethodBeat.o(34433)
        return resultAction
    }

    /**
     * PDF pen actions become PDF_PEN_DOWN and the others LBUTTONDOWN. When cloning fails the
     * original is returned unchanged, so the dispatched stroke keeps its recorded event.
     */
    private fun repairDown(action: BasePenAction): BasePenAction {
        AppMethodBeat.i(34434)
        var basePenAction: BasePenAction = action
        try {
            basePenAction = action.clone() as BasePenAction
            if (basePenAction is PDFPenAction) {
                basePenAction.action = MouseAction.PDF_PEN_DOWN
            } else {
                basePenAction.action = MouseAction.LBUTTONDOWN
            }
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
        AppMethodBeat.o(34434)
        return basePenAction
    }

    /**
     * 把预览时间点1秒以前未绘制的无path笔迹动作标记为已绘制
     *
     * @return 第一个需要修复的MOUSEMOVE动作的索引，没有则返回-1
     */
    private fun skipNoPathActionsBeforePreview(previewTimePoint: Long): Int {
        AppMethodBeat.i(34435)
        val allActions = actionProvider.allActions
        val size = allActions.size
        var result = -1

        for (i in 0 until size) {
            val action = allActions[i]
            if (action is BasePenAction && !action.isHasDrew) {
                val pen = action
                if (pen.isNoPathAction) {
                    if (!skipInvalidNoPathAction(pen, previewTimePoint)) {
                        if (pen.action === MouseAction.MOUSEMOVE) {
                            result = i
                        }
                        break
                    }
                    action.isHasDrew = true
                }
            }
        }
        AppMethodBeat.o(34435)
        return result
    }

    /**
     * True when the action is more than 1000 before the target. For example, time 5000 with target
     * 6000 gives false, because 6000 is not less than 6000, while target 6001 gives true.
     */
    private fun skipInvalidNoPathAction(action: BasePenAction, previewTimePoint: Long): Boolean {
        AppMethodBeat.i(34437)
        val skip = action.time + 1000 < previewTimePoint
        AppMethodBeat.o(34437)
        return skip
    }

    /**
     * On a page change it updates the index, tells the web view to change page, clears the board
     * while keeping video windows, resets non-PowerPoint actions and replays up to currentProgress
     * with effects switched off. On the same page only undrawn actions up to currentProgress are
     * applied, with no no-path repair.
     */
    fun renderPowerPointCourseFrame(currentProgress: Int) {
        AppMethodBeat.i(34439)
        val pptIndex = refreshPowerPointIndex(currentProgress.toLong())
        if (!pptIndexSame(pptIndex)) {
            updateCurrentPowerPointIndex(pptIndex)
            performPowerPointAction(pptIndex)
            clearCanvas(false)
            resetExcludePowerPointActions()
            executeWidthNoPowerPointEffect(Runnable {
                AppMethodBeat.i(33736)
                previewBeforeActions(currentProgress.toLong())
                AppMethodBeat.o(33736)
            })
        } else {
            renderCourseFrame(currentProgress)
        }
        AppMethodBeat.o(34439)
    }

    /**
     * True when an undrawn effect or full-screen action for the current page is due at or before
     * the given time. It returns on the first one found.
     */
    fun hasExecutePowerPointAction(time: Long): Boolean {
        AppMethodBeat.i(34443)
        val allActions = actionProvider.allActions
        for (action in allActions) {
            if (action.time > time) {
                break
            }
            if (action.isHasDrew) {
                continue
            }
            if (action is PowerPointEffectAction) {
                if (pptIndexSame(action.pptIndex)) {
                    AppMethodBeat.o(34443)
                    return true
                }
            } else if (action is PowerPointFullScreenAction) {
                if (pptIndexSame(action.pptIndex)) {
                    AppMethodBeat.o(34443)
                    return true
                }
            }
        }
        AppMethodBeat.o(34443)
        return false
    }

    /**
     * Switches effects off, registers a callback that switches them back on when the page reports
     * its animation complete, runs the task synchronously and then asks the page to signal
     * completion. The registration must precede the request so the signal is not missed.
     */
    fun executeWidthNoPowerPointEffect(runnable: Runnable) {
        AppMethodBeat.i(34444)
        updatePowerPointNoEffect(true)
        powerPointJsInterface.registerOnAnimateCompleteCallBack(Runnable {
            AppMethodBeat.i(33490)
            updatePowerPointNoEffect(false)
            AppMethodBeat.o(33490)
        })
        runnable.run()
        //通知PPT触发动画完成
        actionExecutor.onDispatchPowerPointAction(PowerPointJsInterface.requestCallPowerPointAnimateComplete())
        AppMethodBeat.o(34444)
    }

    /**
     * Passing -1 matches no list index, so no no-path action is repaired.
     */
    fun renderCourseFrame(currentProgress: Int) {
        AppMethodBeat.i(34445)
        previewBeforeActions(currentProgress.toLong(), -1)
        AppMethodBeat.o(34445)
    }

    /**
     * Only the blackboard is cleared unless clearVideo is true, in which case every video window
     * is removed as well.
     */
    fun clearCanvas(clearVideo: Boolean) {
        AppMethodBeat.i(34446)
        actionExecutor.clearBlackBoard()
        if (clearVideo) {
            //清空全部视频
            clearAllVideoWindow()
        }
        AppMethodBeat.o(34446)
    }

    private fun clearAllVideoWindow() {
        AppMethodBeat.i(34448)
        mVideoPlayerManager.removeAll()
        AppMethodBeat.o(34448)
    }

    private fun performPowerPointAction(pptIndex: Int) {
        AppMethodBeat.i(34450)
        actionExecutor.onDispatchPowerPointAction(PowerPointJsInterface.obtainPowerPointPageChangeJsCode(pptIndex))
        AppMethodBeat.o(34450)
    }

    private fun refreshPowerPointIndex(previewTimePoint: Long): Int {
        AppMethodBeat.i(34451)
        val allActions = actionProvider.allActions
        val maxPPtIndexInTime = getMaxPPtIndexInTime(allActions, previewTimePoint.toInt())
        AppMethodBeat.o(34451)
        return maxPPtIndexInTime
    }

    /**
     * Returns the page index of the last PowerPoint action at or before the time, or 0 when there
     * is none. It is not a maximum: pages 3, 5, 2 in order give 2.
     */
    private fun getMaxPPtIndexInTime(actions: List<BaseAction>, time: Int): Int {
        AppMethodBeat.i(34452)
        var lastPPTIndex = 0
        for (action in actions) {
            if (action.time > time)
                break
            if (action is PowerPointAction) {
                lastPPTIndex = action.pptIndex
            }
        }
        AppMethodBeat.o(34452)
        return lastPPTIndex
    }

    /**
     * Bulk render after a page load. The page-change JavaScript for the current page is sent once,
     * just before the first unapplied action whose page matches (non-PowerPoint actions count as
     * page 0), or after the loop if none matched. Media actions are only marked drawn here,
     * without being sent.
     */
    fun onRenderPowerPointCourse(previewTimePoint: Long) {
        AppMethodBeat.i(34456)
        val noPathRepairActionIndex = skipNoPathActionsBeforePreview(previewTimePoint)
        val allActions = actionProvider.allActions
        val size = allActions.size
        var checkPPTIndex = true
        for (i in 0 until size) {
            var action = allActions[i]
            if (action.time > previewTimePoint) {
                break
            }
            if (action.isHasDrew) {
                continue
            }
            if (i == noPathRepairActionIndex) {
                action = repairNoPathPenAction(action)
            }
            val isPPTAction = action is PowerPointAction
            val actionPptIndex = if (isPPTAction) (action as PowerPointAction).pptIndex else 0
            if (checkPPTIndex && pptIndexSame(actionPptIndex)) {
                performPowerPointAction(currentPPtIndex)
                checkPPTIndex = false
            }
            if (action is PowerPointMediaAction) {
                action.isHasDrew = true
            } else {
                switchActionEvent(action)
            }
        }
        if (checkPPTIndex) {
            performPowerPointAction(currentPPtIndex)
        }
        AppMethodBeat.o(34456)
    }

    /**
     * Clears the current playing video and then restores, in this order, which videos exist, the
     * last start or pause of each and the volumes. The order matters because start and pause act
     * on windows created by the insert pass.
     */
    fun videoActionBeforePreview(previewTimePoint: Long) {
        AppMethodBeat.i(34458)
        mVideoPlayerManager.setCurrentPlayVideo(null, 0)
        val allActions = actionProvider.allActions
        videoInsertDeleteActionBeforePreview(allActions, previewTimePoint)
        videoStartPauseActionBeforePreview(allActions, previewTimePoint)
        setVideoVolumeBeforePreview(allActions, previewTimePoint)
        AppMethodBeat.o(34458)
    }

    /**
     * 视频插入和删除事件，每个视频只执行最近的一次
     */
    private fun videoInsertDeleteActionBeforePreview(allRecordActionList: List<BaseAction>?, previewTimePoint: Long) {
        AppMethodBeat.i(34461)
        if (allRecordActionList == null || allRecordActionList.isEmpty()) {
            AppMethodBeat.o(34461)
            return
        }
        val pos: Int = findCurrentIndex(allRecordActionList, previewTimePoint)

        val addedVideos: HashSet<String> = HashSet<String>()
        for (i in pos downTo 0) {
            val action = allRecordActionList[i]
            if (action is VideoInsertAction) {
                action.isHasDrew = true
                val videoInsertAction = action
                if (!addedVideos.contains(videoInsertAction.videoUrl)) {
                    addedVideos.add(videoInsertAction.videoUrl)
                    switchActionEvent(videoInsertAction)
                }
            } else if (action is VideoDeleteAction) {
                action.isHasDrew = true
                val videoDeleteAction = action
                if (!addedVideos.contains(videoDeleteAction.videoUrl)) {
                    addedVideos.add(videoDeleteAction.videoUrl)
                    switchActionEvent(videoDeleteAction)
                }
            }
        }
        AppMethodBeat.o(34461)
    }

    /**
     * 视频开始和暂停事件，每个视频只执行最近的一次
     */
    private fun videoStartPauseActionBeforePreview(allRecordActionList: List<BaseAction>?, previewTimePoint: Long) {
        AppMethodBeat.i(34466)
        if (allRecordActionList == null || allRecordActionList.isEmpty()) {
            AppMethodBeat.o(34466)
            return
        }
        val pos: Int = findCurrentIndex(allRecordActionList, previewTimePoint)

        val addedVideos: HashSet<String> = HashSet<String>()
        for (i in pos downTo 0) {
            val action = allRecordActionList[i]
            if (action is PowerPointAction && !pptIndexSame(action.pptIndex)) {
                continue
            }
            if (action is VideoStartAction) {
                action.isHasDrew = true
                val videoStartAction = action
                if (!addedVideos.contains(videoStartAction.videoUrl)) {
                    addedVideos.add(videoStartAction.videoUrl)

                    // Resume position equals the recorded progress plus the time since the start.
                    // For example, a start at 1000 with progress 2000 and the preview at 4000
                    // gives 5000.
                    val startTime = (previewTimePoint - action.time + videoStartAction.progress).toInt()
                    mVideoPlayerManager.setCurrentPlayVideo(videoStartAction.videoUrl, startTime)
                    Log.d("MVideoPlayer", "拖动，开始事件, 进度: " + startTime + " 时间: " + action.time)
                }
            } else if (action is VideoPauseAction) {
                action.isHasDrew = true
                val videoPauseAction = action
                if (!addedVideos.contains(videoPauseAction.videoUrl)) {
                    addedVideos.add(videoPauseAction.videoUrl)
                    mVideoPlayerManager.pauseVideo(videoPauseAction.videoUrl, videoPauseAction.progress, videoPauseAction.thumbnailPath)
                    Log.d("MVideoPlayer", "拖动，暂停事件, 进度: " + videoPauseAction.progress + " 时间: " + action.time)
                }
            } else if (action is VideoDeleteAction) {
                val videoDeleteAction = action
                addedVideos.add(videoDeleteAction.videoUrl)
            }
        }
        AppMethodBeat.o(34466)
    }

    /**
     * 设置视频音量
     */
    private fun setVideoVolumeBeforePreview(allRecordActionList: List<BaseAction>?, previewTimePoint: Long) {
        AppMethodBeat.i(34468)
        if (allRecordActionList == null || allRecordActionList.isEmpty()) {
            AppMethodBeat.o(34468)
            return
        }
        val pos = findCurrentIndex(allRecordActionList, previewTimePoint)
        for (i in 0..pos) {
            val action = allRecordActionList[i]
            if (action is VideoVolumeAction) {
                mVideoPlayerManager.setVolume(action.videoUrl, action.volume)
            }
        }
        AppMethodBeat.o(34468)
    }

    /**
     * Returns the last index whose time is at or before previewTimePoint. It returns -1 when none
     * does.
     */
    private fun findCurrentIndex(allRecordActionList: List<BaseAction>, previewTimePoint: Long): Int {
        AppMethodBeat.i(34469)
        var pos = -1
        for (i in allRecordActionList.indices) {
            if (allRecordActionList[i].time > previewTimePoint) {
                break
            }
            pos = i
        }
        AppMethodBeat.o(34469)
        return pos
    }

    fun updateVideoAction() {
        AppMethodBeat.i(34475)
        //重新映射
        val newUrlPathMap = HashMap<String, String>()
        for ((key, value) in videoUrlPathMap) {
            val modifiedPath =
                    if (value.startsWith("/sdcard/")) {
                        value.replace("/sdcard", "file:///mnt/sdcard", false)
                    } else {
                        value.replace("/storage/emulated/0", "file:///mnt/sdcard", false)
                    }
            newUrlPathMap[key] = modifiedPath
        }
        for (action in actionProvider.allActions) {
            if (action !is BaseVideoAction) {
                continue
            }
            val builder = UrlUtils.Builder(action.videoUrl)
            val path = newUrlPathMap[builder.build().rawUrl]
            mVideoPlayerManager.addUrlLocalPathMap(action.videoUrl, path)
            action.videoPath = path
        }
        AppMethodBeat.o(34475)
    }

    /**
     * Sets the page from the preview time and then renders with effects off. When the web view
     * shows a different URL, the render is deferred to a page-finished callback registered before
     * loading, and forced full screen is applied first. Otherwise the animation state is reset and
     * the render runs at once. The runnable runs after rendering completes.
     */
    fun renderPowerPointCourse(runnable: Runnable,
                                previewTimePoint: Long) {
        AppMethodBeat.i(34481)
        updateCurrentPowerPointIndex(refreshPowerPointIndex(previewTimePoint))
        val renderTask = Runnable {
            AppMethodBeat.i(33677)
            updatePowerPointNoEffect(true)
            renderCanvas(getPowerPointCourseRenderCall(runnable, previewTimePoint))
            AppMethodBeat.o(33677)
        }
        val pptIndexFile = actionProvider.pptIndexFile

        val url = powerPointJsInterface.initIndexFileUrl(pptIndexFile)
        if (url != actionExecutor.getCurrentPowerPointWebViewUrl()) {
            // PPT页面未加载或地址变化，加载完成后再渲染
            powerPointJsInterface.registerOnPageFinishedCallBack(Runnable {
                AppMethodBeat.i(33648)
                performFullScreen()
                renderTask.run()
                AppMethodBeat.o(33648)
            })
            actionExecutor.loadPowerPoint(url)
        } else { // PPT已加载，重置动画后直接渲染
            actionExecutor.onDispatchPowerPointAction(PowerPointJsInterface.obtainResetPowerPointAnimate())
            renderTask.run()
        }
        AppMethodBeat.o(34481)
    }

    /**
     * Render applies onRenderPowerPointCourse for the preview time. Completion switches effects
     * back on and then runs the caller's runnable.
     */
    private fun getPowerPointCourseRenderCall(runnable: Runnable,
                                              previewTimePoint: Long): RenderCall {
        AppMethodBeat.i(34484)
        val call: RenderCall = object : RenderCall {
            override fun onRender() {
                onRenderPowerPointCourse(previewTimePoint)
            }

            override fun onRenderComplete() {
                updatePowerPointNoEffect(false)
                runnable.run()
            }
        }
        AppMethodBeat.o(34484)
        return call
    }

    /**
     * Keeps the local flag and the web view in step; both change together on every call.
     */
    fun updatePowerPointNoEffect(noEffect: Boolean) {
        AppMethodBeat.i(34487)
        isExecutingPowerPointAnima = noEffect
        actionExecutor.onDispatchPowerPointAction(PowerPointJsInterface.obtainPowerPointEffectJsCode(noEffect))
        AppMethodBeat.o(34487)
    }

    /**
     * Runs both steps synchronously on the calling thread.
     */
    private fun renderCanvas(renderCall: RenderCall) {
        AppMethodBeat.i(34490)
        renderCall.onRender()
        renderCall.onRenderComplete()
        AppMethodBeat.o(34490)
    }

    /**
     * Builds a synthetic full-screen action with the flag cleared and sends it when
     * pptAllWaysFullScreen is set. It is never added to the action list.
     */
    private fun performFullScreen() {
        AppMethodBeat.i(34492)
        if (pptAllWaysFullScreen) {
            val action = PowerPointFullScreenAction()
            action.isFullScreen = false
            switchActionEvent(action)
        }
        AppMethodBeat.o(34492)
    }

    /**
     * Requires cwpBgPictures to be non-null and each pair non-null, since both are read with !!.
     * Pictures with a null bitmap are skipped. The IntArray gives the left and top margins, and
     * the view keeps the bitmap's own size.
     */
    fun layoutBgPictures() {
        AppMethodBeat.i(34496)
        val cwpBgPictures = actionProvider.cwpBgPictures
        for (i in cwpBgPictures!!.indices) {
            val pair = cwpBgPictures[i]
            val bitmap = pair!!.first
            if (bitmap != null) {
                val offsets = pair.second as IntArray
                val params = FrameLayout.LayoutParams(bitmap.width, bitmap.height)
                params.setMargins(offsets[0], offsets[1], 0, 0)
                actionExecutor.layoutBgPictureView(params, bitmap)
                renderBlackBoardBg(i, bitmap)
            }
        }
        AppMethodBeat.o(34496)
    }

    /**
     * Only the first picture, at index 0, sets the board colour, taken from its top-left pixel.
     */
    private fun renderBlackBoardBg(i: Int, bitmap: Bitmap?) {
        AppMethodBeat.i(34497)
        if (i == 0 && bitmap != null) {
            val pixel = bitmap.getPixel(0, 0)
            actionExecutor.setBlackBoardColor(pixel)
        }
        AppMethodBeat.o(34497)
    }

    companion object {

        private val TAG = "ActionDispatcher"
    }
}
