package com.xh.module.taskrewardpar.modules.message.model

import java.io.Serializable

/**
 * One message of a day: [state] 1 is a message that is shown.
 */
data class MessageDto(
    val messageId: String? = null,
    val userId: Long? = null,
    val content: String? = null,
    val createTime: Long = 0L,
    val state: Int = 1
) : Serializable
