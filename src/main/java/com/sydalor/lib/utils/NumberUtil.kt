/*
 * Converts between dp and pixels with the display density, and parses text into Int or Long. When
 * the text is empty or fails to parse, the parsers return a caller-supplied default. The
 * one-argument overloads pass 0 as that default to the two-argument versions.
 */
package com.sydalor.lib.utils

import android.content.Context
import android.text.TextUtils

import com.tencent.matrix.trace.core.AppMethodBeat

object NumberUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        AppMethodBeat.i(51530)
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        val dip2px = (dpValue * scale + 0.5f).toInt()
        AppMethodBeat.o(51530)
        return dip2px
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        AppMethodBeat.i(51535)
        val scale = context.resources.displayMetrics.density
        // Uses the same rounding in reverse: 28px at density 2.75 gives about 10.18 + 0.5, which
        // truncates to 10.
        val px2dip = (pxValue / scale + 0.5f).toInt()
        AppMethodBeat.o(51535)
        return px2dip
    }


    /**
     * 比系统自带的 Integer.valueOf(String).因为此方法如果String 不是int 的。会直接抛出异常。这样不安全。而且用此方法。可以设置当String 不是int的时候。
     * 默认返回值。
     */
    fun toInt(text: String, defaultValue: Int = 0): Int {
        var value = defaultValue;
        AppMethodBeat.i(51538)
        if (!TextUtils.isEmpty(text)) {
            try {
                // Any exception, such as non-digit text like "12a" or a value outside Int range,
                // is printed and leaves value at defaultValue.
                value = Integer.valueOf(text)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        AppMethodBeat.o(51538)
        return value
    }
    /**
     * long 的转换。
     */
    fun toLong(text: String, defaultValue: Long = 0): Long {
        AppMethodBeat.i(51546)
        var value = defaultValue;
        if (!TextUtils.isEmpty(text)) {
            try {
                value = java.lang.Long.valueOf(text)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        AppMethodBeat.o(51546)
        return value
    }
    /**
     * 转换失败时返回 0。
     */
    fun toInt(text: String): Int {
        AppMethodBeat.i(51553)
        // A call with only text resolves to this overload rather than the one with a default
        // parameter, and it passes 0 explicitly.
        val toInt = toInt(text, 0)
        AppMethodBeat.o(51553)
        return toInt
    }

    fun toLong(text: String): Long {
        AppMethodBeat.i(51558)
        val long = toLong(text, 0)
        AppMethodBeat.o(51558)
        return  long;
    }

    init {
        AppMethodBeat.i(51561)
        AppMethodBeat.o(51561)
    }
}
