package com.xh.xhcore.common.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * JSON parsing that answers null instead of throwing.
 */
object XmJsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun <T> parseJson(json: String?, clazz: Class<T>): T? = try {
        gson.fromJson(json, clazz)
    } catch (e: JsonParseException) {
        null
    }

    /** [type] is the list's type, e.g. TypeToken<List<X>>().type. */
    @JvmStatic
    fun parseJsonToList(json: String?, type: Type): List<*>? = try {
        gson.fromJson<List<*>>(json, type)
    } catch (e: JsonParseException) {
        null
    }
}
