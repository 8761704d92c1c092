/*
 * Sort key of 0 for unfinished and 1 for finished tasks.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

internal object TaskDoneSortKey : (DailyTaskBean) -> Comparable<*> {
    /**
     * 已完成的任务排在后面
     */
    override fun invoke(task: DailyTaskBean): Comparable<*> {
        // Non-reward tasks count as finished at taskStatus 2, reward tasks at doneStatus 3.
        return if (!task.isRewardTask) {
            if (task.taskStatus != 2) 0 else 1
        } else {
            if (task.doneStatus != 3) 0 else 1
        }
    }
}
