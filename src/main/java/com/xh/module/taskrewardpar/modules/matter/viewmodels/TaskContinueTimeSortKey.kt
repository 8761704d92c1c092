/*
 * Gives a task's continueTime as a sort key; classroom tasks get Long.MAX_VALUE so ascending sorts
 * put them at the end.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

internal object TaskContinueTimeSortKey : (DailyTaskBean) -> Comparable<*> {
    override fun invoke(task: DailyTaskBean): Comparable<*> {
        return if (task.isClassroomTask) Long.MAX_VALUE else task.continueTime
    }
}
