/*
 * A singleton that acts as a () -> MediaPlayerUtil, so it can be passed wherever such a function
 * is expected. Each invocation builds a new MediaPlayerUtil.
 */
package com.zalnerex.response.util

import com.tencent.matrix.trace.core.AppMethodBeat

internal object MediaPlayerUtilFactory : () -> MediaPlayerUtil {
    override fun invoke(): MediaPlayerUtil {
        AppMethodBeat.i(7296);
        val create = create()
        AppMethodBeat.o(7296);
        return create;
    }

    /**
     * 创建实例
     */
    private fun create(): MediaPlayerUtil {
        AppMethodBeat.i(7295);
        val mediaPlayerUtil = MediaPlayerUtil()
        AppMethodBeat.o(7295);
        return mediaPlayerUtil;
    }
}
