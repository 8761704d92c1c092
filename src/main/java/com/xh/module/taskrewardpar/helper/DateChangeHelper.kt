/*
 * Reports calendar-day changes to a callback for as long as a Lifecycle lives. A
 * DateTimeChangeWarp holds the last seen date. Its checkChange runs on every TIME_TICK broadcast
 * and on every resume, so the callback fires on the first tick or resume after the day turns.
 */
package com.xh.module.taskrewardpar.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.joda.time.LocalDate

//日期变化监听
//不是每天0:00就触发的
//大体流程
// 每次执行时TIME_TICK时候以及页面onResume时检测是否变了天，如果改变了，就回调timeChange

object DateChangeHelper {
    fun onDateChange(
        context: Context, lifecycle: Lifecycle,
        initDate: LocalDate = LocalDate.now(),
        timeChange: (curDate: LocalDate, newDate: LocalDate) -> Unit
    ) {
        val dateTimeChangeWarp = object : DateTimeChangeWarp(initDate) {
            override fun onDayChange(oldDate: LocalDate, newDate: LocalDate) {
                timeChange(oldDate, newDate)
            }
        }
        val dateChangedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent or a null action is ignored.
                when (intent?.action ?: return) {
                    Intent.ACTION_TIME_TICK -> {
                        dateTimeChangeWarp.checkChange()
                    }
                }
            }
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                // TIME_TICK arrives about once a minute, so a change is noticed within a minute
                // while the receiver is registered between onCreate and onDestroy.
                context.registerReceiver(dateChangedReceiver, IntentFilter().apply {
                    addAction(Intent.ACTION_TIME_TICK)
                })
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                dateTimeChangeWarp.checkChange()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                context.unregisterReceiver(dateChangedReceiver)
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    abstract class DateTimeChangeWarp(
        var curLocalDate: LocalDate
    ) {
        fun checkChange() {
            val newDate = LocalDate.now()
            // Any difference counts, so moving the clock back a day also fires. The callback runs
            // before curLocalDate is updated, so during the call it still holds the old date.
            if (!curLocalDate.isEqual(newDate)) {
                onDayChange(curLocalDate, newDate)
                curLocalDate = newDate
            }
        }

        abstract fun onDayChange(oldDate: LocalDate, newDate: LocalDate)
    }
}
