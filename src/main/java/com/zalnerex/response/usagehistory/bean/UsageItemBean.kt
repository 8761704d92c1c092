/*
 * Holds a non-null name, time and icon string.
 */
package com.zalnerex.response.usagehistory.bean

data class UsageItemBean(
    var name: String,
    var time: Long,
    var icon: String,
)
