/*
 * Downloads a voice message's server file on the IO dispatcher and suspends until the download
 * finishes. It then reports the local path and the source URL through the callback. The callback
 * is called only when the path is non-empty; an empty result means the caller hears nothing.
 */
package com.zalnerex.response.util

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.chat.entity.FileDownLoadStatus
import com.zalnerex.response.business.session.bean.VoiceMsgBean
import com.zalnerex.response.ext.downloadFile
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.downloadVoice(voiceMsgBean: VoiceMsgBean, callback: FileDownLoadStatus.IDataCallback<FileDownLoadStatus>, file: File) {
    AppMethodBeat.i(7447);
    // The async block returns the downloaded path, an empty string when nothing was saved, and the
    // await below resumes with it.
    val deferred: Deferred<String> = async(Dispatchers.IO) {
        AppMethodBeat.i(7289);
        val result = downloadFile(voiceMsgBean.serverpath, file.absolutePath);
        AppMethodBeat.o(7289);
        result;
    }
    val wholeVoiceFilePath = deferred.await();
    if (wholeVoiceFilePath.isNotEmpty()) {
        val fileDownLoadStatus = FileDownLoadStatus();
        fileDownLoadStatus.downLoadPath = wholeVoiceFilePath;
        fileDownLoadStatus.url = voiceMsgBean.serverpath;
        callback.onDataCallback(fileDownLoadStatus);
    }
    AppMethodBeat.o(7447);
}
