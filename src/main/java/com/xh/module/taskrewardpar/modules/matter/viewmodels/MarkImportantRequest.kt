/*
 * Handles a mark-important request: on success it writes the new flag into the given bean and the
 * matching global list entry, then reports the position through block.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.response.libcommon.base.core.ViewModelReqBuilder

/**
 * @description 标记任务重要请求，成功后更新重要标记并回调对应位置
 */
class MarkImportantRequest(
    private val important: Boolean,
    private val data: DailyTaskBean,
    private val viewModel: TaskMattersViewModel,
    private val taskId: String,
    private val block: (Int) -> Unit,
    private val position: Int,
) : (ViewModelReqBuilder<String>) -> Unit {
    override fun invoke(builder: ViewModelReqBuilder<String>) {
        builder.success {
            // True maps to 1 and false to 2; both copies are updated before block runs, so the
            // callback sees the new value.
            val impValue = if (important) 1 else 2
            data.important = impValue
            viewModel.updateAllListDataItem(taskId) { data ->
                data.important = impValue; //更新全局列表中的数据
            }
            block(position)
        }
    }

}
