/*
 * Holds one read-only string key paired with one string value.
 */
package com.zalnerex.response.service.bean

data class KvItem(
        val key: String,
        val value: String
)
