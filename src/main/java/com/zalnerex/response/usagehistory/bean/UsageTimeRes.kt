/*
 * Bundles app, graph and grouped usage lists with a nullable Long summary.
 */
package com.zalnerex.response.usagehistory.bean

data class UsageTimeRes(
    var appData: List<UsageDetail>?,
    var graphData: List<UsageTime>?,
    var groupedData: List<UsageDetail>?,
    var summaryUsage: Long?
)
