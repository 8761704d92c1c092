/*
 * Creates and deletes messages through MessageModel, handling only the success branch of each
 * request. On success it pushes the result to a LiveData for the screen to observe, then posts a
 * MessageCreateEvent on the event bus so subscribers elsewhere see the change.
 */
package com.xh.module.taskrewardpar.modules.message.viewmodel

import androidx.lifecycle.MutableLiveData

import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.message.event.MessageCreateEvent
import com.xh.module.taskrewardpar.modules.message.model.MessageDto
import com.xh.module.taskrewardpar.modules.message.model.MessageModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.utils.EventBusUtil

class MessageViewModel : BaseViewModel() {

    val model by lazy { MessageModel() }

    val createMessage = MutableLiveData<MessageDto>()

    fun createMessage(
        content: String,
        loadUserRelation: Boolean = true
    ) {
        request(model.createMsg(content, loadUserRelation)) {
            success {
                createMessage.value = it
                EventBusUtil.send(MessageCreateEvent())
            }
        }
    }

    /**
     * Carries the list position the caller passed in, not the message ID, so the observer knows
     * which row to drop; it is set only after the server delete succeeds.
     */
    val deleteMessage = MutableLiveData<Int>()

    fun deleteMessage(position: Int, msgId: String) {
        request(model.deleteMsg(msgId)) {
            success {
                deleteMessage.value = position
                EventBusUtil.send(MessageCreateEvent())
            }
        }
    }
}
