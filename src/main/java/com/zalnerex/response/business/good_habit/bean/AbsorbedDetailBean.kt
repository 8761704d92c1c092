/*
 * Mutable data holder for one focus event's details, including times, durations, status and parent
 * comments; every property is nullable and defaults to null when not supplied.
 */
package com.zalnerex.response.business.good_habit.bean

data class AbsorbedDetailBean(
    var estimateCorrectRate: Float? = null,
    var estimateDuration: Long? = null,
    var eventStatus: Int? = null,
    var focusEndTime: Long? = null,
    var focusId: String? = null,
    var focusName: String? = null,
    var focusStartTime: Long? = null,
    var onlineStudent: Int? = null,
    var parentCommentList: List<ParentDetailComment>? = null,
    var realDuration: Long? = null,
    var selfComment: Int? = null

)
