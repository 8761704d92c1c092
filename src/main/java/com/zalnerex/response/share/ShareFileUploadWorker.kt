/*
 * Uploads a local file or image in a background WorkManager job and then forwards or resends it as
 * a chat message, keeping the stored chat messages in step. Callers enqueue work through the
 * companion functions, which put plain values into the input Data and pass objects as Long keys
 * into CacheHelper; the lazy properties fetch those objects on first use. startWork chooses a path
 * by msgType. For SINGLE_RES the file is uploaded and then registered through uploadResource to
 * get a resource id, after which the message is forwarded through msgForWardViewModel or, on
 * retry, resent through chatDetailViewModel. For SINGLE_IMAGE the uploaded URL is written into the
 * messages before they are forwarded. The callbacks share chatMsgs and the other mutable fields,
 * and each path ends by completing the one completer, with upload failures routed through
 * updateMsgFail.
 */
package com.zalnerex.response.share

import android.content.Context
import android.text.TextUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.business.chat.entity.event.ChatMsgForwardEvent
import com.zalnerex.response.business.chat.viewmodel.ChatDetailViewModel
import com.zalnerex.response.business.session.bean.ImageMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.forward.bean.MsgForWardRequestBody
import com.zalnerex.response.forward.viewmodel.MsgForWardViewModel
import com.zalnerex.response.http.DataCallback
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.share.bean.UploadResourceResBean
import com.zalnerex.response.share.bean.UploadStatus
import com.zalnerex.response.share.bean.WebViewJsBean
import com.zalnerex.response.share.model.UploadResourceModel
import com.zalnerex.response.util.CacheHelper
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Extends ListenableWorker so that startWork can hand back a future that the upload and forward
 * callbacks complete later.
 */
