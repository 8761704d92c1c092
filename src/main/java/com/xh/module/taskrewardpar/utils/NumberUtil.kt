/*
 * Small numeric helpers: the extreme values of int arrays, with sentinel results for empty input,
 * and sign functions for each numeric type.
 */
package com.xh.module.taskrewardpar.utils

object NumberUtil {

    @JvmStatic
    fun findMax(positions: IntArray): Int {
        // An empty array gives Int.MIN_VALUE.
        return positions.maxOrNull() ?: Int.MIN_VALUE
    }

    // -1 entries are ignored
    @JvmStatic
    fun findMin(positions: IntArray): Int {
        // An empty array, or one holding only -1, gives Int.MAX_VALUE.
        return positions.filter { it != -1 }.minOrNull() ?: Int.MAX_VALUE
    }

    @JvmStatic
    fun compare(value: Double): Int {
        // Returns 1, -1 or 0 by sign; for NaN both tests fail, so it gives 0.
        return if (value > 0)
            1
        else if (value < 0)
            -1
        else
            0
    }

    @JvmStatic
    fun compare(value: Float): Int {
        return if (value > 0)
            1
        else if (value < 0)
            -1
        else
            0
    }

    @JvmStatic
    fun compare(value: Int): Int {
        return if (value > 0)
            1
        else if (value < 0)
            -1
        else
            0
    }

    @JvmStatic
    fun compare(value: Long): Int {
        return if (value > 0)
            1
        else if (value < 0)
            -1
        else
            0
    }

}
