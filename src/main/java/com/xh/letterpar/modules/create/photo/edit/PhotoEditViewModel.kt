/*
 * Backs a photo letter editing screen: it uploads the chosen images, turns each upload result into
 * a save or send request, and posts the returned letter id to LiveData. Request fields come from
 * pageParam, set by the screen before save or send. Sending also posts an event with the receiver
 * and letter id. checkUpdate compares current photos with imgList.
 */
package com.xh.letterpar.modules.create.photo.edit

import androidx.lifecycle.MutableLiveData
import com.xh.letterpar.base.BaseViewModel
import com.xh.letterpar.bean.LetterImageListBean
import com.xh.letterpar.http.req.LetterContentSaveReq
import com.xh.letterpar.http.res.LetterContentSaveRes
import com.xh.letterpar.modules.create.LetterCreateCommonModel
import com.xh.letterpar.modules.create.text.helper.LetterTextDataHelper
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.event.SendLetterEvent
import com.xh.response.libcommon.http.upload.IUploadItem
import com.xh.response.libcommon.utils.EventBusUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat

class PhotoEditViewModel : BaseViewModel() {

    /**
     * Created once per instance, so every save and send from this screen carries the same local
     * id.
     */
    private val localIdVal: String = LetterTextDataHelper.createLocalId()

    private val model = LetterCreateCommonModel()

    var pageParam: PhotoEditPageParam? = null
    var imgList: List<LetterImageListBean>? = null

    val saveState = MutableLiveData<String>()
    val sendState = MutableLiveData<String>()

    fun withCheckReceiverId(
        send: (receiverId: Long) -> Unit,
        choice: () -> Unit
    ) {
        // A null pageParam is treated like a missing receiver and leads to choice.
        when (val receiverId = pageParam?.receiverId) {
            null -> choice()
            else -> send(receiverId)
        }
    }

    fun save(localPaths: List<IUploadItem>) {
        val flow: Flow<LetterContentSaveRes> = model.uploadFile(localPaths)
            .flatMapConcat { model.save(buildSaveOrSendReq(it)) }
        request(flow) {
            success { saveState.value = it.letterId }
        }
    }

    fun send(localPaths: List<IUploadItem>, receiverId: Long) {
        val flow: Flow<LetterContentSaveRes> = model.uploadFile(localPaths)
            .flatMapConcat {
                // The apply runs after buildSaveOrSendReq, so the passed receiverId replaces any
                // value copied from pageParam.
                model.send(buildSaveOrSendReq(it)
                    .apply { this.receiverId = receiverId })
            }
        request(flow) {
            success {
                sendState.value = it.letterId
                EventBusUtil.send(SendLetterEvent(receiverId.toString(), it.letterId))
            }
        }
    }

    fun checkUpdate(photoList: List<PhotoEditItemContent>): Boolean {
        // A null imgList counts as size 0, so an empty photo list with nothing loaded reports no
        // change; 2 old and 3 new images return true at once.
        if ((imgList?.size ?: 0) != photoList.size) return true
        photoList.forEachIndexed { index, value ->
            val oldVal = imgList?.getOrNull(index) ?: return true
            // Photos are compared by position, so reordering alone counts as a change.
            if (oldVal.img != value.photo) return true
        }
        return false
    }

    private fun buildSaveOrSendReq(content: LetterContentSaveReq.Content) =
        LetterContentSaveReq(3, content = content).apply {
            // When pageParam is null none of these fields are set, localId included.
            pageParam?.let {
                letterId = it.letterId
                highestId = it.highestId
                parentId = it.parentId
                receiverId = it.receiverId
                letterPaperId = it.letterPaperId
                localId = localIdVal
            }
        }
}
