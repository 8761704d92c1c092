package com.zalnerex.response.pattern.bean

/**
 * 区分大类型
 */

data class PatternItemBean(
    val type: PatternItemType,
    val data: Any?,
)
