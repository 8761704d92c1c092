/*
 * Holds a business error parsed from a JSON body: its trace id, code and message.
 */
package com.zalnerex.agora

data class FailMsg(val traceId: String, val code: Long, val msg: String)
