/*
 * Watches one directory and passes each file that has finished being written to an UploadFace
 * callback, unless ConstStatistics.isFile accepts the file's absolute path. LogService creates one
 * listener for each log directory and starts and stops them together.
 */
package com.zalnerex.response.log

import android.os.FileObserver
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.statistic.ConstStatistics
import java.io.File

class LogDirListener : FileObserver {
    val observerDir: String
    val uploadFace: UploadFace?

    constructor(observerDir: String, uploadFace: UploadFace? = null) : super(observerDir) {
        AppMethodBeat.i(10278)
        this.observerDir = observerDir
        this.uploadFace = uploadFace
        AppMethodBeat.o(10278)
    }

    override fun onEvent(event: Int, path: String?) {
        AppMethodBeat.i(10290)
        // Masking with ALL_EVENTS strips the extra flag bits from the event, so the when matches
        // the bare event type.
        val realEvent = event and FileObserver.ALL_EVENTS
        when (realEvent) {
            FileObserver.CLOSE_WRITE -> {
                if (uploadFace != null) {
                    // path is relative to the watched directory, so it is joined to observerDir
                    // before the existence check.
                    val file = File(observerDir + File.separator + path)
                    if (file.exists() && file.exists()) {
                        val fileAbsolutePath = file.absolutePath
                        if (!ConstStatistics.isFile(fileAbsolutePath)) {
                            uploadFace.uploadToKibana(file)
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(10290)
    }

    interface UploadFace {
        fun uploadToKibana(file: File)
    }
}
