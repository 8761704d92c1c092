package com.zalnerex.response.event

/**
 * @Description 更新pushId
 */
data class UpdatePushIdEvent(var pushId: String = "")
