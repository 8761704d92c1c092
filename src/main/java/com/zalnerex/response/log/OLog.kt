/*
 * A logging facade. Each method writes to the Android log at its own level and also hands the same
 * line to OperationLogHelper.startRecordOperationLogService. That line has the form level letter,
 * slash, tag, colon and message, so d("Net", "ok") passes D/Net: ok.
 */
package com.zalnerex.response.log

import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 *  @description:
 *
 *  1:抽象打印与记录的功能
 */
object OLog {

    fun d(tag: String, logMsg: String) {
        AppMethodBeat.i(10283)
        Log.d(tag, logMsg)
        OperationLogHelper.getInstance().startRecordOperationLogService("D/$tag: $logMsg")
        AppMethodBeat.o(10283)
    }

    fun e(tag: String, logMsg: String) {
        AppMethodBeat.i(10288)
        Log.e(tag, logMsg)
        OperationLogHelper.getInstance().startRecordOperationLogService("E/$tag: $logMsg")
        AppMethodBeat.o(10288)
    }

    fun v(tag: String, logMsg: String) {
        AppMethodBeat.i(10293)
        Log.v(tag, logMsg)
        OperationLogHelper.getInstance().startRecordOperationLogService("V/$tag: $logMsg")
        AppMethodBeat.o(10293)
    }

    fun i(tag: String, logMsg: String) {
        AppMethodBeat.i(10299)
        Log.i(tag, logMsg)
        OperationLogHelper.getInstance().startRecordOperationLogService("I/$tag: $logMsg")
        AppMethodBeat.o(10299)
    }

    fun w(tag: String, logMsg: String) {
        AppMethodBeat.i(10303)
        Log.w(tag, logMsg)
        OperationLogHelper.getInstance().startRecordOperationLogService("W/$tag: $logMsg")
        AppMethodBeat.o(10303)
    }

    /**
     * important log
     */
    fun important(tag: String, logMsg: String) {
        AppMethodBeat.i(10307)

        val logTag = "**important$tag"
        Log.w(logTag, logMsg)
        OperationLogHelper.getInstance().startRecordOperationLogService("W/$logTag: $logMsg")
        AppMethodBeat.o(10307)
    }
}
