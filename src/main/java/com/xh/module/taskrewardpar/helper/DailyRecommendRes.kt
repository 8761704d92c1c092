package com.xh.module.taskrewardpar.helper

/**
 * 每日推荐统计
 * [count]推荐的个数
 */
data class DailyRecommendRes(
    val count: Int
)
