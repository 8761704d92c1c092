package com.zalnerex.provider.utils

import com.zalnerex.response.R

/**
 * Default avatars: the image shown while loading and on error, and the text of a text avatar.
 * Apps subclass it for their own colours.
 */
abstract class CPVDAvatar {
    companion object {
        @get:JvmName("placeholderAvatarRes")
        @JvmStatic
        val placeholderAvatar: Int
            get() = R.mipmap.head_default

        @get:JvmName("errorAvatarRes")
        @JvmStatic
        val errorAvatar: Int
            get() = R.mipmap.head_default

        @JvmStatic
        fun getPlaceholderAvatar(): Int = placeholderAvatar

        @JvmStatic
        fun getErrorAvatar(): Int = errorAvatar

        /** The last two characters of a name ("" for none). */
        @JvmStatic
        fun subLast2(text: String?): String = if (text == null) "" else text.takeLast(2)
    }
}
