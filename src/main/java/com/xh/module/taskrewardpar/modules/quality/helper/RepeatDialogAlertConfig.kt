/*
 * Configures a SimpleAlertBuilder as a non-cancelable alert titled with the given message, whose
 * single confirm button dismisses the dialog and then runs the error callback.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.extension.SimpleAlertBuilder

internal class RepeatDialogAlertConfig(
    private val msg: String,
    private val errorBlock: () -> Unit
) : Function1<SimpleAlertBuilder, Unit> {

    override fun invoke(builder: SimpleAlertBuilder) {
        builder.apply {
            disCancelable()
            title(msg)
            confirm("我知道了", R.color.task_reward_par_color_08cc4d, RepeatDialogDismissAction(errorBlock))
        }
    }
}
