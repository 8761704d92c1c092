/*
 * Read status: the last read message id, 0 by default, and the ids of read messages.
 */
package com.zalnerex.response.business.chat

data class CheckMsgReadStatus(
                             val lastReadMsgId: Long = 0,
                             val readMsgIds: List<Long>)
