/*
 * Produces a random UUID string, 36 hyphenated characters, as a local id.
 */
package com.xh.module.taskrewardpar.utils

import java.util.UUID

object UuidUtil {
    @JvmStatic
    fun createLocalId():String{
        return UUID.randomUUID().toString()
    }
}
