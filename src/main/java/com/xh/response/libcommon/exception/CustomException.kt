package com.xh.response.libcommon.exception

/**
 * A failure whose message is meant for the user.
 */
open class CustomException(message: String) : RuntimeException(message)

/**
 * Fails with [message] (as CustomException).
 */
fun customError(message: String): Nothing = throw CustomException(message)
