/*
 * Deletes tasks in batch mode. When invoked with a task id, it asks the shared batch model for a
 * delete flow, using the helper's local id, the bean's start date and the stored checked type,
 * then runs that flow through the view model.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil

import kotlinx.coroutines.flow.Flow

class QualityTaskHelperOnBatchDeleteTaskAction(
    private val bean: DailyTaskBean,
    private val checkedTypeEnum: BatchEditCheckedTypeEnum,
    private val viewModel: BaseViewModel,
    private val block: () -> Unit,
) : ( String) -> Unit {

    override fun invoke(taskId: String) {
        AppMethodBeat.i(96134)
        // The start date is read once, so the request and the refresh event both use the same
        // date.
        val startDateTime = bean.startDateTime
        val flow: Flow<String> = QualityTaskHelper.taskBatchModel.onBatchDeleteTask(
            QualityTaskHelper.mLocalId,
            startDateTime,
            taskId,  checkedTypeEnum
        )
        viewModel.request(flow) {
            // Only success is handled here. The list refresh event is sent before block runs.
            success {
                "删除成功".toast()
                EventBusUtil.send(RefreshDailyTaskListEvent(startDateTime = startDateTime))
                block.invoke()
            }
        }
        AppMethodBeat.o(96134)
    }

}
