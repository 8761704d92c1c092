/*
 * A bound service that uploads log files from the crash and network-error directories in two ways.
 * Binding sets isRunning and starts one looping background task. Every 30 seconds, while a user is
 * logged in, that task asks LogModel to check and upload both directories. Binding also starts one
 * LogDirListener per directory, and each listener forwards newly written files to uploadToKibana.
 * Unbinding clears the flag, shuts down the executor and stops the listeners; the loop ends only
 * after its current sleep finishes.
 */
package com.zalnerex.response.log

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.statistic.ConstStatistics
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.util.FileUtil
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 描述：
 * 日志文件上传服务
 *
 */
class LogService : Service(), LogDirListener.UploadFace {
    /**
     * 是否在运行
     */
    @Volatile
    private var isRunning = false
    private val model = LogModel()
    private val loopCheckInterval = 30 * 1000L
    /**
     * The executor has one worker, so the polling loop takes the only thread. Any later execute
     * call would queue behind it until isRunning turns false.
     */
    private val loopExecutor =
        ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES, LinkedBlockingQueue(), DefaultFactory("log"))
    private val listeners =
        ArrayList<LogDirListener>().apply {
            val face = this@LogService
            add(
                LogDirListener(
                    ConstStatistics.CRASH_LOG_PATH,
                    face
                )
            )
            add(
                LogDirListener(
                    ConstStatistics.NETWORK_ERROR_LOG_PATH,
                    face
                )
            )
        }

    override fun onBind(intent: Intent?): IBinder? {
        AppMethodBeat.i(10301)
        isRunning = true
        loopExecutor.execute {
            AppMethodBeat.i(10331)
            Log.i(
                TAG_LOG,
                "LogService start : ${Thread.currentThread().id}"
            )
            // onUnbind clears this volatile flag from another thread. The loop checks it only
            // after a full sleep, so stopping can take up to 30 seconds.
            while (isRunning) {
                try {
                    SystemClock.sleep(loopCheckInterval)
                    loopRun()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            Log.i(
                TAG_LOG,
                "LogService stop : ${Thread.currentThread().id}"
            )
            AppMethodBeat.o(10331)
        }
        startWatching()
        AppMethodBeat.o(10301)
        return null
    }

    override fun onUnbind(intent: Intent?): Boolean {
        AppMethodBeat.i(10305)
        isRunning = false
        loopExecutor.shutdown()
        stopWatching()
        val onUnbind = super.onUnbind(intent)
        AppMethodBeat.o(10305)
        return onUnbind
    }

    private fun loopRun() {
        AppMethodBeat.i(10306)
        val userInfo = LoginManagerUtils.getUserInfo()
        // Without user info nothing is uploaded this round, and the loop tries again at the next
        // interval.
        if (userInfo == null) {
            Log.w(TAG_LOG, "未登录，跳过上传日志文件")
            AppMethodBeat.o(10306)
            return
        }
        dealTimingLog()
        AppMethodBeat.o(10306)
    }

    private fun dealTimingLog() {
        AppMethodBeat.i(10310)
        model.checkAndUploadKibanaLog(ConstStatistics.CRASH_LOG_PATH)
        model.checkAndUploadKibanaLog(ConstStatistics.NETWORK_ERROR_LOG_PATH)
        AppMethodBeat.o(10310)
    }

    private fun startWatching() {
        AppMethodBeat.i(10316)
        for (listener in listeners) {
            listener.startWatching()
        }
        AppMethodBeat.o(10316)
    }

    private fun stopWatching() {
        AppMethodBeat.i(10321)
        for (listener in listeners) {
            listener.stopWatching()
        }
        AppMethodBeat.o(10321)
    }

    override fun uploadToKibana(file: File) {
        AppMethodBeat.i(10325)
        //本地写入通知过来
        model.uploadClientLogToKibana(file)
        AppMethodBeat.o(10325)
    }


    companion object {
        const val TAG_LOG = "LOG_SERVICE"
        const val NAME_SPLIT = "#"

        var LOG_DIR_UPLOAD_BY_IO: String = ""
            get() {
                AppMethodBeat.i(10273)
                val r = field
               AppMethodBeat.o(10273)
                return r
            }
            set(value) {
                AppMethodBeat.i(10275)
                field = value
                AppMethodBeat.o(10275)
            }

        init {
            AppMethodBeat.i(10338)
            // Runs once when the class is first loaded and sets the upload directory under the SD
            // card root.
            LOG_DIR_UPLOAD_BY_IO = FileUtil.SDCardRootDirectory.absolutePath + "/zalnerex/log/local/upload/io"
            AppMethodBeat.o(10338)
        }
    }
}
