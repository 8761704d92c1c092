/*
 * Opens the quality-task repeat dialog on the given FragmentManager with the message it is called
 * with; a null message is shown as an empty string.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import androidx.fragment.app.FragmentManager

import com.tencent.matrix.trace.core.AppMethodBeat

class QualityTaskHelperCheckRepeatTaskAction(
    private val fm: FragmentManager,
) : (String?) -> Unit {

    override fun invoke(msg: String?) {
        AppMethodBeat.i(96109)
        // The dialog's confirm callback does nothing here
        QualityTaskHelper.showQualityTaskRepeatDialog(fm, msg.orEmpty()) { ->
        }
        AppMethodBeat.o(96109)
    }

}
