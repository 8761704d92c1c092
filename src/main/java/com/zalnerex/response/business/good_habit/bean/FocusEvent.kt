/*
 * Groups one focus record's times, durations, estimate figures, comments and status into nullable,
 * mutable fields.
 */
package com.zalnerex.response.business.good_habit.bean

/**
 * Every field has a default of zero, an empty string or an empty list, never null, so it can be
 * built with no arguments.
 */
data class FocusEvent(
    var eventStatus: Int? = 0,
    var focusStartTime: Long? = 0,
    var focusEndTime: Long? = 0,
    var focusId: String? = "",
    var focusName: String? = "",
    var parentCommentList: List<ParentComment>? = emptyList(),
    var estimateDuration: Long? = 0,
    var estimateCorrectRate: Double? = 0.0,
    var selfComment : Int? = 0,
    var realDuration : Long? = 0
)
