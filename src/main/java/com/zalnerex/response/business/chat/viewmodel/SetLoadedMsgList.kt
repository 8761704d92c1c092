/*
 * Hands the loaded messages to loadMsgList for the view, then resets isLoading to false.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ChatMsg
import kotlin.jvm.internal.Ref

/**
 * 将加载到的列表数据设置到[loadMsgList]中，并结束加载状态
 */
internal suspend fun ChatDetailViewModel.setLoadedMsgList(loadMsgListBeforeTime: Ref.ObjectRef<List<ChatMsg>>) {
    // 通知view层更新数据
    loadMsgList.value = loadMsgListBeforeTime.element
    isLoading = false
}
