/*
 * Wraps Android's CountDownTimer so that ticks and the finish event reach a callback only while a
 * weakly held Activity still exists and is not finishing. The inner timer is built once in init
 * from the nullable duration and interval, with null read as 0; start and cancel just forward to
 * it. If the Activity is gone or finishing, a tick cancels the timer and drops it, so later start
 * calls do nothing.
 */
package com.zalnerex.response.util

import android.app.Activity
import android.os.CountDownTimer
import java.lang.ref.WeakReference

class CustomDownTimer(millisInFuture: Long?, countDownInterval: Long?, activity: Activity?, callback: CustomDownTimer.Callback?) {

    interface Callback {
        fun onFinish()
        fun onProgress(millisInFuture: Long?)
    }

    private var countDownTimer: CountDownTimer? = null
    private var millisInFuture: Long? = null // 计时倒计时时间(总长度)
    private var countDownInterval: Long? = null // 通知时间间隔
    private var act: WeakReference<Activity>?
    private var callback: CustomDownTimer.Callback? = null

    private fun initData() {
        this.countDownTimer = object : CountDownTimer(this.millisInFuture ?: 0, this.countDownInterval ?: 0) {
            override fun onTick(millisUntilFinished: Long) {
                if (this@CustomDownTimer.act?.get() != null && this@CustomDownTimer.act?.get()?.isFinishing != true) {
                    this@CustomDownTimer.callback?.onProgress(millisUntilFinished)
                } else {
                    cancel()
                    this@CustomDownTimer.countDownTimer = null
                }
            }

            override fun onFinish() {
                if (this@CustomDownTimer.act?.get() != null && this@CustomDownTimer.act?.get()?.isFinishing != true) {
                    this@CustomDownTimer.callback?.onFinish()
                } else {
                    cancel()
                    this@CustomDownTimer.countDownTimer = null
                }
            }
        }
    }

    fun start(): CustomDownTimer {
        this.countDownTimer?.start()
        return this
    }

    fun cancel() {
        countDownTimer?.cancel()
    }

    init {
        this.millisInFuture = millisInFuture
        this.countDownInterval = countDownInterval
        // Held weakly so that a pending timer cannot keep a destroyed Activity in memory.
        act = WeakReference<Activity>(activity)
        this.callback = callback
        initData()
    }


}
