/*
 * Groups the grade, mold, stage, subject and term option lists; only termEnum may be null.
 */
package com.zalnerex.response.service.bean

data class CategoryBean(
    val gradeEnum: MutableList<GradeEnum>,
    val moldEnum: MutableList<MoldEnum>,
    val stageEnum: List<StageEnum>,
    val subjectEnum: MutableList<SubjectEnum>,
    val termEnum: MutableList<TermEnum>?
)
