/*
 * Pairs a ChatMsg with an Int position as one comparable data value.
 */
package com.zalnerex.response.business.chat.entity.event

import com.zalnerex.response.db.bean.ChatMsg

data class ModifyMsgSendTimeEvent(val chatMsg: ChatMsg, val position:Int)
