/*
 * Saves a batch of chat messages from a holder whose element must be non-null.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ChatMsg

import kotlin.jvm.internal.Ref

internal suspend fun ChatDetailViewModel.chatDetailViewModelLoadHistorySave(saveList: Ref.ObjectRef<out List<ChatMsg>?>) {
    chatMsgHelper.insertOrReplaceInTx(saveList.element!!)
}
