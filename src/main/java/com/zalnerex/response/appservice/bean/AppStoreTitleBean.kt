package com.zalnerex.response.appservice.bean

/**
 * 应用商店标题bean
 */
data class AppStoreTitleBean(
 val title: String,
 val titleId : String,
 val isMore : Boolean
)
