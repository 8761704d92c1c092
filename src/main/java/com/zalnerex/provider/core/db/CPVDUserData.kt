package com.zalnerex.provider.core.db

import android.content.ContentValues
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalnerex.provider.constants.AuthorityUris
import com.zalnerex.provider.core.dto.CPVDUser

/**
 * The logged-in account, kept as JSON under one key in the shared provider (AuthorityUris) and
 * cached in memory; saving null removes it.
 */
object CPVDUserData {
    private const val KEY = "cpvd_user"
    private val gson = Gson()
    private val cache = HashMap<String, CPVDUser?>()

    @JvmStatic
    fun getKey(): String = KEY

    @JvmStatic
    fun saveUser(context: Context, user: CPVDUser?) {
        synchronized(cache) { cache[KEY] = user }
        val resolver = context.contentResolver
        if (user == null) {
            resolver.delete(AuthorityUris.getCacheUri(), KEY, arrayOf(KEY))
        } else {
            resolver.insert(AuthorityUris.getCacheUri(), ContentValues().apply {
                put("_key", KEY)
                put("_value", gson.toJson(user))
            })
        }
    }

    @JvmStatic
    fun getUser(context: Context): CPVDUser? {
        synchronized(cache) { if (cache.containsKey(KEY)) return cache[KEY] }
        val json = context.contentResolver.query(AuthorityUris.getCacheUri(), null, KEY, arrayOf(KEY), null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("_value")) else null
        }
        val user = try {
            gson.fromJson(json, CPVDUser::class.java)
        } catch (e: JsonParseException) {
            null
        }
        synchronized(cache) { cache[KEY] = user }
        return user
    }

    /** Forgets the cached value of [key]; the next read goes to the provider. */
    @JvmStatic
    fun clearCache(key: String) {
        synchronized(cache) { cache.remove(key) }
    }
}
