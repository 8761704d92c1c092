/*
 * Response body holding two non-null flags, silence and groupSilence.
 */
package com.zalnerex.response.business.chat.entity.resp

data class SlienceBean(
        val silence : Boolean,
        val groupSilence : Boolean
)
