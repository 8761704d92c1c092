package com.zalnerex.provider.constants

import android.net.Uri

/**
 * The authority of the app's shared ContentProvider, set by the application before anything reads
 * shared data; its "cache" path holds key/value rows (_key, _value).
 */
object AuthorityUris {
    @Volatile
    private var authority = ""

    @JvmStatic
    fun setAuthorityUris(authority: String) {
        this.authority = authority
    }

    @JvmStatic
    fun getCacheUri(): Uri = Uri.parse("content://$authority/cache")
}
