/*
 * Holds one task's detail; every field is nullable with a null default, so it can be built from a
 * partial response.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

data class TaskDetailResponse(
    val actualRewardStar: Int? = null, // 小树星
    val evaluationSelf: Int? = null, // 任务等级
    val grandTotal: Int? = null, // 总小树星
    val name: String? = null,
    val pictureUrlList: List<String>? = null, // 图片
    val parentsMessage: String? = null, //留言
    val studentFinishTaskTime: Long? = null, // 完成时间
)
