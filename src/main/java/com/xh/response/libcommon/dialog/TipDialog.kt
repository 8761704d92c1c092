package com.xh.response.libcommon.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Tells the user about a failed request: a title and a message ([content] of two or more parts)
 * open a dialog; a single text is handed to [barCallback] to show as a short bar (toast).
 */
object TipDialog {

    fun show(activity: Activity, content: Array<out String>, cancelable: Boolean, barCallback: (String?) -> Unit) {
        if (content.size < 2) {
            barCallback(content.firstOrNull())
            return
        }
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(content[0])
            .setMessage(content[1])
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
