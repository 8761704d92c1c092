/*
 * Success callback for the daily page request: it stores the task list and the evaluation in the
 * view model, then restores the saved expand state on reload or collapses the list otherwise.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.matter.bean.DailyPageListBean

/**
 * 获取数据成功,处理 sortAndCal 后的数据
 */
internal class GetDataSuccessAction(
    private val viewModel: TaskMattersViewModel,
    private val isReload: Boolean
) : suspend (DailyPageListBean) -> Unit {

    override suspend fun invoke(it: DailyPageListBean) {
        AppMethodBeat.i(86178)
        viewModel.addAllListData(it.dailyTaskBean)
        viewModel.dailyEvaluationData.value = it.evaluationBean
        // isReload is fixed at construction, so one instance always takes the same branch.
        if (isReload) {
            viewModel.onLoadExpandOrCollapse(viewModel.currentExpandState)
        } else {
            viewModel.collapseData()
        }
        AppMethodBeat.o(86178)
    }
}
