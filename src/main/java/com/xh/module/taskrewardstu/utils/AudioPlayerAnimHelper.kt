package com.xh.module.taskrewardstu.utils

import android.graphics.drawable.AnimationDrawable

/**
 * Holds the frame animation of an audio item while it plays.
 */
class AudioPlayerAnimHelper {

    var audioPlayAnim: AnimationDrawable? = null

    /**
     * Play states; items store the ordinal, so the order is fixed (NORMAL is 0, the default).
     */
    enum class PlayStatus {
        NORMAL,
        PLAYING,
        PAUSE
    }
}
