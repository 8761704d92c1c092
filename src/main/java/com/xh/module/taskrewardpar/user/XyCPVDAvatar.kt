/*
 * Maps a user id to one of six fixed circle colours, cycling by remainder, for avatar drawing.
 */
package com.xh.module.taskrewardpar.user

import android.graphics.Color
import com.zalnerex.provider.utils.CPVDAvatar

object XyCPVDAvatar : CPVDAvatar() {
    @JvmStatic
    val XY_COLOR_ARRAY = intArrayOf(
            Color.parseColor("#F7A08C"),
            Color.parseColor("#88B5FF"),
            Color.parseColor("#F6C86F"),
            Color.parseColor("#7CDA9C"),
            Color.parseColor("#D1B8FF"),
            Color.parseColor("#72DAEA")
    )

    @JvmStatic
    fun getColorByUserId(userId: Long): Int {
        // The index is the id modulo six, so userId 13 gives 13 % 6 = 1, the second colour.
        return XY_COLOR_ARRAY[(userId % XY_COLOR_ARRAY.size).toInt()]
    }

}
