/*
 * Nullable record pairing a category and date-time string with a Long value.
 */
package com.zalnerex.response.usagehistory.bean

data class UsageTime(
    var categoryId: String?,
    var categoryName: String?,
    var dateTime: String?,
    var value: Long?
)
