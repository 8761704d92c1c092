/*
 * Pushes a fetched message list to observers by assigning it whole to receiveSessionLostMsgList.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.db.bean.ChatMsg

//发布远程拉取的消息记录
fun ChatDetailViewModel.publishHistoryMsgList(historyList: List<ChatMsg>) {
    AppMethodBeat.i(3413)
    receiveSessionLostMsgList.value = historyList
    AppMethodBeat.o(3413)
}
