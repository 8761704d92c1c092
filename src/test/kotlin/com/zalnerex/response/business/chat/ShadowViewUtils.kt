package com.zalnerex.response.business.chat

import com.zalnerex.response.util.ViewUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no EGL, so the image message binder's texture limit (read once, when the class
 * is first used) is the value the app falls back to when GL answers nothing.
 */
@Implements(ViewUtils::class)
class ShadowViewUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun getOpenglRenderLimitValue(): Int = 4096
    }
}
