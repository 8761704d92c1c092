/*
 * Runs after a successful request made from TaskAwardDialogFragment: shows a success toast, posts
 * a daily-task refresh event, notifies the fragment's callback, then closes the dialog.
 */
package com.xh.module.taskrewardpar.modules.addtask.dialog

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.module.taskrewardpar.modules.addtask.bean.ConfirmRequest
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil

internal class ConfirmSuccessLambda(private val fragment: TaskAwardDialogFragment) : suspend (String) -> Unit {
    override suspend fun invoke(msg: String) {
        AppMethodBeat.i(57686)
        "操作成功".toast()

        // Sends the task's start time, or null when fragment.data is null.
        EventBusUtil.send(RefreshDailyTaskListEvent(fragment.data?.startDateTime))
        // The callback gets a fresh, empty ConfirmRequest; nothing runs if callBack is null.
        fragment.callBack?.invoke(ConfirmRequest())
        fragment.dismissDialog()
        AppMethodBeat.o(57686)
    }

}
