package com.xh.view

import android.app.Activity

/**
 * Shows XHAlertDialogs; nothing is shown for a finishing activity.
 */
object TipDialogHelper {
    @JvmStatic
    fun show(
        activity: Activity?,
        property: XHAlertDialog.DialogProperty,
        listener: XHAlertDialog.DialogActionListener?
    ): XHAlertDialog? {
        if (activity == null || activity.isFinishing) return null
        return XHAlertDialog(activity, property, listener).also { it.show() }
    }

    /** An alert of [content] with the buttons [positiveLab] and [negativeLab]. */
    @JvmStatic
    fun showNoTitleDialog(
        activity: Activity?,
        content: String?,
        positiveLab: String?,
        negativeLab: String?,
        listener: XHAlertDialog.DialogActionListener?
    ): XHAlertDialog? = show(activity, XHAlertDialog.DialogProperty().apply {
        this.content = content
        this.positiveLab = positiveLab
        this.negativeLab = negativeLab
    }, listener)
}
