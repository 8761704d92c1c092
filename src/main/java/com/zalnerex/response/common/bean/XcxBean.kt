package com.zalnerex.response.common.bean

/**
 * 小程序指定页面 Bean
 */
data class XcxBean(val appId: String, val path: String)
