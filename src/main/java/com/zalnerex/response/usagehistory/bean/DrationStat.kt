/*
 * Pairs a date string with a nullable integer duration.
 */
package com.zalnerex.response.usagehistory.bean

data class DrationStat(
    var date: String?,
    var duration: Int?
)
