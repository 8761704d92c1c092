/*
 * Handles the alert's confirm click by dismissing the dialog first, so the callback runs only
 * after the dialog has closed.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.xh.response.libcommon.base.BaseDialog

internal class RepeatDialogDismissAction(
    private val errorBlock: () -> Unit
) : Function1<BaseDialog, Unit> {

    override fun invoke(dialog: BaseDialog) {
        dialog.dismissDialog()
        errorBlock.invoke()
    }
}
