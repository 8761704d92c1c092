/*
 * After a scheduled message is sent at once, replaces the local copy with the message the server
 * returned, deleting first and then inserting.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.chat.entity.resp.ScheduleMsgSendNowRespBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.http.ResultState

// 定时消息立即发送后，用服务端返回的消息替换本地消息
suspend fun ChatDetailViewModel.scheduledMsgInsert(
    chatMsg: ChatMsg,
    result: ResultState<ScheduleMsgSendNowRespBean>
) =
    AppMethodBeat.i(3204).run {
        chatMsgHelper.delete(chatMsg)
        // The cast means callers must pass a Success result.
        chatMsgHelper.insertOrReplaceInTx((result as ResultState.Success).data.message)
            .apply {
                AppMethodBeat.o(3204)
            }
    }
