/*
 * App usage record whose fields are all nullable except the required DrationStat duration.
 */
package com.zalnerex.response.usagehistory.bean

data class UsageTimeStu(
    var appName: String?,
    var icon: String?,
    var packageName: String?,
    var duration: DrationStat
)
