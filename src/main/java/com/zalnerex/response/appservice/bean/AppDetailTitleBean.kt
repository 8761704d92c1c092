package com.zalnerex.response.appservice.bean

/**
 * 应用详情标题
 */
data class AppDetailTitleBean  (
    val title : String
)
