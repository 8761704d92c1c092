/*
 * Wraps a single nullable focus event detail, null by default.
 */
package com.zalnerex.response.business.good_habit.bean

data class AbsorbedDetailResponse(
    var focusEventVo: AbsorbedDetailBean? = null
)
