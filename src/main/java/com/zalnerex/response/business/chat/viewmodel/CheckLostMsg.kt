/*
 * Loads history messages for the given request and, if any come back, assigns them to
 * receiveSessionLostMsgList on the main thread.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.chat.entity.req.ChatMsgHistoryReqBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatDetailViewModel.checkLostMsg(bean: ChatMsgHistoryReqBean) {
    AppMethodBeat.i(3289)
    val resultList = loadHistoryMsgList(bean)
    // A null or empty result returns early, so the list is never set to empty.
    if (resultList.isNullOrEmpty()) {
        AppMethodBeat.o(3289)
        return
    }
    withContext(Dispatchers.Main) {
        AppMethodBeat.i(3075)
        receiveSessionLostMsgList.value = resultList
        AppMethodBeat.o(3075)
    }
    AppMethodBeat.o(3289)
}
