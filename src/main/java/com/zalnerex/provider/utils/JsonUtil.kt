/*
 * Serializes any object to JSON with one shared Gson instance; null input gives null.
 */
package com.zalnerex.provider.utils

import com.google.gson.Gson

/**
 * Objects to JSON.
 */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun objToJson(any: Any?): String? = any?.let { gson.toJson(it) }
}
