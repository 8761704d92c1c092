package com.xh.response.libcommon.config

import java.util.concurrent.ConcurrentHashMap

/**
 * The base urls of the modules, by key (the app registers them at start).
 */
object LibNetConfig {

    /** The key a request model asks for when its subclass names none. */
    const val DEFAULT_KEY = "default"

    private val baseUrls = ConcurrentHashMap<String, String>()

    fun addBaseUrl(key: String, baseUrl: String) {
        baseUrls[key] = baseUrl
    }

    /** The base url registered for [key], or "" when none is. */
    fun getBaseUrl(key: String): String = baseUrls[key] ?: ""
}
