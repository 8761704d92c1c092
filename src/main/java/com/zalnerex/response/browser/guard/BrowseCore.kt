/*
 * Writes the given service URL into the http package's top-level baseUrl, replacing any earlier
 * value.
 */
package com.zalnerex.response.browser.guard

import com.zalnerex.response.browser.guard.http.baseUrl

import kotlin.jvm.JvmStatic

object BrowseCore {
    @JvmStatic
    fun init(serviceUrl: String) {
        baseUrl = serviceUrl
    }
}
