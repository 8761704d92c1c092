package com.zalnerex.response.business.control.bean

/**
 * @Description: 模式过期信息实体类
 */
data class ModeExpireBean(val expires: Int, val mode: Mode, val userId: Long)
