package com.zalnerex.response.datatraffic.bean

/**
 *Description：流量消耗
 */
data class DataTrafficRes(
    /** 每月结转日 */
    val billPeriodDay: Int = 1,
    /** 每月预算 */
    val limit: Float = 100f,
    /** 消耗流量 */
    val totalUsage: Float = 0f
)
