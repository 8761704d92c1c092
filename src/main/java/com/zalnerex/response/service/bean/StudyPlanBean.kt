/*
 * Mutable study plan record that also acts as a multi-type list item, so a list adapter can render
 * it.
 */
package com.zalnerex.response.service.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalnerex.response.service.adapter.StudyPlanAdapter

data class StudyPlanBean(
    var joinedNum: Int,
    var learnProgressRate: Double,
    var payment: String,
    var planId: String,
    var planSubTitle: String,
    var planTitle: String,
    var selfJoined: Boolean,
    var startDate: String,
    var status: Int,
    var img: String,
    var subPlanId: String,
    var bookAuthor: String,
    var description: String,
    var planedDays: Int,
    var planType: Int,
    var metConditionCount: Int,
    var planGoals: MutableList<KvItem>,
    var planTag: String,
    var quitPlanStatus: Int
):MultiItemEntity{
    /**
     * Every instance reports STUDYPLAN_LITERARY whatever its planType holds, so the adapter treats
     * each plan as that single view type.
     */
    override val itemType: Int get() {
        return StudyPlanAdapter.STUDYPLAN_LITERARY
    }
}
