/*
 * Voice messages play through one shared instance from getInstance, which MediaPlayerUtilFactory
 * builds lazily. playVoice always calls reset first. A new request therefore stops the current
 * player, cancels a pending download and tells the old listener -1 before storing the new
 * listener. A local file plays at once; otherwise downloadVoice fetches the server file into the
 * cache directory, and play runs once a path comes back. Each play creates a new MediaPlayer, and
 * reset releases it when playback completes or fails.
 */
package com.zalnerex.response.util

import android.media.MediaPlayer
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.business.chat.entity.FileDownLoadStatus
import com.zalnerex.response.business.session.bean.VoiceMsgBean
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Plays one voice message at a time: a local file as is, otherwise after downloading it.
 */
class MediaPlayerUtil {
    private var mediaPlayer: MediaPlayer? = null
    private var listener: ICallBackPlayerListener? = null
    private val scope = MainScope()
    /** The download of a remote voice, cancelled by reset() so that it never plays over a later one. */
    private var download: Job? = null

    interface ICallBackPlayerListener {
        fun prepareStart()
        fun prepareEnd()
        fun playMedia()

        /** -1 when playing stopped. */
        fun callBackPlay(playStatus: Int)
    }

    fun playVoice(voiceMsgBean: VoiceMsgBean, listener: ICallBackPlayerListener) {
        reset()
        this.listener = listener
        listener.prepareStart()
        val localPath = voiceMsgBean.localpath
        if (!localPath.isNullOrEmpty() && File(localPath).exists()) {
            play(localPath)
            return
        }
        // Without the application instance there is no cache directory, so the method returns
        // after prepareStart and nothing plays.
        val dir = ResponseApplication.sInstance?.cacheDir ?: return
        // The same server path always gives the same file name.
        val file = File(dir, "voice_" + voiceMsgBean.serverpath.hashCode())
        download = scope.launch {
            downloadVoice(voiceMsgBean, object : FileDownLoadStatus.IDataCallback<FileDownLoadStatus> {
                override fun onDataCallback(t: FileDownLoadStatus) {
                    t.downLoadPath?.let { play(it) }
                }
            }, file)
        }
    }

    private fun play(path: String) {
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(path)
            player.setOnCompletionListener { reset() }
            // Synchronous prepare, so prepareEnd and start follow only once the source is ready.
            player.prepare()
            listener?.prepareEnd()
            player.start()
            listener?.playMedia()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed source or prepare releases the player and reports -1 to the listener.
            reset()
        }
    }

    /** Stops what plays, or a voice still downloading, and tells its listener (-1). */
    fun reset() {
        download?.cancel()
        mediaPlayer?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            it.release()
        }
        mediaPlayer = null
        listener?.callBackPlay(-1)
        listener = null
    }

    companion object {
        /**
         * Built on the first getInstance call and kept for the process.
         */
        private val shared by lazy(MediaPlayerUtilFactory)

        @JvmStatic
        fun getInstance(): MediaPlayerUtil = shared
    }
}
