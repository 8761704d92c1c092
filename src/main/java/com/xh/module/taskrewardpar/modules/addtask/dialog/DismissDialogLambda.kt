/*
 * Click listener that closes the AlertDialog it was built with, between Matrix trace enter and
 * exit markers.
 */
package com.xh.module.taskrewardpar.modules.addtask.dialog

import android.app.AlertDialog
import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat

internal class DismissDialogLambda(private val dialog: AlertDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        AppMethodBeat.i(57480)
        dialog.dismiss()
        AppMethodBeat.o(57480)
    }

}
