package com.xh.letterpar.helper

import com.tencent.mmkv.MMKV
import com.xh.response.libcommon.helper.GsonHelper

/**
 * The module's key-value store: the app's default MMKV. Before MMKV is initialized there is none,
 * so reads give the default and writes are skipped.
 */
object MMKVHelper {

    fun getMMKV(): MMKV? = MMKV.defaultMMKV()

    fun getString(key: String, defValue: String, mmkv: MMKV? = getMMKV()): String =
        mmkv?.getString(key, defValue) ?: defValue

    /**
     * A String is stored as it is, any other value as its JSON.
     */
    fun putKv(key: String, value: Any) {
        getMMKV()?.putString(key, value as? String ?: GsonHelper.toJsonExt(value))
    }

    fun remove(key: String) {
        getMMKV()?.remove(key)
    }
}
