/*
 * Background service that reads an action, a method and a message id from each intent and passes
 * them to a lazily created UpLoadReportViewModel, which zips, uploads and reports.
 */
package com.zalnerex.response.report

import android.app.IntentService
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 上传日志的服务
 */
class UploadReportService : IntentService("UpLoadReport") {
    companion object {
        val ACTION = "ACTION"
        val METHOD = "METHOD"
        val MESSAGE_ID = "MESSAGE_ID"

    }

    /**
     * Built directly by NewInstanceFactory on the first intent and reused for later ones.
     */
    val uploadViewModel: UpLoadReportViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(UpLoadReportViewModel::class.java)
    }

    /**
     * 生命周期方法
     */
    override fun onCreate() {
        AppMethodBeat.i(5443);
        super.onCreate()
        AppMethodBeat.o(5443);
    }

    override fun onHandleIntent(intent: Intent?) {
        AppMethodBeat.i(5445);
        if (intent != null) {
            var action = intent.getStringExtra(ACTION) ?: ""
            var method = intent.getStringExtra(METHOD) ?: ""
            // A missing id becomes 0 and missing strings become empty.
            var messageId: Long = intent.getLongExtra(MESSAGE_ID, 0)

            uploadViewModel.uploadReportFile(action, method, messageId)
        }
        AppMethodBeat.o(5445);
    }

}
