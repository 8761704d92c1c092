/*
 * Holds two immutable flags: whether a client is online and whether its screen is on.
 */
package com.zalnerex.response.business.control.bean

data class ClientStatus(
    val online: Boolean,
    val screenOn: Boolean
)
