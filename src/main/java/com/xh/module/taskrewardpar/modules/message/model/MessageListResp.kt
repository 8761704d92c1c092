package com.xh.module.taskrewardpar.modules.message.model

import java.io.Serializable

/**
 * The messages of one day.
 */
data class MessageListResp(
    val messageDtoList: MutableList<MessageDto>? = null
) : Serializable
