/*
 * Message notifications go on one high-importance channel. On Android 8 and later,
 * setNotificationChannel must create it before show posts to CHANNEL_ID. show builds a tap intent
 * to the given activity class and posts each notification under a new id, so they stack instead of
 * replacing each other. openNotificationChannel sends the user to a channel's settings when that
 * channel exists, and otherwise to the app's details page.
 */
package com.zalnerex.response.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat

/**
 * The app's message notifications: its channel, showing one message, opening a channel's settings.
 */
object NotifyUtil {
    private const val CHANNEL_ID = "response_message"
    private const val CHANNEL_NAME = "消息通知"
    /**
     * Counts from zero for each process; the first show posts id 1.
     */
    private var notifyId = 0

    /** 初始化通知栏通道 */
    fun setNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    /** Shows a message; tapping it opens the given screen. */
    fun show(context: Context, title: String?, content: String?, cls: Class<*>) {
        val intent = Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 on every call, so notifications to the same activity class share one
        // PendingIntent. FLAG_IMMUTABLE is required from Android 12 on.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(++notifyId, notification)
    }

    /** Opens the system settings of a notification channel (of the app before Android 8). */
    fun openNotificationChannel(context: Context, notificationManager: NotificationManager, channelId: String) {
        // Before Android 8, or when the channel was never created, the fallback is the app's
        // details page.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && notificationManager.getNotificationChannel(channelId) != null
        ) {
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", context.packageName, null))
        }
        // NEW_TASK lets a non-activity Context start the settings screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
