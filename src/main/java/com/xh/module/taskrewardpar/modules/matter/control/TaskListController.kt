package com.xh.module.taskrewardpar.modules.matter.control

import org.joda.time.LocalDate

/**我的任务 */
interface TaskListController
{
    //修改日期
    fun changeDate(localDate: LocalDate)
}
