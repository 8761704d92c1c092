package com.zalnerex.response.business.control.bean

/**
 * No check that beginTime precedes endTime.
 */
data class Period(val beginTime: Int, val endTime: Int)
