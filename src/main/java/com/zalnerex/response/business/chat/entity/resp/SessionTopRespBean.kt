/*
 * Response body holding a single topSortTime value as a Long.
 */
package com.zalnerex.response.business.chat.entity.resp

data class SessionTopRespBean(
    val topSortTime: Long
)
