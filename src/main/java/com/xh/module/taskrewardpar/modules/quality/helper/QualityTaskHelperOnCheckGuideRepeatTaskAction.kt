/*
 * Adds a success handler to the request builder for a guide repeat-task check. A null or empty
 * actualDayList means there is no conflict and calls successAction; any other result sends a fixed
 * message to errorAction.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.matter.bean.CheckGuideRepeatTaskResp
import com.xh.response.libcommon.base.core.ViewModelReqBuilder

class QualityTaskHelperOnCheckGuideRepeatTaskAction(
    private val successAction: () -> Unit,
    private val  errorAction: (String) -> Unit,
) : (ViewModelReqBuilder<CheckGuideRepeatTaskResp>) -> Unit {

    override fun invoke(builder: ViewModelReqBuilder<CheckGuideRepeatTaskResp>) {
        AppMethodBeat.i(96151)
        // Only a success handler is added; a failed request is left to the caller's onError.
        builder.apply {
            success {
                val actualDayList = it.actualDayList
                // For example, a response whose actualDayList is null or [] passes the check,
                // while a response listing even one day fails it.
                if (actualDayList.isNullOrEmpty()) {
                    successAction()
                } else {
                    errorAction("已选学生中尚有未完成任务")
                }
            }
        }
        AppMethodBeat.o(96151)
    }

}
