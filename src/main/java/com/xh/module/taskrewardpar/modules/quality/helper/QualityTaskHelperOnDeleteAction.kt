/*
 * Deletes a single quality task. When called with a task id, it asks the helper's add-task model
 * for a delete flow keyed by the helper's local id and the bean's start date, then runs that flow
 * on the view model. On success it shows a toast and refreshes that date's list before running
 * block.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil

import kotlinx.coroutines.flow.Flow

class QualityTaskHelperOnDeleteAction(
    private val bean: DailyTaskBean,
    private val viewModel: BaseViewModel,
    private val block: () -> Unit,
) : ( String) -> Unit {
    override fun invoke(taskId: String) {
        AppMethodBeat.i(96175)
        val startDateTime = bean.startDateTime
        val flow: Flow<String> = QualityTaskHelper.addTaskModel.onDeleteQualityTask(
            QualityTaskHelper.mLocalId,
            startDateTime,
            taskId
        )
        // No failure handler is set here, so block runs only after a successful delete.
        viewModel.request(flow) {
            success {
                "删除成功".toast()
                EventBusUtil.send(RefreshDailyTaskListEvent(startDateTime = startDateTime))
                block.invoke()
            }
        }
        AppMethodBeat.o(96175)
    }

}
