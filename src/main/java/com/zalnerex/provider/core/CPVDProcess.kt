package com.zalnerex.provider.core

import android.content.Context
import android.content.Intent

/**
 * Broadcasts sent on behalf of the app.
 */
object CPVDProcess {
    @JvmStatic
    fun sendBroadcast(context: Context, intent: Intent) {
        context.sendBroadcast(intent)
    }
}
