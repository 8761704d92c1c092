/*
 * Decides whether push delivery is usable by combining two flags: an online flag kept in memory,
 * and a report flag stored in MMKV next to the push id. Each posted event queues a new
 * PushStatusRunnable on the main looper. When that runnable runs, it checks the online flag first
 * and then the stored report flag, saves the result in isPushStatusOkay, and sends the matching
 * Error to every registered listener. Both flags are read only when the runnable runs, so they
 * should be set before the delayed check fires.
 */
package com.zalnerex.response.push

import android.os.Handler
import android.os.Looper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.event.PushStatusEvent
import com.zalnerex.response.http.Error
import com.zalnerex.response.util.MMKVUtil

/**
 * 推送的在线状态和上报状态的 管理类
 */
object PushStatusManager {

    const val TAG: String = "PushStatusManager"

    /**
     * Held only in memory, so it is false after each process start until setPushOnLineStatus is
     * called.
     */
    private var pushOnLineStatus: Boolean = false

    private var PUSH_ID: String = "PUSH_ID"

    private var PUSH_ID_REPORT_STATUS: String = "PUSH_ID_REPORT_STATUS"

    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 异常类型回调
     */
    private var pushStatusErrorCallBackList: MutableList<PushStatusCallBack> = mutableListOf()

    /**
     * 推送的 在线状态和上报状态 检测的延迟时间
     */
    private var pushStatusCheckDelayed: Long = 3 * 1000L

    /**
     * 是否是推送模式
     */
    private var isPushStatusOkay: Boolean = true

    class PushStatusRunnable : Runnable {

        override fun run() {
            AppMethodBeat.i(3694)
            // Being offline takes precedence: if both flags are false, only PUSH_ID_OFFLINE_ERROR
            // is sent.
            if (!pushOnLineStatus) {
                errorCallBack(Error.PUSH_ID_OFFLINE_ERROR)
                isPushStatusOkay = false
                AppMethodBeat.o(3694)
                return
            }
            if (!getPushReportStatus()) {
                errorCallBack(Error.PUSH_ID_UN_REPORT_ERROR)
                isPushStatusOkay = false
                AppMethodBeat.o(3694)
                return
            }
            isPushStatusOkay = true
            // Listeners also receive PUSH_OKAY on success, so every check reports its outcome, not
            // only failures.
            errorCallBack(Error.PUSH_OKAY)
            AppMethodBeat.o(3694)
        }

        private fun errorCallBack(error: Error) {
            AppMethodBeat.i(3700)
            LogUtils.d(TAG, error.value)
            if (pushStatusErrorCallBackList.isNotEmpty()) {
                pushStatusErrorCallBackList.map {
                    it.onPushStatsCallBack(error)
                }
            }
            AppMethodBeat.o(3700)
        }
    }

    interface PushStatusCallBack {
        fun onPushStatsCallBack(error: Error)
    }

    fun registerPushStatusListener(callBack: PushStatusCallBack) {
        AppMethodBeat.i(3664)
        // Duplicate registrations are ignored, so each listener is notified once per check.
        if (!pushStatusErrorCallBackList.contains(callBack)) {
            pushStatusErrorCallBackList.add(callBack)
        }
        AppMethodBeat.o(3664)
    }

    fun unRegisterPushStatusListener(callBack: PushStatusCallBack) {
        AppMethodBeat.i(3665)
        pushStatusErrorCallBackList.remove(callBack)
        AppMethodBeat.o(3665)
    }

    fun postPushEvent(pushStatusEvent: PushStatusEvent) {
        AppMethodBeat.i(3668)
        postPushEventDelayed(pushStatusEvent, 0)
        AppMethodBeat.o(3668)
    }

    /**
     * Every call queues a new runnable and does not cancel earlier ones, so events posted close
     * together each trigger their own check. The scene only picks a log line; an unknown scene
     * logs nothing but still schedules the check.
     */
    fun postPushEventDelayed(pushStatusEvent: PushStatusEvent, delay: Long = pushStatusCheckDelayed) {
        AppMethodBeat.i(3680)
        when(pushStatusEvent.scene){
            "EVENT_SCENE_PUSH_ID_REPORT" -> {
                LogUtils.d(TAG, "pushId 上报状态变化 触发检测")
            }
            "EVENT_SCENE_PUSH_ID_STATE" -> {
                LogUtils.d(TAG, "pushId 在线状态变化 触发检测")
            }

            "EVENT_SCENE_ACTIVE" ->{
                LogUtils.d(TAG, "主动检测")
            }
        }
        handler.postDelayed(PushStatusRunnable(), delay)
        AppMethodBeat.o(3680)
    }

    /**
     * Returns true until the first check has run, so it reports okay before any status is known.
     */
    fun isPushStatusOkay(): Boolean {
        return isPushStatusOkay
    }

    fun putPushId(pushId: String) {
        AppMethodBeat.i(3690)
        MMKVUtil.put(PUSH_ID, pushId)
        AppMethodBeat.o(3690)
    }

    fun putPushReportStatus(status: Boolean) {
        AppMethodBeat.i(3692)
        MMKVUtil.put(PUSH_ID_REPORT_STATUS, status)
        AppMethodBeat.o(3692)
    }

    fun getPushId(): String {
        AppMethodBeat.i(3697)
        val pushId = MMKVUtil.getString(PUSH_ID, "")
        AppMethodBeat.o(3697)
        return pushId
    }

    fun getPushReportStatus(): Boolean {
        AppMethodBeat.i(3699)
        // Defaults to false, so a missing or cleared entry counts as not reported.
        val pushIdReportStatus = MMKVUtil.getBoolean(PUSH_ID_REPORT_STATUS, false)
        AppMethodBeat.o(3699)
        return pushIdReportStatus
    }

    /**
     * Clears only the stored values; the in-memory online flag and the last check result are left
     * unchanged.
     */
    fun clearPushData() {
        AppMethodBeat.i(3704)
        MMKVUtil.remove(PUSH_ID)
        MMKVUtil.remove(PUSH_ID_REPORT_STATUS)
        AppMethodBeat.o(3704)
    }

    fun setPushOnLineStatus(status: Boolean) {
        pushOnLineStatus = status
    }

}
