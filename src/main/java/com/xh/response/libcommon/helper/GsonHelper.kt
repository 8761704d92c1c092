package com.xh.response.libcommon.helper

import com.google.gson.Gson

object GsonHelper {

    @get:JvmName("gson")
    val gson: Gson = Gson()

    fun getGson(): Gson = gson

    fun toJsonExt(obj: Any?): String = gson.toJson(obj)
}
