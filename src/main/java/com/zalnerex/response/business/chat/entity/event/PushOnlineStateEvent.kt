/*
 * Carries one Boolean state; two instances are equal when their states match.
 */
package com.zalnerex.response.business.chat.entity.event

data class PushOnlineStateEvent(val state:Boolean)
