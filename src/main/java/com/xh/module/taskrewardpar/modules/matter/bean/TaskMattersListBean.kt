/*
 * Wraps the task list; dailyTaskDtoList stays null until assigned.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

/**
 * 任务事项列表
 */
class TaskMattersListBean {

    var dailyTaskDtoList: List<DailyTaskBean>? = null

}
