package com.zalnerex.response.appservice.bean

/**
 * 应用详情文本数据类
 */
data class AppDetailTextBean(
        val content : String,
        var isLast : Boolean = false
)
