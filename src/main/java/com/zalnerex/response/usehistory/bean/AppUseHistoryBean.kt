/*
 * Holds one app's usage entry; durationStr is recomputed from duration on every read.
 */
package com.zalnerex.response.usehistory.bean

data class AppUseHistoryBean(
    val pkg: String,
    val icon: String,
    val name : String,
    val duration : Int?,
    val progress : Int)
{
    val durationStr: String get() = duration.getDurationStr()
}
