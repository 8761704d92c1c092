package com.xh.xhcore.jni

/**
 * Stands in for the native library "XHCoreJniCache", which hands out the app's hidden signing keys.
 * This stand-in holds no key and decodes nothing: every key it returns is empty, and whatever
 * signs with it runs with that.
 */
object XHCoreJniCache {
    /** [0] the key's version, [1] the key: both empty here. */
    @JvmStatic
    fun getSignKey(): Array<String> = arrayOf("", "")

    /** The request signature key: empty here. */
    @JvmStatic
    fun getXhSignatureKey(): String = ""
}
