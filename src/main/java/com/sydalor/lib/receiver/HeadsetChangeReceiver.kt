/*
 * Reads the integer "state" extra of a received broadcast and routes 0 to onDisconnect and 1 to
 * onConnect, leaving both handlers to subclasses.
 */
package com.sydalor.lib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.xh.xhcore.common.http.strategy.LogUtils

abstract class HeadsetChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LogUtils.d("headset", "onReceive")
        var state = 0;
        // An intent without the extra is only logged, and a state other than 0 or 1 calls neither
        // handler.
        if (intent.hasExtra(STATE)) {
            state = intent.getIntExtra(STATE, 0)
            LogUtils.d("headset", "state $state")
           if (intent.getIntExtra(STATE, 0) == 0) {
                onDisconnect(intent)
            } else if (intent.getIntExtra(STATE, 0) == 1) {
                onConnect(intent)
            }
        }
    }

    abstract fun onDisconnect(intent: Intent);
    abstract fun onConnect(intent: Intent);
    companion object {
        const val STATE = "state"
    }
}
