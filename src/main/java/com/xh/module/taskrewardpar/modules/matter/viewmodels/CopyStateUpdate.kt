/*
 * Suspend function that stores each received state string in the view model's copyState value.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

/**
 * @description 复制任务状态变更
 */
class CopyStateUpdate(
    private val viewModel: TaskMattersViewModel,
) : suspend (String) -> Unit {
    override suspend fun invoke(state: String) {
        viewModel.copyState.value = state
    }
}
