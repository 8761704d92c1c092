/*
 * Maps a user id to one of six fixed avatar background colors by taking the id's remainder modulo
 * the palette size.
 */
package com.sydalor.lib.utils.avatar

import android.graphics.Color

import com.zalnerex.provider.utils.CPVDAvatar

/**
** @Description: 默认头像颜色数据
 */
object XyCPVDAvatar : CPVDAvatar() {

    @JvmStatic
    fun getColorByUserId(userId: Long): Int {
        // Example: id 13 gives 13 % 6 = 1, which picks the second color.
        return XY_COLOR_ARRAY[(userId % XY_COLOR_ARRAY.size).toInt()]
    }

    @JvmStatic
    val XY_COLOR_ARRAY = intArrayOf(
        Color.parseColor("#F7A08C"),
        Color.parseColor("#88B5FF"),
        Color.parseColor("#F6C86F"),
        Color.parseColor("#7CDA9C"),
        Color.parseColor("#D1B8FF"),
        Color.parseColor("#72DAEA")
    )

}
