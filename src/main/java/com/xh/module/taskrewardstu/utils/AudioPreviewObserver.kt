/*
 * Resets a barrier result's play status to the NORMAL ordinal when audio preview playback finishes
 * or fails. It also rewinds the helper's play animation to its first frame and stops it. A failure
 * also shows a toast.
 */
package com.xh.module.taskrewardstu.utils

import android.util.Log

import com.xh.module.taskrewardpar.modules.matter.bean.BarrierResult
import com.xh.module.taskrewardpar.utils.MediaPlayerManager
import com.xh.response.libcommon.helper.ToastHelper

class AudioPreviewObserver(
    val barrierResult: BarrierResult,
    val helper: AudioPlayerAnimHelper
) : MediaPlayerManager.PreviewObserver {

    override fun onPreviewComplete(playAudioPath: String?) {
        Log.d("startPlayAudio", "onPreviewComplete: ")
        barrierResult.playStatus = AudioPlayerAnimHelper.PlayStatus.NORMAL.ordinal
        // Selecting frame 0 before stopping leaves the icon on its first frame rather than
        // wherever the animation paused.
        helper.audioPlayAnim?.selectDrawable(0)
        helper.audioPlayAnim?.stop()
    }

    override fun onStopByError(playAudioPath: String?) {
        Log.d("startPlayAudio", "onStopByError: ")
        ToastHelper.showToast("播放失败")
        barrierResult.playStatus = AudioPlayerAnimHelper.PlayStatus.NORMAL.ordinal
        helper.audioPlayAnim?.selectDrawable(0)
        helper.audioPlayAnim?.stop()
    }
}
