/*
 * Dialog that lets an optional callback veto cancellation.
 */
package com.xh.module.taskrewardpar.modules.quality.dialog

import android.app.Dialog
import android.content.Context

class CustomDialog(context: Context, themeResId: Int = 0, private val cancelBlock: (() -> Boolean)? = null) : Dialog(context, themeResId) {
    override fun cancel() {
        // With no callback, or one that returns true, the dialog cancels; only a false result
        // keeps it open.
        if (cancelBlock?.invoke() != false) {
            super.cancel()
        }
    }
}
