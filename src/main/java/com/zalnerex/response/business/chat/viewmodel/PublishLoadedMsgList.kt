/*
 * Publishes a loaded page to loadMsgList when no anchor message is given, otherwise to
 * loadMoreList, then clears isLoading; a null list in the holder is published unchanged.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.db.bean.ChatMsg
import kotlin.jvm.internal.Ref

fun ChatDetailViewModel.publishLoadedMsgList(
    chatMsg: ChatMsg?,
    loadMsgListBeforeTime: Ref.ObjectRef<MutableList<ChatMsg>?>
) {
    AppMethodBeat.i(3359)
    if (chatMsg == null) {
        loadMsgList.value = loadMsgListBeforeTime.element
    } else {
        loadMoreList.value = loadMsgListBeforeTime.element
    }
    isLoading = false
    AppMethodBeat.o(3359)
}
