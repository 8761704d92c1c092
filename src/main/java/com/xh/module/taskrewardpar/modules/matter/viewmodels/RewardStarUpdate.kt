/*
 * Suspend function that records a reward star status and lowers the user's star count by num,
 * which is fixed at construction.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

/**
 * @description 任务奖励星星状态变更
 */
class RewardStarUpdate(
    private val viewModel: TaskMattersViewModel,
    private val num: Int,
) : suspend (String) -> Unit {
    override suspend fun invoke(status: String) {
        viewModel.rewardStarState.value = status
        // A null count stays null; 10 with num 3 becomes 7.
        viewModel.userStarNum.value = viewModel.userStarNum.value?.minus(num)//减去使用掉的数量
    }
}
