/*
 * Holds a letter id string and a Long fromId; equality compares both.
 */
package com.zalnerex.response.business.chat.entity.event

data class OpenLetterEvent(val letterId: String,val fromId:Long)
