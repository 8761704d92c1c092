package com.xh.module.taskrewardpar.modules.message.model

/**
 * Whether a day has messages the parent has not read.
 */
data class RedDotResp(
    val redDot: Boolean = false
)
