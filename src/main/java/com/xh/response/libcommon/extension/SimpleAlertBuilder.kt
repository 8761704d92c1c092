package com.xh.response.libcommon.extension

import android.widget.TextView
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.dialog.PhoneSimpleAlertDialog

/**
 * Fills a [PhoneSimpleAlertDialog.SimpleAlertProperty]. A button's default action only dismisses
 * the dialog; a callback given instead must dismiss it itself.
 */
class SimpleAlertBuilder(private val alertProperty: PhoneSimpleAlertDialog.SimpleAlertProperty) {

    var content: String?
        get() = alertProperty.content
        set(value) {
            alertProperty.content = value
        }

    /** [titleStyle], when given, styles the title view. */
    fun title(title: String? = "提示", titleStyle: ((TextView) -> Unit)? = null) {
        alertProperty.title = title
        alertProperty.titleStyle = titleStyle
    }

    fun content(content: String?) {
        alertProperty.content = content
    }

    /** Neither the back key nor a touch outside closes the dialog. */
    fun disCancelable() {
        alertProperty.cancelable = false
        alertProperty.canceledOnTouchOutside = false
    }

    fun cancel(cancel: String = "取消", colorId: Int? = null, cancelCall: (BaseDialog) -> Unit = { it.dismissDialog() }) {
        alertProperty.cancel = cancel
        alertProperty.cancelColorId = colorId
        alertProperty.cancelCall = cancelCall
    }

    fun confirm(confirm: String = "确定", colorId: Int? = null, confirmCall: (BaseDialog) -> Unit = { it.dismissDialog() }) {
        alertProperty.confirm = confirm
        alertProperty.confirmColorId = colorId
        alertProperty.confirmCall = confirmCall
    }

    /** Confirm with the default text: dismisses the dialog, then runs [block]. */
    fun onConfirm(block: () -> Unit) = confirm {
        it.dismissDialog()
        block()
    }
}
