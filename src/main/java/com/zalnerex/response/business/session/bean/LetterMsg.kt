/*
 * Wraps a single string ID for a letter message.
 */
package com.zalnerex.response.business.session.bean

data class LetterMsg(val id: String)
