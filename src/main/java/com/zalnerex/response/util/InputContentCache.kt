/*
 * Keeps draft input text per session id in one process-wide LruCache of 20 entries. Adding a 21st
 * key evicts the least recently used one, after which get returns null.
 */
package com.zalnerex.response.util

import android.util.LruCache
import kotlin.jvm.JvmStatic

object InputContentCache {

    private val lrucahce: LruCache<String, String> = LruCache<String,String>(20)

    @JvmStatic
    fun put(sessionId: String, content: String) {
        lrucahce.put(sessionId, content)
    }

    @JvmStatic
    operator fun get(sessionId: String): String? {
        return lrucahce.get(sessionId)
    }

    @JvmStatic
    fun remove(sessionId: String) {
        lrucahce.remove(sessionId)
    }

    @JvmStatic
    fun clear() {
        lrucahce.evictAll()
    }
}
