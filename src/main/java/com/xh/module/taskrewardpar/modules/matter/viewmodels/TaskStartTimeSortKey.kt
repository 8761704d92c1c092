/*
 * Sort key giving startTaskTime, or 86,400,000 (1000*60*60*24) when the time is null or the task
 * is a classroom task.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

internal object TaskStartTimeSortKey : (DailyTaskBean) -> Comparable<*>? {
    override fun invoke(task: DailyTaskBean): Comparable<*>? {
        return if (task.startTaskTime == null || task.isClassroomTask) 1000L * 60 * 60 * 24 else task.startTaskTime
    }
}
