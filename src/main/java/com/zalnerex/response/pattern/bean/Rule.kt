package com.zalnerex.response.pattern.bean

/**
 * 规则类
 */

data class Rule(
    val duration: Int,
    val expireDuration: Int,
    val ruleType: Int
)
