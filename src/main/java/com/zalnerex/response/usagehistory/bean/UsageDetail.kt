/*
 * One usage entry; adapters format value as a duration and size bars by it.
 */
package com.zalnerex.response.usagehistory.bean

data class UsageDetail(
    var appName: String?,
    var icon: String?,
    var name: String?,
    var categoryName: String?,
    var packageName: String?,
    var value: Long? = 0,
    var suggestDuration: Int? = 0,
)
