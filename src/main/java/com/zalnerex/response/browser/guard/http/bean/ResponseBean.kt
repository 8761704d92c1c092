package com.zalnerex.response.browser.guard.http.bean

/**
 * The browser guard service's envelope: code 200 is success, msg the server's message.
 */
open class ResponseBean(
    val code: Int? = null,
    val msg: String? = null,
)
