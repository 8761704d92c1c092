/*
 * Groups one grade, mold, stage and subject with an optional, nullable term as mutable state.
 */
package com.zalnerex.response.service.bean

data class FilterBean(var grade: GradeEnum, var mold: MoldEnum, var stage: StageEnum, var subject: SubjectEnum, var termEnum: TermEnum?)
