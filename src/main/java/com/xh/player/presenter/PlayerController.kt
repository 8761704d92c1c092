/*
 * Acts as the player's front for callers, passing playback, listener and display settings to the
 * PlayerView and checking input in only a few places. initCourse checks that the course folder
 * exists and logs its entries before the view is initialised; a missing folder ends the call with
 * just a log. Speed is clamped to 1–2 and volume to 1–10 before they reach the view, and all other
 * values pass through unchanged. The overloads without arguments use defaults: a null resource
 * path for initCourse and progress 0 for startPlayer.
 */
package com.xh.player.presenter

import android.util.Log

import com.xh.player.audio.PlayerManagerFactory
import com.xh.player.base.IPlayStatusChangeListener
import com.xh.player.base.IPlayerOnRenderingListener
import com.xh.player.base.IPlayerPrepareListener
import com.xh.player.base.IPlayerProgressChangeListener

import java.io.File

class PlayerController(private val playerView: PlayerView) : IPlayerController {

    override fun initCourse(coursePath: String) {
        initCourse(coursePath, null)
    }

    override fun initCourse(coursePath: String, resourcePath: String?) {
        val mainFolder = File(coursePath)
        Log.e(TAG, "coursePath:" + coursePath + " resourcePath:" + resourcePath)
        // A missing folder returns early, so the view's initCourse is never called for that path.
        if (!mainFolder.exists()) {
            Log.e(TAG, "课件目录不存在!")
            return
        }
        // The listing is only used for logging; File.list returns null when the path is not a
        // directory or cannot be read, and then nothing is logged.
        val courseFolders = mainFolder.list()
        if (courseFolders != null) {
            val result = StringBuilder()
            // Each entry is followed by a comma, so folders "a" and "b" log as "a,b,".
            for (folder in courseFolders) {
                result.append(folder)
                result.append(",")
            }
            Log.e(TAG, "courseFolders:" + result)
        }
        // The view is reached whether or not the listing succeeded.
        playerView.initCourse(coursePath, resourcePath)
    }

    override fun startPlayer() {
        // Starts from progress 0; continuing from where playback paused goes through resumePlayer
        // instead.
        startPlayer(0)
    }

    override fun startPlayer(progress: Int) {
        playerView.startPlayer(progress)
    }

    override fun pausePlayer() {
        playerView.pausePlayer()
    }

    override fun pausePlayer(progress: Int) {
        playerView.pausePlayer(progress)
    }

    override fun resumePlayer() {
        playerView.resumePlayer()
    }

    override fun setScrollEnable(scrollEnable: Boolean) {
        playerView.setScrollEnable(scrollEnable)
    }

    override fun setSpeed(speed: Float) {
        // Clamps without logging: 0.5 becomes 1.0, 3.0 becomes 2.0, 1.5 is kept. NaN fails both
        // comparisons and reaches the view unchanged.
        var tempSpeed = speed
        if (tempSpeed < MIN_PLAY_SPEED) {
            tempSpeed = MIN_PLAY_SPEED
        }
        if (tempSpeed > MAX_PLAY_SPEED) {
            tempSpeed = MAX_PLAY_SPEED
        }
        playerView.setPlayerSpeed(tempSpeed)
    }

    override fun getDuration(): Int {
        return playerView.getDuration()
    }

    override fun getCurrentStatus(): Int {
        return playerView.getCurrentStatus()
    }

    override fun setPlayerPrepareCallBack(callBack: IPlayerPrepareListener) {
        playerView.setPlayerPrepareCallBack(callBack)
    }

    override fun setPlayerProgressChangeCallBack(changeCallBack: IPlayerProgressChangeListener) {
        playerView.setPlayerProgressChangeCallBack(changeCallBack)
    }

    override fun isInRendering(): Boolean {
        // The interface's isInRendering maps onto the view member spelled isInRending.
        return playerView.isInRending()
    }

    override fun setPlayerOnRenderingListener(playerOnRenderingListener: IPlayerOnRenderingListener?) {
        playerView.setPlayerOnRenderingListener(playerOnRenderingListener)
    }

    override fun setPlayStatusChangeListener(playStatusChangeListener: IPlayStatusChangeListener) {
        playerView.setPlayStatusChangeListener(playStatusChangeListener)
    }

    override fun setPptAllWaysFullScreen(allWaysFullScreen: Boolean) {
        playerView.setPptAllWaysFullScreen(allWaysFullScreen)
    }

    override fun getCourseWidthHeight(): IntArray {
        return playerView.getCourseWidthHeight()
    }

    override fun setVolume(volume: Float) {
        playerView.setVolume(limitVolume(volume))
    }

    /**
     * Clamps to MIN_MULTIPLIER..MAX_MULTIPLIER and logs when it does: 0.2 becomes 1.0 and 12
     * becomes 10, while 5 is kept without a log. NaN passes through unchanged.
     */
    private fun limitVolume(volume: Float): Float {
        var tempVolume = volume
        if (tempVolume < MIN_MULTIPLIER) {
            Log.e(TAG, "设置音量越界:" + tempVolume)
            tempVolume = MIN_MULTIPLIER
        } else if (tempVolume > MAX_MULTIPLIER) {
            Log.e(TAG, "设置音量越界:" + tempVolume)
            tempVolume = MAX_MULTIPLIER
        }
        return tempVolume
    }

    override fun setHidePenMark(hidePenMark: Boolean) {
        playerView.setHidePenMark(hidePenMark)
    }

    override fun setPlayerType(type: PlayerManagerFactory.Type) {
        playerView.setPlayerType(type)
    }

    override fun getAudioAmplitudeFile(): String {
        return playerView.getAudioAmplitudeFile()
    }

    override fun setVideoUrlPathMap(videoUrlPathMap: Map<String, String>) {
        playerView.setVideoUrlPathMap(videoUrlPathMap)
    }

    companion object {
        const val TAG = "PlayerController"
        private const val MIN_MULTIPLIER = 1.0f
        private const val MAX_MULTIPLIER = 10.0f
        private const val MIN_PLAY_SPEED = 1.0f
        private const val MAX_PLAY_SPEED = 2.0f
    }
}
