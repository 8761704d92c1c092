/*
 * Reply to the max-id poll: the newest message id and the polling interval in seconds.
 */
package com.zalnerex.response.business.chat

data class CheckMsgMax(val lastMsgId:Long,
                       val interval:Int)
