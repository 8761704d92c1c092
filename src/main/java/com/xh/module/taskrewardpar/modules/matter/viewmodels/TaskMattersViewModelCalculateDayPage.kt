/*
 * Builds one day's page: the selected date paired with a DailyPageListBean holding the given tasks
 * and the tags evaluated for them.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.xh.module.taskrewardpar.modules.matter.bean.DailyPageListBean
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import org.joda.time.LocalDate

/**
 * 计算该页信息
 */
private suspend fun TaskMattersViewModel.calculateDayPage(
    dailyTaskList: List<DailyTaskBean>, selectedDate: LocalDate
): Pair<LocalDate, DailyPageListBean> {
    // Suspends until calculateDailyEvaluation returns the tags for this date and list.
    val tags = calculateDailyEvaluation(selectedDate, dailyTaskList)
    return Pair(selectedDate, DailyPageListBean(dailyTaskList, tags))
}
