package com.xh.module.taskrewardpar.helper

import com.tencent.mmkv.MMKV
import com.xh.response.libcommon.helper.GsonHelper

/**
 * The module's key-value store: the app's default MMKV. Before MMKV is initialized there is none,
 * so reads give the default and writes are skipped.
 */
object MMKVHelper {

    fun getMMKV(): MMKV? = MMKV.defaultMMKV()

    fun getBoolean(key: String, defValue: Boolean): Boolean =
        getMMKV()?.getBoolean(key, defValue) ?: defValue

    /**
     * Booleans, numbers and strings are stored as they are; null removes the key.
     */
    fun put(key: String, value: Any?) {
        val mmkv = getMMKV() ?: return
        when (value) {
            null -> mmkv.remove(key)
            is Boolean -> mmkv.putBoolean(key, value)
            is Int -> mmkv.putInt(key, value)
            is Long -> mmkv.putLong(key, value)
            is Float -> mmkv.putFloat(key, value)
            else -> mmkv.putString(key, value.toString())
        }
    }

    /**
     * A String is stored as it is, any other value as its JSON; null removes the key.
     */
    fun putKv(key: String, value: Any?) {
        val mmkv = getMMKV() ?: return
        if (value == null) mmkv.remove(key) else mmkv.putString(key, value as? String ?: GsonHelper.toJsonExt(value))
    }
}
