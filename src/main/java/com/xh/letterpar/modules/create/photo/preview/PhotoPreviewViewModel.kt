/*
 * Uploads the given photo items, then saves the letter as a draft or sends it, posting the
 * resulting letter id to LiveData for the screen. Each action chains the upload flow into a save
 * or send flow, and request runs the chain. pageParam is shared state and should be set before
 * either action.
 */
package com.xh.letterpar.modules.create.photo.preview

import androidx.lifecycle.MutableLiveData

import com.xh.letterpar.base.BaseViewModel
import com.xh.letterpar.http.req.LetterContentSaveReq
import com.xh.letterpar.modules.create.LetterCreateCommonModel
import com.xh.letterpar.modules.create.text.helper.LetterTextDataHelper
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.event.SendLetterEvent
import com.xh.response.libcommon.http.upload.IUploadItem
import com.xh.response.libcommon.utils.EventBusUtil

import kotlinx.coroutines.flow.flatMapConcat

class PhotoPreviewViewModel : BaseViewModel() {

    /**
     * Created once per instance, so every save or send from this screen carries the same local id.
     */
    private val localIdVal = LetterTextDataHelper.createLocalId()
    private val model = LetterCreateCommonModel()

    val saveState = MutableLiveData<String>()

    val sendState = MutableLiveData<String>()

    /**
     * While null, withCheckReceiverId calls choice and requests carry only the type and content.
     */
    var pageParam: PhotoPreviewPageParam? = null

    fun withCheckReceiverId(
        send: (id: Long) -> Unit,
        choice: () -> Unit,
    ) {
        val receiverId = pageParam?.receiverId
        if (receiverId == null) {
            choice()
        } else {
            send(receiverId)
        }
    }

    fun save(localPaths: List<IUploadItem>) {
        // flatMapConcat waits for each inner save flow before taking the next uploaded content.
        val flow = model.uploadFile(localPaths).flatMapConcat { content ->
            model.save(buildSaveOrSendReq(content))
        }
        request(flow, successWrap = {
            success {
                saveState.value = it.letterId
            }
        })
    }

    fun send(localPaths: List<IUploadItem>, receiverId: Long) {
        val flow = model.uploadFile(localPaths).flatMapConcat { content ->
            buildSaveOrSendReq(content).apply {
                // Set after building, so this argument replaces any receiverId copied from
                // pageParam.
                this.receiverId = receiverId
            }.let {
                model.send(it)
            }
        }
        request(flow, successWrap = {
            success {
                sendState.value = it.letterId
                // 发送成功之后，发送更新消息
                EventBusUtil.send(SendLetterEvent(receiverId.toString(), it.letterId))
            }
        })
    }

    private fun buildSaveOrSendReq(content: LetterContentSaveReq.Content): LetterContentSaveReq {
        val req = LetterContentSaveReq(
            3,
            content = content,
        )
        // Fields are copied only when pageParam is present, including localId.
        pageParam?.apply {
            req.letterId = letterId
            req.highestId = highestId
            req.parentId = parentId
            req.receiverId = receiverId
            req.letterPaperId = letterPaperId
            req.localId = localIdVal
        }
        return req
    }
}
