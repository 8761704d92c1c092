/*
 * Backs a text-letter preview screen: bindParam must run first, because save and send both go
 * through checkParams, which shows a toast and stops when no text bean is bound. Both build a
 * request from the bound bean and the mutable page parameters. send first turns local file paths
 * into upload items, uploads them, and caches the resulting content by letter paper id before
 * calling model.send. Results reach the screen through saveState and sendState as the returned
 * letterId.
 */
package com.xh.letterpar.modules.create.text.preview

import androidx.lifecycle.MutableLiveData
import com.xh.letterpar.base.BaseViewModel
import com.xh.letterpar.bean.LetterWordUrlTextBean
import com.xh.letterpar.http.req.LetterContentSaveReq
import com.xh.letterpar.modules.create.LetterCreateCommonModel
import com.xh.letterpar.modules.create.text.helper.LetterTextDataHelper
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.event.SendLetterEvent
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.helper.GsonHelper
import com.xh.response.libcommon.http.upload.UploadItem
import com.xh.response.libcommon.utils.EventBusUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class LetterTextPreviewViewModel : BaseViewModel() {
    private var letterWordUrlTextBean: LetterWordUrlTextBean? = null
    var pageParam: TextPreviewPageParam? = null
        private set

    //缓存本地Id
    private val localIdVal = LetterTextDataHelper.createLocalId()

    val model = LetterCreateCommonModel()
    val saveState = MutableLiveData<String>() // save成功后返回letterId
    val sendState = MutableLiveData<String>() // send成功后返回letterId

    //缓存LetterPaper
    private val letterPaperCache by lazy {
        // The key is nullable because pageParam or its letterPaperId may be null, and every null
        // id shares one entry.
        HashMap<String?, LetterContentSaveReq.Content>()
    }

    //绑定数据和参数
    fun bindParam(pageParamVal: TextPreviewPageParam, textBean: LetterWordUrlTextBean) {
        pageParam = pageParamVal
        letterWordUrlTextBean = textBean
    }

    //保存信件
    fun save() {
        checkParams { bean ->
            val flow = model.save(buildSaveOrSendReq(bean))
            this.request(flow) {
                success {
                    saveState.value = it.letterId
                }
            }
        }
    }

    //发送信件
    fun send(localPathsFlow: Flow<List<String>>, receiverId: Long) {
        checkParams { bean ->
            val flow = createContentReq(pageParam?.letterPaperId, localPathsFlow)
                .flatMapConcat {//获得上传返回
                    // Runs after the content flow emits; the receiverId argument replaces the one
                    // copied from pageParam.
                    model.send(buildSaveOrSendReq(bean, it).also {
                        it.receiverId = receiverId
                    })
                }
            this.request(flow) {
                success {
                    sendState.value = it.letterId
                    //发送成功，发出SendLetterEvent
                    EventBusUtil.send(SendLetterEvent(receiverId.toString(), it.letterId))
                }
            }
        }
    }

    /**
     * 创建上传后的信件内容，按letterPaperId缓存
     */
    private fun createContentReq(
        letterPaperId: String?,
        localPathsFlow: Flow<List<String>>
    ): Flow<LetterContentSaveReq.Content> {
        // Content already uploaded for this paper id is reused, so sending again with the same
        // paper skips the upload, while a paper changed through changeLetterPaperId uploads
        // afresh.
        val content = letterPaperCache[letterPaperId]
        return if (content != null) {
            flowOf(content)
        } else {
            localPathsFlow.map { list ->
                list.map {
                    UploadItem(it)
                }
            }.flatMapConcat {
                model.uploadFile(it)
            }.onEach {
                // The cache is written only when the upload emits, so a failed upload leaves no
                // entry behind.
                letterPaperCache[letterPaperId] = it
            }
        }
    }

    /**
     * 检查是否绑定了 收件人id ，如果有执行 send, 否则选择收件人
     */
    fun withCheckReceiverId(send: (Long) -> Unit, choice: () -> Unit) {
        // A null receiverId, for example when the screen was opened without a receiver, leads to
        // choice instead of send.
        val receiverId = pageParam?.receiverId
        if (receiverId == null) {
            choice()
        } else {
            send(receiverId)
        }
    }

    fun changeLetterPaperId(letterPaperId: String) {
        // Has no effect before bindParam, since pageParam is still null then.
        pageParam?.letterPaperId = letterPaperId
    }

    fun getLetterPaperId() = pageParam?.letterPaperId

    //构建信件保存or发送的请求数据
    private fun buildSaveOrSendReq(
        textBean: LetterWordUrlTextBean,
        content: LetterContentSaveReq.Content? = null
    ): LetterContentSaveReq {
        val req = LetterContentSaveReq(
            2
        )
        // The whole text bean is serialized to JSON and sent as wordUrl.
        req.wordUrl = GsonHelper.toJsonExt(textBean)
        // When pageParam is null, the request carries only the type and wordUrl, and any uploaded
        // content is dropped.
        pageParam?.let {
            req.letterId = it.letterId
            req.content = content
            req.highestId = it.highestId
            req.parentId = it.parentId
            req.receiverId = it.receiverId
            req.letterPaperId = it.letterPaperId
            req.localId = localIdVal
        }
        return req
    }

    /**
     * 对信件进行参数检查
     */
    private fun checkParams(block: (LetterWordUrlTextBean) -> Unit) {
        val bean = letterWordUrlTextBean
        if (bean == null) {
            toast("缺少必要参数")
            return
        }
        block(bean)
    }
}
