/*
 * Shares one Gson instance for writing any object as JSON and for reading JSON into a given class.
 */
package com.xh.xhcore.common.util

import com.google.gson.Gson

/**
 * Gson in and out.
 */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJsonString(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> parseObject(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
