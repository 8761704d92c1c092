/*
 * Immutable data class pairing an auth string with a state string.
 */
package com.zalnerex.response.event

data class WxLoginEvent(val auth: String, val state: String)
