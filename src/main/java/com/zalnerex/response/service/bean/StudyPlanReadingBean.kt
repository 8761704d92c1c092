/*
 * A reading plan as one row of StudyPlanAdapter's multi-type list. Its itemType always returns the
 * adapter's STUDYPLAN_READING, so every instance gets the reading view type whatever its fields
 * hold.
 */
package com.zalnerex.response.service.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalnerex.response.service.adapter.StudyPlanAdapter

/**
 * 阅读计划
 */
data class StudyPlanReadingBean(
    var planId: String,
    var subPlanId: String,
    var planTitle: String,
    var planTag: String,
    var bookAuthor: String,
    var description: String,
    var img: String,
    var planedDays: Int,
    var joinedNum: Int,
    var studentPlanState: Int,
    var quitPlanStatus: Int
) : MultiItemEntity {
    override val itemType: Int
        get() = StudyPlanAdapter.STUDYPLAN_READING
}
