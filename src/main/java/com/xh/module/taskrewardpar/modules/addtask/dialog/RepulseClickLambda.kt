/*
 * Click handler that closes the dialog, builds a TaskTurnDownRequest from the fragment's current
 * task data, and runs it through the fragment's view model, with RequestBuilderLambda setting up
 * the success handling.
 */
package com.xh.module.taskrewardpar.modules.addtask.dialog

import android.app.AlertDialog
import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.addtask.bean.TaskTurnDownRequest
import com.xh.module.taskrewardpar.modules.addtask.repository.AddTaskRepository
import com.xh.response.libcommon.base.core.request

internal class RepulseClickLambda(
    private val dialog: AlertDialog,
    private val fragment: TaskAwardDialogFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        AppMethodBeat.i(57724)
        // The dialog closes before the request starts, so it is gone whatever the outcome.
        dialog.dismiss()

        // Each field falls back to 0 or empty text when fragment.data is null, so a request is
        // still built.
        val repulse = AddTaskRepository().repulse(
            TaskTurnDownRequest(
                fragment.data?.studentId ?: 0,
                fragment.data?.id ?: "",
                fragment.data?.startDateTime ?: 0,
                fragment.data?.name ?: ""
            )
        )

        // If viewModel is null, the request is never started.
        fragment.viewModel?.request(repulse) {
            RequestBuilderLambda(fragment).invoke(this)
        }
        AppMethodBeat.o(57724)
    }

}
