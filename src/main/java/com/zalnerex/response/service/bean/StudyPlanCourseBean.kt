/*
 * Carries one study-plan entry's fields as a mutable data class and reports a fixed list item
 * type, so a multi-type adapter shows every instance as a course row.
 */
package com.zalnerex.response.service.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.service.adapter.StudyPlanAdapter

data class StudyPlanCourseBean(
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
        var author: String,
        var time: String,

        var bookAuthor: String,
        var description: String,
        var planedDays: Int,
        var studentPlanState: Int


) : MultiItemEntity {

    /**
     * The constructor does no work beyond a matched tracing enter/exit pair using the same id.
     */
    init {
        AppMethodBeat.i(9024)

        AppMethodBeat.o(9024)
    }

    /**
     * The value never depends on the fields and is always StudyPlanAdapter.STUDYPLAN_COURSE.
     */
    override val itemType: Int get() {
        AppMethodBeat.i(9100)
        // The constant is read into a local so the exit trace call can run before the return.
        val studyplan_COURSE = StudyPlanAdapter.STUDYPLAN_COURSE
        AppMethodBeat.o(9100)
        return studyplan_COURSE
    }
}
