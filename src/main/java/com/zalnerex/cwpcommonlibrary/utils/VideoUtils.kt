/*
 * Pulls frames and size metadata from local video files through one shared MediaMetadataRetriever,
 * so every method reads whatever source was set last. Both thumbnail methods set the source, clamp
 * the requested time to the clip duration and grab a frame. getWidth and getHeight read from the
 * source set by the most recent thumbnail call.
 */
package com.zalnerex.cwpcommonlibrary.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log

import com.tencent.matrix.trace.core.AppMethodBeat

/***
 * @describe  视频缩略图生成
 */


object VideoUtils {
    private val mediaMetadataRetriever = MediaMetadataRetriever()

    /**
     * 截取缩略图
     *
     * @param videoPath 视频路径
     * @param timeMs   ms
     * @return 截取到的帧
     */
    fun getThumbnail(videoPath: String?, timeMs: Int): Bitmap {
        var timeMs = timeMs
        var videoPath = videoPath
        AppMethodBeat.i(64613)
        // Rewrites the sdcard file URI prefix to the /storage/emulated/0 path before
        // setDataSource; other paths pass through unchanged.
        videoPath = videoPath?.replace("file:///mnt/sdcard", "/storage/emulated/0")
        // The requested time is then clamped to 100 ms before the reported duration: a 5000 ms
        // clip with timeMs 8000 is read at 4900 ms, that is 4,900,000 µs.
        mediaMetadataRetriever.setDataSource(videoPath)
        //取得视频的时间，以毫秒为单位
        timeMs = timeMs.coerceAtMost(Integer.parseInt(
                mediaMetadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION)) - 100)
        // Timing starts after the metadata read, so the logged cost covers only frame extraction.
        val start = System.currentTimeMillis()

        // A negative time, as in a clip shorter than 100 ms, skips the clamped seek. Otherwise
        // OPTION_CLOSEST returns the exact frame even when it is not a key frame.
        val bitmap: Bitmap = if (timeMs < 0)
            mediaMetadataRetriever.getFrameAtTime(3)!!
        else
            mediaMetadataRetriever.getFrameAtTime(timeMs * 1000.toLong(),
                    MediaMetadataRetriever.OPTION_CLOSEST)!!
        Log.d("VideoUtils",
                "截取缩略图，videoPath:" + videoPath + " timeMs:" + timeMs + " 耗时:" + (System.currentTimeMillis() - start))
        AppMethodBeat.o(64613)
        return bitmap
    }

    /**
     * 截取缩略图(关键帧)
     *
     */
    fun getThumbnailQuick(videoPath: String, timeMs: Int): Bitmap {
        var timeMs = timeMs
        AppMethodBeat.i(64623)
        var videoPath = videoPath
        videoPath = videoPath.replace("file:///mnt/sdcard", "/storage/emulated/0")
        mediaMetadataRetriever.setDataSource(videoPath)
        //取得视频的时间，以毫秒为单位
        timeMs = timeMs.coerceAtMost(Integer.parseInt(
                mediaMetadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION)) - 100)
        val start = System.currentTimeMillis()
        // The one-argument getFrameAtTime uses OPTION_CLOSEST_SYNC and returns the nearest sync
        // frame without decoding forward to the exact time.
        val bitmap: Bitmap =
                if (timeMs < 0) mediaMetadataRetriever.frameAtTime!!
                else
                    mediaMetadataRetriever.getFrameAtTime(timeMs * 1000.toLong())!!

        Log.d("VideoUtils",
                "截取缩略图(关键帧)，videoPath:" + videoPath + " timeMs:" + timeMs + " 耗时:" + (System.currentTimeMillis() - start))
        AppMethodBeat.o(64623)
        return bitmap
    }

    fun getWidth(videoPath:String?):Int{
        AppMethodBeat.i(64627)
        try {
            val width
                    = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            // A missing key makes parseInt throw, and the catch returns 0 after closing the trace
            // marker.
            val widthValue = Integer.parseInt(width)
            AppMethodBeat.o(64627)
            return widthValue
        }catch (ex:Exception){
            ex.printStackTrace()
            AppMethodBeat.o(64627)
            return 0
        }
    }

    fun getHeight(videoPath:String?):Int{
        AppMethodBeat.i(64629)
        try {
            val height
                    = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            // Same as getWidth: reads the height from the current source and returns 0 on any
            // failure.
            val heightValue = Integer.parseInt(height)
            AppMethodBeat.o(64629)
            return heightValue
        }catch (ex:Exception){
            ex.printStackTrace()
            AppMethodBeat.o(64629)
            return  0
        }
    }
}
