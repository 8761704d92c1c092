/*
 * Carries a confirmed task's values and copies them into a fresh DailyTaskBean, so the confirmed
 * task can be handled like a daily-task item.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

/**
 * 确认任务数据对象类
 */
data class TaskConfirmBean( // 学生任务ID
    val studentTaskId: String?, // 完成时间
    val startDateTime: Long, // 获得的小树星
    val stars: Int, // 任务等级
    val evaluationSelf: Int, // 任务名称
    val name: String?, // 上传的图片
    val pictureUrlList: List<String>? = null
) {
    fun toDailyTaskBean(): DailyTaskBean {
        val dailyTaskBean = DailyTaskBean()
        dailyTaskBean.name = name
        dailyTaskBean.startDateTime = startDateTime
        dailyTaskBean.id = studentTaskId
        dailyTaskBean.evaluationSelf = evaluationSelf
        // The field names differ here: stars fills rewardStar, just as studentTaskId fills id
        // above.
        dailyTaskBean.rewardStar = stars
        dailyTaskBean.pictureUrlList = pictureUrlList
        return dailyTaskBean
    }
}
