/*
 * Sort key that returns a task's createTime unchanged, ordering tasks by that value.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

internal object TaskCreateTimeSortKey : (DailyTaskBean) -> Comparable<*> {
    override fun invoke(task: DailyTaskBean): Comparable<*> {
        return task.createTime
    }
}
