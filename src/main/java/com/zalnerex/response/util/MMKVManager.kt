/*
 * Static facade over MMKVUtil with no state of its own. Every method forwards its arguments
 * unchanged and returns MMKVUtil's result. @JvmStatic on each companion member lets Java call them
 * as plain static methods.
 */
package com.zalnerex.response.util

import kotlin.jvm.JvmStatic

/**
 * 管理
 */
class MMKVManager {
    companion object{
        @JvmStatic
        fun put(key: String, value: Any) {
            MMKVUtil.put(key, value)
        }

        @JvmStatic
        fun <T> get(key: String, defaultObject: T): T? {
            return MMKVUtil.get(key, defaultObject)
        }

        @JvmStatic
        fun getInt(key: String, defaultValue: Int): Int {
            return MMKVUtil.getInt(key, defaultValue)
        }

        @JvmStatic
        fun getString(key: String, defaultValue: String): String {
            return MMKVUtil.getString(key, defaultValue)
        }

        @JvmStatic
        fun getLong(key: String, defaultValue: Long): Long {
            return MMKVUtil.getLong(key, defaultValue)
        }

        @JvmStatic
        fun getFloat(key: String, defaultValue: Float): Float {
            return MMKVUtil.getFloat(key, defaultValue)
        }

        @JvmStatic
        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return MMKVUtil.getBoolean(key, defaultValue)
        }

        @JvmStatic
        fun remove(key: String) {
            MMKVUtil.remove(key)
        }

        @JvmStatic
        fun clear() {
            MMKVUtil.clear()
        }
        @JvmStatic
        fun load(): Map<String, String> {
            return MMKVUtil.load()
        }
    }
}
