/*
 * Wakes the screen for an incoming call with a bright wake lock held for at most one minute, and
 * releases it later.
 */
package com.zalnerex.agora.utils

import android.content.Context
import android.os.PowerManager

/**
 * 来电时点亮屏幕
 */
object WakeScreenUtils {

    fun wakeUp(context: Context, tag: String): PowerManager.WakeLock? {
        // No power service means no lock, and callers get null.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return null
        @Suppress("DEPRECATION")
        val wakeLock = powerManager.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            "$tag:wake"
        )
        // The timeout lets the lock go after 60 seconds even if release is never called.
        wakeLock.acquire(60 * 1000L)
        return wakeLock
    }

    fun release(wakeLock: PowerManager.WakeLock?, tag: String) {
        // Skipping an unheld lock avoids the exception release throws once the timeout has already
        // freed it.
        if (wakeLock != null && wakeLock.isHeld) {
            wakeLock.release()
        }
    }
}
