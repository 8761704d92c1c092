/*
 * Immutable response holding a status code, message, integer data and description.
 */
package com.zalnerex.response.business.control.bean

data class BrowserStatusCount(
    val code: Int,
    val msg: String,
    val data: Int,
    val desc: String
) {
}
