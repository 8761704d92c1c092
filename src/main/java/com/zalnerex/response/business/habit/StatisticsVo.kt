/*
 * Holds three mutable Int day counts; as a data class, instances compare and copy by these values.
 */
package com.zalnerex.response.business.habit

data class StatisticsVo(
        /** 最大持续打卡数 */
        var maxDays: Int,

        /** 当前持续打卡数 */
        var presentDays: Int,

        /** 总打卡数 */
        var totalDays: Int
)
