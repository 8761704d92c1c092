package com.zalnerex.response.business.good_habit.bean

/**
 * Every field defaults to null, so it can be built with no arguments.
 */
data class Week(var dateTime: Long? = null,
                var totalCount: Int? = null,
                var notFinishCount: Int? = null)