class ShareFileUploadWorker(var context: Context, var workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {
    val TAG: String = ShareFileUploadWorker::class.java.simpleName
    val chatMsgDaoHelper = ChatMsgDaoHelper()
    val msgForWardViewModel = MsgForWardViewModel()
    val uploadResourceModel = UploadResourceModel()
    /**
     * startWork fills these from the input Data and the callbacks then read them, so they hold the
     * state of a single run of this worker.
     */
    var uploadPath = ""
    var msgType = ""
    var msgContent = ""
    var isRetry = false
    /**
     * The messages this run updates. On a first send they are loaded from the database by
     * chatMsgIds; on retry the list holds only oldChatMsg.
     */
    var chatMsgs: MutableList<ChatMsg> = ArrayList()
    var chatMsgIds: Array<String> = arrayOf()
    /**
     * Objects cannot go into WorkManager Data, so the caller stores them in CacheHelper and passes
     * only a Long key. The first read takes the object and calls removeDataFromMemory, and lazy
     * keeps it for later reads. The as cast throws if the cached value is null or of another type.
     */
    val requestBody: MsgForWardRequestBody by lazy {
        val requestBodyKey = inputData.getLong("requestBodyKey", 0)
        val request = CacheHelper.getInstance().getDataFromMemCache(requestBodyKey) as MsgForWardRequestBody
        CacheHelper.getInstance().removeDataFromMemory(requestBodyKey)
        return@lazy request
    }
    /**
     * Read only on the retry path, from the key put by retryUploadAndForward, with the same
     * take-and-remove pattern as requestBody.
     */
    val oldChatMsg: ChatMsg by lazy {
        val chatMsgKey = inputData.getLong("chatMsgKey", 0)
        val chatMsg = CacheHelper.getInstance().getDataFromMemCache(chatMsgKey) as ChatMsg
        CacheHelper.getInstance().removeDataFromMemory(chatMsgKey)
        return@lazy chatMsg
    }
    /**
     * Read only when a retried file upload has its resource id, so that oldChatMsg can be resent.
     * The input key is literally named chatDetailViewModel.
     */
    val chatDetailViewModel: ChatDetailViewModel by lazy {
        val key = inputData.getLong("chatDetailViewModel", 0)
        val viewModel = CacheHelper.getInstance().getDataFromMemCache(key) as ChatDetailViewModel
        CacheHelper.getInstance().removeDataFromMemory(key)
        return@lazy viewModel
    }

    companion object {
        /**
         * Enqueues a first send, where chatMsgIds name the stored messages to update and
         * requestBodyKey points at the cached MsgForWardRequestBody. isRetry is not put, so
         * startWork reads it as false.
         */
        fun startUploadAndForward(chatMsgIds: Array<String>, msgContent: String, msgType: String, requestBodyKey: Long) {
            val request = OneTimeWorkRequest.Builder(ShareFileUploadWorker::class.java)
                    .setInputData(
                        Data.Builder().putString("msgContent", msgContent).putString("msgType", msgType).putStringArray("chatMsgIds", chatMsgIds)
                            .putLong("requestBodyKey", requestBodyKey).build()
                    )
                    .build()
            WorkManager.getInstance(XhBaseApplication.mContext).enqueue(request)
        }

        /**
         * 失败重试
         */
        fun retryUploadAndForward(msgContent: String, msgType: String, chatMsgKey: Long, chatViewModelKey: Long) {
            // Enqueues a resend of one message with no chatMsgIds. chatMsgKey and chatViewModelKey
            // point at the ChatMsg and the ChatDetailViewModel held in CacheHelper.
            val request = OneTimeWorkRequest.Builder(ShareFileUploadWorker::class.java)
                    .setInputData(
                        Data.Builder().putString("msgContent", msgContent).putString("msgType", msgType)
                            .putLong("chatMsgKey", chatMsgKey).putLong("chatDetailViewModel", chatViewModelKey).putBoolean("isRetry", true).build()
                    )
                    .build()
            WorkManager.getInstance(XhBaseApplication.mContext).enqueue(request)
        }
    }

    override fun startWork(): ListenableFuture<Result> {
        LogUtils.d(TAG, "启动 ShareFileUploadWorker")
        // The lambda runs at once and only starts the asynchronous work; the future completes when
        // a callback calls set or setCancelled on the completer.
        return CallbackToFutureAdapter.getFuture { completer ->
            msgType = inputData.getString("msgType") ?: ""
            msgContent = inputData.getString("msgContent") ?: ""
            chatMsgIds = inputData.getStringArray("chatMsgIds") ?: arrayOf()
            isRetry = inputData.getBoolean("isRetry", false)
            val sessions = ArrayList<Session>()
            // Only SINGLE_RES and SINGLE_IMAGE start an upload; any other value completes the work
            // with failure at once.
            when (msgType) {
                "SINGLE_RES" -> {
                    if (!isRetry) {
                        LogUtils.d(TAG, "参数 chatMsgIds:${chatMsgIds.joinToString("-")} msgType:$msgType msgContent:$msgContent")
                        //如果是文件,先更新消息map
                        val fileBean = GsonUtil.fromJson(WebViewJsBean::class.java, msgContent)
                        uploadPath = fileBean.filePath
                        // The !! throws if the DAO returns null for these ids.
                        chatMsgs = chatMsgDaoHelper.getChatMsgByPrimaryId(chatMsgIds)!!.toMutableList()
                        // Each message records the whole id list joined by commas. For example,
                        // ids a and b give msgIds a,b.
                        fileBean.msgIds = chatMsgIds.joinToString(",")
                        for (chatMsg in chatMsgs) {
                            chatMsg.content = GsonUtil.toJsonStr(fileBean)
                        }
                        // The rewritten contents are saved before the upload starts, so the stored
                        // messages already carry the file details while it runs.
                        chatMsgDaoHelper.insertOrReplaceInTx(chatMsgs)
                    } else {
                        // On retry, msgContent is parsed as UploadStatus only to get the local
                        // path; the message itself comes from the cache through oldChatMsg.
                        uploadPath = GsonUtil.fromJson(UploadStatus::class.java, msgContent).filePath
                        chatMsgs = arrayListOf(oldChatMsg)
                        LogUtils.d(TAG, "retry 参数 chatMsgIds:$chatMsgIds ")
                    }
                    // A missing local file skips the upload, shows a toast and marks the messages
                    // failed.
                    if (File(uploadPath).exists()) {
                        uploadResourceModel.upLoad(uploadPath, object : XHRequestCallBack.XHUploadCallBack() {
                            override fun success(reqId: Int, filePath: String) {
                                LogUtils.d(TAG, "上传文件路径 filePath：$filePath")
                                if (TextUtils.isEmpty(filePath)) {
                                    updateMsgFail(completer)
                                    return
                                }
                                // The upload returns a server path, which must be registered to
                                // obtain a resource id before anything is sent.
                                getResourceId(filePath, uploadPath, sessions, completer)
                                if (isStopped) {
                                    completer.setCancelled()
                                    return
                                }
                            }

                            override fun onProgress(id: Int, total: Double, now: Double, jsonParam: String?) {
                                super.onProgress(id, total, now, jsonParam)
                                chatMsgs.forEach {
                                    // Progress is stored as a whole percentage. For example, now
                                    // 512 of total 2048 gives 25, and the updated list is then
                                    // broadcast under FILE_SEND_PROGRESS.
                                    it.sendProgress = (now / total * 100).toInt()
                                }
                                ContextMessage.sendMsg("FILE_SEND_PROGRESS", chatMsgs)
                            }

                            override fun failed(code: Int, msg: String) {
                                LogUtils.d(TAG, "code = $code, msg = $msg")
                                updateMsgFail(completer)
                            }
                        })
                    } else {
                        LogUtils.d(TAG, "本地文件不存在 $uploadPath")
                        ToastUtil.showToastMessage("本地文件不存在")
                        updateMsgFail(completer)
                    }
                }
                "SINGLE_IMAGE" -> {
                    // The image path always loads its messages from chatMsgIds, whatever isRetry
                    // holds.
                    val imgBean = GsonUtil.fromJson(ImageMsgBean::class.java, msgContent)
                    uploadPath = imgBean.filePath
                    chatMsgs = chatMsgDaoHelper.getChatMsgByPrimaryId(chatMsgIds)!!.toMutableList()
                    uploadImg(uploadPath, sessions, completer)
                }
                else -> {
                    LogUtils.d(TAG, "类型错误 msgType:$msgType")
                    return@getFuture completer.set(Result.failure())
                }
            }
        }
    }

    /**
     * 上传图片
     */
    fun uploadImg(localPath: String, sessions: List<Session>, completer: CallbackToFutureAdapter.Completer<Result>) {
        // Uploads the image and writes the returned server URL into serverimgUrl of each message's
        // ImageMsgBean content. It then saves the messages and forwards them. An empty URL or a
        // failed upload marks the messages failed instead.
        uploadResourceModel.upLoad(localPath, object : XHRequestCallBack.XHUploadCallBack() {
            override fun success(reqId: Int, filePath: String) {
                LogUtils.d(TAG, "上传文件路径 filePath：$filePath")
                if (TextUtils.isEmpty(filePath)) {
                    updateMsgFail(completer)
                    return
                }
                chatMsgs.forEach {
                    val imgBean = GsonUtil.fromJson(ImageMsgBean::class.java, it.content)
                    imgBean.serverimgUrl = filePath
                    it.content = GsonUtil.toJsonStr(imgBean)
                }
                chatMsgDaoHelper.insertOrReplaceInTx(chatMsgs)
                // 消息内容就是服务端地址不需要二次转储
                sendMessage(sessions, completer)
                if (isStopped) {
                    completer.setCancelled()
                    return
                }
            }

            override fun failed(code: Int, msg: String) {
                LogUtils.d(TAG, "code = $code, msg = $msg")
                updateMsgFail(completer)
            }
        })
    }

    private fun getResourceId(filePath: String, localPath: String, sessions: List<Session>, completer: CallbackToFutureAdapter.Completer<Result>) {
        // Registers the uploaded server path together with the local path. On retry, oldChatMsg
        // gets the new resource id and is resent through chatDetailViewModel, and the work is
        // marked successful right after that call. On a first send, the id goes to sendMessage.
        // The t!! throws if the callback delivers a null bean.
        uploadResourceModel.uploadResource(filePath, localPath, object : DataCallback<UploadResourceResBean>() {
            override fun onSuccess(t: UploadResourceResBean?) {
                if (isRetry) {
                    // The id is written into msgContent as parsed here, so the resent message
                    // takes its content from the input data rather than from the cached message's
                    // own content.
                    val fileBean = GsonUtil.fromJson(WebViewJsBean::class.java, msgContent)
                    fileBean.id = t!!.resourceId
                    oldChatMsg.content = GsonUtil.toJsonStr(fileBean)
                    chatDetailViewModel.sendChatMessage(oldChatMsg, true)
                    completer.set(Result.success())
                } else {
                    sendMessage(sessions, t!!.resourceId, completer)
                }
                LogUtils.d(TAG, "上传文件 获取资源id $t")
            }

            override fun onError(msg: String?) {
                LogUtils.d(TAG, "上传文件 获取资源id失败$msg")
                updateMsgFail(completer)
            }
        })
    }

    /**
     * Writes the resource id into each message's WebViewJsBean content and saves the messages.
     * With an empty list the work fails here, because the forward would read the first message.
     */
    private fun sendMessage(sessions: List<Session>, resourceId: String, completer: CallbackToFutureAdapter.Completer<Result>) {
        chatMsgs.forEach {
            val fileBean = GsonUtil.fromJson(WebViewJsBean::class.java, it.content)
            fileBean.id = resourceId
            it.content = GsonUtil.toJsonStr(fileBean)
        }
        chatMsgDaoHelper.insertOrReplaceInTx(chatMsgs)
        if (chatMsgs.size == 0) {
            LogUtils.d(TAG, "fail chatMsgs.size ${chatMsgs.size}")
            completer.set(Result.failure())
        } else {
            sendMessage(sessions, completer)
        }
    }

    private fun sendMessage(sessions: List<Session>, completer: CallbackToFutureAdapter.Completer<Result>) {
        // Only the first message's content is put into the cached request body, which relies on
        // every message in chatMsgs sharing that content, as the SINGLE_RES path sets up. Indexing
        // chatMsgs[0] needs at least one message. The forward result alone decides success or
        // failure, and a failed forward does not go through updateMsgFail.
        msgForWardViewModel.msgForWard(requestBody.also { it.messages.msgContent = chatMsgs[0].content }, object : DataCallback<ResultState<Any>>() {
            override fun onSuccess(forwardSingleRespBean: ResultState<Any>?) {
                LogUtils.d(TAG, "三方应用分享文件消息成功 $forwardSingleRespBean")
                completer.set(Result.success())
            }

            override fun onError(msg: String?) {
                LogUtils.d(TAG, "三方应用分享文件消息失败 $msg")
                completer.set(Result.failure())
            }
        })
    }

    private fun updateMsgFail(completer: CallbackToFutureAdapter.Completer<Result>) {
        // Marks every message in chatMsgs as failed, saves them and posts a ChatMsgForwardEvent
        // carrying them on the default EventBus before completing with failure. With an empty
        // list, only the event and the failure remain.
        chatMsgs.forEach {
            it.sendStatus = ChatMsg.STATUS_FAILED
        }
        chatMsgDaoHelper.insertOrReplaceInTx(chatMsgs)
        EventBus.getDefault().post(ChatMsgForwardEvent(chatMsgs))
        completer.set(Result.failure())
    }

    /**
     * Only calls the base; cancellation is checked through isStopped in the upload success
     * callbacks.
     */
    override fun onStopped() {
        super.onStopped()
    }
}
