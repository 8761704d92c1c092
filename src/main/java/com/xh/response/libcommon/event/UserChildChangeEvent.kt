package com.xh.response.libcommon.event

/**
 * Posted when the modules switch to another child.
 */
class UserChildChangeEvent(val childUserId: Long?)
