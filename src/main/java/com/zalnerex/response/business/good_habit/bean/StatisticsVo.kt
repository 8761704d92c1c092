/*
 * Three day counts, each nullable and null until assigned.
 */
package com.zalnerex.response.business.good_habit.bean

data class StatisticsVo(
        var maxDays : Int? = null,
        var presentDays : Int? = null,
        var totalDays : Int? = null
)
