/*
 * Opens the market details page of the caller's own package; when no app handles the market link,
 * a toast is shown instead.
 */
package com.zalnerex.response.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's page in an app market (to rate it).
 */
object OpenAppMarketUtils {
    fun byIntentOpen(context: Context) {
        // NEW_TASK lets a non-activity context, such as the application, start the page.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showToastMessage("未找到应用市场")
        }
    }
}
