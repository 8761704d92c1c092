package com.zalnerex.response.service.bean

/**
 * Only termEnum may be null; the other lists are non-null.
 */
data class CategoryBean(
    val gradeEnum: List<GradeEnum>,
    val moldEnum: List<MoldEnum>,
    val stageEnum: List<StageEnum>,
    val subjectEnum: List<SubjectEnum>,
    val termEnum: List<TermEnum>?
)
