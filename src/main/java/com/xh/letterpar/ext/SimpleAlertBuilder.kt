/*
 * Offers a small DSL that writes the title, content, buttons and cancel behaviour straight into
 * the SimpleAlertProperty passed in. Each call mutates that shared property, so the last call for
 * a field wins.
 */
package com.xh.letterpar.ext

import com.xh.letterpar.base.BaseDialog
import com.xh.letterpar.dialogs.SimpleAlertDialog

class SimpleAlertBuilder(private val alertProperty: SimpleAlertDialog.SimpleAlertProperty) {

    fun title(title: String? = "提示") {
        alertProperty.title = title
    }

    fun content(content: String?) {
        alertProperty.content = content
    }

    fun disCancelable() {
        alertProperty.cancelable = false
        alertProperty.canceledOnTouchOutside = false
    }

    /**
     * With no callback given, the button just dismisses the dialog.
     */
    fun cancel(cancel: String = "取消", cancelCall: ((BaseDialog) -> Unit) = { it.dismissDialog() }) {
        alertProperty.cancel = cancel
        alertProperty.cancelCall = cancelCall
    }

    fun confirm(confirm: String = "确定", confirmCall: ((BaseDialog) -> Unit) = { it.dismissDialog() }) {
        alertProperty.confirm = confirm
        alertProperty.confirmCall = confirmCall
    }

}
