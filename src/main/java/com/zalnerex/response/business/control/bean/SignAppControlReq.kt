package com.zalnerex.response.business.control.bean

/**
 * The agreement a parent signs with the parent code (parentChild/contract/sign): daily durations
 * per week day for an app, or the usable period for the pad, valid for effectDays days.
 */
data class SignAppControlReq(
    val childId: Long,
    val parentId: Long,
    val parentKey: String,
    val packageName: String,
    val effectDays: Int,
    val durations: List<ControlDuration>?,
    val period: Period?,
)
