/*
 * Suspend function that publishes each received pair of a LocalDate and its MessageListResp to the
 * view model's messageList, replacing the previous pair.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.xh.module.taskrewardpar.modules.message.model.MessageListResp
import org.joda.time.LocalDate

/**
 * @description 消息列表更新
 */
class ReloadMessageUpdate(
    private val viewModel: TaskMattersViewModel,
) : suspend (Pair<LocalDate, MessageListResp>) -> Unit {
    override suspend fun invoke(messages: Pair<LocalDate, MessageListResp>) {
        viewModel.messageList.value = messages
    }
}
