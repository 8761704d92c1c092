package com.xh.response.libcommon.event

/**
 * Posted after a letter was sent to [receiverId].
 */
class SendLetterEvent(val receiverId: String, val letterId: String?)
