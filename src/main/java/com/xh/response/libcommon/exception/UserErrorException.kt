package com.xh.response.libcommon.exception

/**
 * The user (or child) a request needs is not set.
 */
class UserErrorException(message: String) : CustomException(message)
