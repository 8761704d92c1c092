/*
 * Unwraps a shared message-list holder and passes its list to checkLostMsg, using a new empty list
 * when the holder is null.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.db.bean.ChatMsg
import kotlin.jvm.internal.Ref

suspend fun ChatDetailViewModel.checkLostMsgInRef(loadMsgListBeforeTime: Ref.ObjectRef<MutableList<ChatMsg>?>) {
    AppMethodBeat.i(3044)
    checkLostMsg(loadMsgListBeforeTime.element ?: mutableListOf())
    AppMethodBeat.o(3044)
}
