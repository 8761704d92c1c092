package com.xh.response.libcommon.event

/**
 * Posted to open the letter with [letterId].
 */
class OpenLetterDetail(val letterId: String)
