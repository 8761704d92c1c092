/*
 * Maps each IActionExecutor call onto the single PlayerView given at construction, so replayed
 * actions reach the view only through this interface. Each override passes its arguments unchanged
 * and returns the view's result as is. The view reference is the only state kept here. Some calls
 * reach differently named view members: the blackboard color becomes the view's background color,
 * the canvas matrix goes to actionMatrix, and resources and context come from the view's own
 * properties.
 */
package com.xh.player.presenter

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.RectF
import android.widget.FrameLayout

import com.xh.player.action.base.BasePenAction

class ActionExecutorImpl(private val playerView: PlayerView) : IActionExecutor {

    override fun actionScrollView(scrollX: Int, scrollY: Int) {
        playerView.actionScrollView(scrollX, scrollY)
    }

    override fun drawPenMark(axisX: Int, axisY: Int) {
        playerView.drawPenMark(axisX, axisY)
    }

    override fun drawAction(pptPenAction: BasePenAction) {
        playerView.drawAction(pptPenAction)
    }

    override fun addImageViewToMain(
        imageLayoutParams: FrameLayout.LayoutParams,
        relativePath: String,
        insertPath: String,
        localBitmap: Bitmap
    ) {
        playerView.addImageViewToMain(imageLayoutParams, relativePath, insertPath, localBitmap)
    }

    override fun removeMainChild(deletePath: String) {
        playerView.removeMainChild(deletePath)
    }

    override fun addVideoViewToMain(
        videoLayoutParams: FrameLayout.LayoutParams,
        bitmap: Bitmap
    ) {
        playerView.addVideoViewToMain(videoLayoutParams, bitmap)
    }

    /**
     * Returns the view's own resources rather than ones from a separate context, so lookups follow
     * that view.
     */
    override fun getResources(): Resources {
        return playerView.resources
    }

    override fun onActionEventSwitch(status: Int) {
        playerView.onActionEventSwitch(status)
    }

    override fun dispatchGeometryViewAction(stokes: String) {
        playerView.dispatchGeometryViewAction(stokes)
    }

    override fun actionCanvasZoom(zoom: Float, pointX: Float, pointY: Float) {
        playerView.actionCanvasZoom(zoom, pointX, pointY)
    }

    override fun dispatchAreaAction(
        rectF: RectF,
        actionType: Int,
        offsetX: Float,
        offsetY: Float
    ) {
        playerView.dispatchAreaAction(rectF, actionType, offsetX, offsetY)
    }

    override fun handWritingViewRecovery() {
        playerView.handWritingViewRecovery()
    }

    override fun handWritingViewRevoke() {
        playerView.handWritingViewRevoke()
    }

    override fun clearHandWritingView() {
        playerView.clearHandWritingView()
    }

    override fun onDispatchPowerPointAction(jsCode: String) {
        playerView.onDispatchPowerPointAction(jsCode)
    }

    override fun actionPdfZoom(zoom: Float, pointX: Float, pointY: Float) {
        playerView.actionPdfZoom(zoom, pointX, pointY)
    }

    override fun putNoteData(noteDir: String) {
        playerView.putNoteData(noteDir)
    }

    override fun actionPdfViewScroll(currentOffsetX: Float, currentOffsetY: Float) {
        playerView.actionPdfViewScroll(currentOffsetX, currentOffsetY)
    }

    /**
     * The context comes from the view, so it lives as long as the view does.
     */
    override fun getContext(): Context {
        return playerView.context
    }

    /**
     * Does not run the runnable itself; when and where it runs is left to the view's post. The
     * render callback relies on this to queue its PPT reset steps.
     */
    override fun post(runnable: Runnable) {
        playerView.post(runnable)
    }

    override fun clearBlackBoard() {
        playerView.clearBlackBoard()
    }

    override fun loadPowerPoint(powerPointUrl: String) {
        playerView.loadPowerPoint(powerPointUrl)
    }

    /**
     * A null from the view is passed straight back; callers must handle there being no current
     * URL.
     */
    override fun getCurrentPowerPointWebViewUrl(): String? {
        return playerView.getCurrentPowerPointWebViewUrl()
    }

    override fun layoutBgPictureView(layoutParams: FrameLayout.LayoutParams, bitmap: Bitmap) {
        playerView.layoutBgPictureView(layoutParams, bitmap)
    }

    /**
     * The blackboard color is applied as the background color of the whole view, through no
     * blackboard-specific member.
     */
    override fun setBlackBoardColor(color: Int) {
        playerView.setBackgroundColor(color)
    }

    /**
     * The scale comes first and then x and y, in the same order actionMatrix takes them.
     */
    override fun onActionCanvasMatrix(scale: Float, x: Float, y: Float) {
        playerView.actionMatrix(scale, x, y)
    }

    override fun switchDraftLayer(layerAction: Int) {
        playerView.switchDraftLayer(layerAction)
    }
}
