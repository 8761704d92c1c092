/*
 * Holds three read-only integer counts, named all, unused and used.
 */
package com.zalnerex.response.service.bean

data class KeyInfoBean(
    val all: Int,
    val unused: Int,
    val used: Int
)
