package com.zalnerex.response.browser.guard

import com.zalnerex.response.browser.guard.http.setBaseUrl

import kotlin.jvm.JvmStatic

object BrowseCore {
    @JvmStatic
    fun init(serviceUrl: String) {
        setBaseUrl(serviceUrl)
    }
}
