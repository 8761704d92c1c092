/*
 * Builds, stores and sends chat messages for a session, and finds gaps in received message ids.
 * The obtain builders make a pending ChatMsg with a negative timestamp id, a random token and the
 * next local sort number, record the session, save the message, and return it for sending.
 * sendChatMessage posts that message synchronously on the IO dispatcher. Then, on the DB
 * dispatcher, it either replaces the local record with the server's copy or marks it failed.
 * checkLossChatMsg walks a message list, pairs each counted message with the previous counted one,
 * and turns each id gap into history request beans no larger than MAX_REQUEST_COUNT.
 */
package com.zalnerex.response.business.session

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.chat.entity.req.ChatMsgHistoryReqBean
import com.zalnerex.response.business.chat.entity.req.ChatMsgReqBean
import com.zalnerex.response.business.session.bean.AppMsgBean
import com.zalnerex.response.business.session.bean.ImageMsgBean
import com.zalnerex.response.business.session.bean.LetterMsg
import com.zalnerex.response.business.session.bean.SessionListResBean
import com.zalnerex.response.business.session.bean.VoiceMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.GsonUtil
import java.util.UUID
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 会话聊天消息处理
 */
class ChatMessageModel {

    /**
     * TAG is the log tag used by this class's LogUtils calls.
     */
    companion object {
        const val TAG = "ChatMessageModel"

        /**
         * 初始化 SessionBean 中的最后一条消息
         */
        fun initSessionLastMsg(sessionBean: SessionListResBean.SessionsBean): ChatMsg? {
            //若 最新一条消息id＝0，没有有效的最新消息
            if (sessionBean.latestMsgId == 0.toLong()) {
                // An id of 0 means the session has no latest message, so callers get null rather
                // than a ChatMsg with empty fields.
                return null
            }

            // Each latest-message field of the session entry is copied onto a fresh ChatMsg;
            // sessionId goes through toString because ChatMsg keeps session ids as strings, as
            // obtainChatMsg also sets them.
            val chatMsg = ChatMsg()
            chatMsg.msgId = sessionBean.latestMsgId
            chatMsg.sessionId = sessionBean.sessionId.toString()
            chatMsg.sessionType = sessionBean.type
            chatMsg.type = sessionBean.latestMsgType
            chatMsg.createdTime = sessionBean.latestMsgCreatedDate
            chatMsg.content = sessionBean.latestMsgContent
            chatMsg.fromId = sessionBean.latestMsgFromUserId
            chatMsg.msgRevokeStatus = sessionBean.latestMsgStatus
            chatMsg.extend = sessionBean.latestMsgExtend
            chatMsg.token = sessionBean.latestMsgToken
            chatMsg.read = sessionBean.latestMsgIsRead   //是否已读
            chatMsg.flag = sessionBean.latestMsgFlag   //查询的 latestMsgFlag
            chatMsg.sendTime = sessionBean.latestMsgSendTime   //查询的 latestMsgSendTime
            chatMsg.quote = sessionBean.latestMsgQuote
            chatMsg.statusOperator = sessionBean.latestStatusOperator //操作人

            return chatMsg
        }
    }

    //========== 获取 Model

    val chatMsgHelper = ChatMsgDaoHelper()
    /**
     * Used only by obtainChatMsg, to record the session locally before the first message of it is
     * stored.
     */
    private val sessionDaoHelper = SessionDaoHelper()

    /**
     * 传入 ChatMsg 校验 miss 消息序列范围
     */
    fun checkLossChatMsg(chatMsgList: List<ChatMsg>) : MutableList<ChatMsgHistoryReqBean> {

        // Stays empty when the list has fewer than two messages or when no gap is found.
        val result = mutableListOf<ChatMsgHistoryReqBean>()
        //列表不为空，且有2条或以上才需要校验丢失
        if (chatMsgList.isNotEmpty() && chatMsgList.size > 1) {

            // tempPreIndex marks the last counted message and tempIndex the candidate after it;
            // tempPreIndex never passes tempIndex, and the loop ends once tempIndex runs past the
            // last element.
            var tempPreIndex = 0
            var tempIndex = 0    //取index = 0 的位置对比
            while (tempPreIndex <= tempIndex && tempIndex <= chatMsgList.size - 1) {

                //append endIndex 开始进行连续性判断
                val appendChatMsg = chatMsgList[tempIndex]
                // Skipped messages are those with negative ids (local ones from obtainChatMsg),
                // those once scheduled whose id is Long.MAX_VALUE, and system messages; they are
                // never used as either end of a gap.
                if (appendChatMsg == null || appendChatMsg.msgId < 0
                    || (appendChatMsg.wasEverScheduleMsg() && appendChatMsg.msgId == java.lang.Long.MAX_VALUE)
                    || "SYSTEM_MSG" == appendChatMsg.type) {
                    //本地未发送、定时或 System 消息，暂不处理，后移
                    tempIndex++
                    continue
                }
                // The start message gets the same checks, since the first elements may be skipped
                // kinds; moving tempPreIndex up one step at a time keeps it at or below tempIndex.
                val tailChatMsg = chatMsgList[tempPreIndex]
                if (tailChatMsg == null
                    || tailChatMsg.msgId < 0
                    || (tailChatMsg.wasEverScheduleMsg() && tailChatMsg.msgId == java.lang.Long.MAX_VALUE)
                    || "SYSTEM_MSG" == tailChatMsg.type) {
                    //起始消息为待发送，或为 system 消息，起始位置后移
                    tempPreIndex++
                    continue
                }

                // Both indexes point at the same message, so there is no pair to compare yet.
                if (tempPreIndex == tempIndex) {
                    //index 一致不需要校验 + 后移动一个
                    tempIndex++
                    continue
                }
                val startPreMsg = tailChatMsg    // start 角标小
                val endAppendMsg = appendChatMsg // end 角标大

                // missCount stays 0 when the ids are equal or descending, so such pairs add no
                // request; for start id 100 and end id 105 it is 105 - 100 - 1 = 4, covering ids
                // 101 to 104.
                var missCount: Long = 0
                //对比 msgId 是否连续
                if (startPreMsg.msgId < endAppendMsg.msgId) {
                    //后者角标 -> 前者角标的 cha 减去 1
                    missCount = endAppendMsg.msgId - startPreMsg.msgId - 1
                }

                if (missCount > 0) {
                    //超出 200 条，则需要分段拉取，每请求一段，则剩余待缺少条数 - 200
                    if (missCount > ChatMsgHistoryReqBean.MAX_REQUEST_COUNT) {
                        // The gap is split into pages; with a cap of 200 and 450 missing,
                        // ceil(2.25) gives 3 pages.
                        val segment = ceil(missCount / ChatMsgHistoryReqBean.MAX_REQUEST_COUNT.toDouble()).toInt()
                        LogUtils.e(TAG, "segment => $segment")

                        for (page in 0 until segment) {
                            // Only the last page takes the remainder, e.g. 450 - 2 * 200 = 50;
                            // earlier pages take the full cap.
                            val pageSize = if (page == segment - 1) {
                                //分段计算
                                (missCount - (page * ChatMsgHistoryReqBean.MAX_REQUEST_COUNT)).toInt()
                            } else {
                                ChatMsgHistoryReqBean.MAX_REQUEST_COUNT
                            }
                            //从最新拉取
                            val pageStartMsg = endAppendMsg.msgId - (page * ChatMsgHistoryReqBean.MAX_REQUEST_COUNT)

                            //页编码
                            val chatMsgHistoryReqBean = ChatMsgHistoryReqBean(
                                endAppendMsg.sessionType,
                                pageStartMsg,
                                pageSize,
                                false
                            )
                            result.add(chatMsgHistoryReqBean)
                        }

                    } else {
                        // A gap within the cap is one request anchored at the end message id, e.g.
                        // start 100 and end 105 give (sessionType, 105, 4, false).
                        val chatMsgHistoryReqBean = ChatMsgHistoryReqBean(
                            endAppendMsg.sessionType,
                            endAppendMsg.msgId,
                            missCount.toInt(),
                            false
                        )
                        result.add(chatMsgHistoryReqBean)
                    }
                }
                // The current message becomes the start of the next comparison, so each counted
                // neighbour pair is checked once.
                tempPreIndex = tempIndex
                tempIndex++ //校验正确，继续向后移动
            }
        }
        return result
    }

    /**
     * obtainChatMsg，新创建的和在次发送的重置基本信息，包括 msgId，token，sendStatus
     * @param msgSendStatus 发送状态
     */
    private fun obtainChatMsg(msgSendStatus: Int): ChatMsg {

        val chatMsg = ChatMsg()
        val currentTimeMillis = System.currentTimeMillis()
        // checkLossChatMsg skips a negative id like this as unsent, so these messages never count
        // as the end of an id gap.
        chatMsg.msgId = -currentTimeMillis    //以发送时间戳作为负值主键进行操作
        chatMsg.createdTime = currentTimeMillis    //消息创建时间
        chatMsg.sendStatus = msgSendStatus //发送状态
        //随机生成 Token
        chatMsg.token = UUID.randomUUID().toString()
        //fromId
        chatMsg.fromId = XhBaseApplication.getXHUserId().toLong()

        return chatMsg
    }

    /**
     * 初始化 chatMsg
     */
    private fun obtainChatMsg(
        content: String,
        chatMsgType: String,
        sessionId: String,
        sessionType: String,
        sendTime: Long = 0
    ): ChatMsg {
        //本地避免会话丢失，存储会话信息
        sessionDaoHelper.putSession(sessionId, sessionType)

        //发送中
        val chatMsg = obtainChatMsg(ChatMsg.STATUS_SENDING)
        chatMsg.content = content
        chatMsg.type = chatMsgType
        //session
        chatMsg.sessionId = sessionId
        chatMsg.sessionType = sessionType
        //定时消息，发送时间
        chatMsg.sendTime = sendTime

        // The new message sorts after every stored one in the session, e.g. a stored maximum of 41
        // gives 42; sendChatMessage carries this number over to the server copy unless retrying.
        val maxLocalSortedId = chatMsgHelper.getMaxLocalSortedId(sessionId, sessionType)
        LogUtils.d(TAG, "obtainChatMsg local sorted id $maxLocalSortedId")
        chatMsg.localSortedId = maxLocalSortedId + 1
        //存储 chatMsg
        chatMsgHelper.insertOrReplaceInTx(chatMsg)

        // The returned message is already saved with STATUS_SENDING, so it is stored before any
        // network call and can be shown even if sending fails.
        return chatMsg
    }

    /**
     * 创建 chatMsg Item ：文本
     */
    fun obtainTextMsg(
        content: String,
        sessionId: String,
        sessionType: String,
        sendTime: Long = 0
    ): ChatMsg {
        // Only the exact string "GROUP" selects the group type; any other sessionType, including
        // unknown ones, yields the single-chat type.
        val type =
            if ("GROUP" == sessionType) "GROUP_TEXT" else "SINGLE_TEXT"
        return obtainChatMsg(content, type, sessionId, sessionType, sendTime)
    }

    /** 语音消息
     */
    fun obtainVoiceMsg(
        localPath: String = "",
        voiceLen: Int,
        sessionId: String,
        sessionType: String,
        sendTime: Long = 0
    ): ChatMsg {
        //语音
        val type =
            if ("GROUP" == sessionType) "GROUP_AUDIO" else "SINGLE_AUDIO"
        //创建 VoiceMsgBean
        val voiceMsgBean = VoiceMsgBean()
        // Content is the JSON of VoiceMsgBean with an empty server path and hasread 0, holding the
        // local path and length.
        voiceMsgBean.localpath = localPath
        voiceMsgBean.serverpath = ""
        voiceMsgBean.hasread = 0    //默认 0 = 未读
        voiceMsgBean.voicelength = voiceLen
        // JSON 化
        val content = GsonUtil.toJsonStr(voiceMsgBean)

        return obtainChatMsg(content, type, sessionId, sessionType, sendTime)
    }

    /**
     * 图片消息
     */
    fun obtainImageMsg(
        localPath: String = "",
        imgWidth: Int,
        imgHeight: Int,
        sessionId: String,
        sessionType: String,
        sendTime: Long = 0
    ): ChatMsg {
        //图片
        val type =
            if ("GROUP" == sessionType) "GROUP_IMAGE" else "SINGLE_IMAGE"
        //创建 ImageMsgBean
        val imgMsgBean = ImageMsgBean()
        // The server URL starts empty; the local path and size are kept in the JSON content.
        imgMsgBean.localimgUrl = localPath
        imgMsgBean.serverimgUrl = ""
        imgMsgBean.imgWidth = imgWidth
        imgMsgBean.imgHeight = imgHeight

        val content = GsonUtil.toJsonStr(imgMsgBean)

        return obtainChatMsg(content, type, sessionId, sessionType, sendTime)
    }

    /**
     * 图片消息
     */
    fun obtainImageMsg(
        content: String,
        sessionId: String,
        sessionType: String,
        sendTime: Long = 0
    ): ChatMsg {
        // This overload takes content already serialized by the caller and only chooses the group
        // or single image type.
        val type =
            if ("GROUP" == sessionType) "GROUP_IMAGE" else "SINGLE_IMAGE"

        return obtainChatMsg(content, type, sessionId, sessionType, sendTime)
    }

    /** 附件
     */
    fun obtainFileMsg(
        content: String,
        sessionId: String,
        sessionType: String,
        sendTime: Long = 0
    ): ChatMsg {
        // The caller supplies the file content string; only the type is chosen here.
        val msgType =
            if ("GROUP" == sessionType) "GROUP_RES" else "SINGLE_RES"
        return obtainChatMsg(content, msgType, sessionId, sessionType, sendTime)
    }

    /** 应用
     */
    private fun obtainAppMsg(
        content: String,
        sessionId: String,
        sessionType: String,
        sendTime: Long = 0
    ): ChatMsg {
        //应用
        return obtainChatMsg(content, "APP", sessionId, sessionType, sendTime)
    }

    /** letter 应用消息
     */
    fun obtainLetterMsg(
        letterId: String,
        sessionId: String,
        sessionType: String,
        sendTime: Long = 0
    ): ChatMsg {
        // The letter id is serialized first, then wrapped as the body string of an AppMsgBean
        // tagged "letter" and serialized again, so the content holds JSON text inside JSON.
        val letterAppMsg = LetterMsg(letterId)
        val letterBodyStr = GsonUtil.toJsonStr(letterAppMsg)

        val appMsg = AppMsgBean("letter", letterBodyStr)
        val appMsgContent = GsonUtil.toJsonStr(appMsg)
        // Letter messages are stored with type "APP" whatever the session type is.
        return obtainAppMsg(appMsgContent, sessionId, sessionType, sendTime)
    }

    /**
     * 发送 IM 消息
     *
     * @param oldChatMsg 原始消息数据，包括 token
     * @param retry 是否为发送重试
     */
    suspend fun sendChatMessage(oldChatMsg: ChatMsg, retry: Boolean = false): ResultState<ChatMsg> {

        //请求发送数据 Bean
        return withContext(Dispatchers.IO) {
            // Only token, session type, retry flag, type, content and send time reach the server;
            // the local negative msgId and localSortedId are not sent.
            val reqBean = ChatMsgReqBean()
            //设置发送类型
            val sessionTypeInt =
                if ("GROUP" == oldChatMsg.sessionType) Session.SESSION_TYPE_GROUP else Session.SESSION_TYPE_SINGLE

            reqBean.token = oldChatMsg.token
            // Any sessionType other than exactly "GROUP" is sent as SESSION_TYPE_SINGLE.
            reqBean.sessionType = sessionTypeInt
            reqBean.retry = retry
            reqBean.msgType = oldChatMsg.type
            reqBean.msgContent = oldChatMsg.content
            reqBean.sendTime = oldChatMsg.sendTime

            //请求参数
            val params = XHRequestParams()
            // The session id goes into the URL, not into the request body.
            params.url = RequestUrl.sendMessage(oldChatMsg.sessionId)
            params.method = "POST"
            params.postBody = reqBean
            OLog.d("syncRequest", " request params：$params")

            //同步发送请求
            val proxy = XHRequestProxy.createOkHttp()
                .setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
                .setIsAsync(false)
            if (params.headers.isNotEmpty()) {
                for ((key, value) in params.headers) {
                    proxy.addHeader(key, value)
                }
            }
            // For POST, PUT and PATCH with a body, the body is sent; otherwise the query map is
            // used.
            if (params.postBody != null && (params.method == "POST"
                        || params.method == "PUT"
                        || params.method == "PATCH")) {
                proxy.setRequestBody(params.postBody)
            } else {
                proxy.setQueryParams(params.queryMap)
            }
            // When isNeedPostBody is set, the body is attached whatever the method is.
            if (params.isNeedPostBody) {
                proxy.setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                proxy.gzipRequestBody()
            }
            proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))

            // The code relies on the synchronous request having called one of the callbacks before
            // request() returns; if neither did, the !! below throws.
            var requestResult: ResultState<ChatMsg>? = null
            proxy.setCallback(object : ExceptionHandle.BusinessCallBack<ChatMsg>() {
                override fun success(t: ChatMsg) {
                    requestResult = ResultState.onAppSuccess(t)
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                    requestResult = ResultState.onAppError(
                        ExceptionHandle.handleException(AppException(code, msg))
                    )
                }
            }).request()
            val result = requestResult!!

            //发送结果处理
            withContext(Dispatchers.DB) {
                //发送成功，保存服务端返回的消息
                if (result is ResultState.Success) {
                    // The server's ChatMsg becomes the stored record; its revoke status is set to
                    // "OK" before saving.
                    val sentMsg = result.data
                    sentMsg.msgRevokeStatus = "OK"

                    // On a retry, fillLocalSortedId sets the sort number; otherwise the pending
                    // message's number is kept.
                    if (retry) {
                        //重试的消息，需要重新为当前的消息设置本地序号
                        chatMsgHelper.fillLocalSortedId(sentMsg)
                    } else {
                        //非重试的情况，沿用旧的本地序号
                        oldChatMsg.localSortedId?.let {
                            sentMsg.localSortedId = it
                        } ?: kotlin.run {
                            // A pending message with no localSortedId falls back to 1.
                            sentMsg.localSortedId = 1
                        }
                    }

                    //保存 msg
                    chatMsgHelper.insertOrReplaceInTx(sentMsg)
                    // The server copy has a different msgId from the local negative one, so the
                    // pending record is deleted on its own after the insert; the message stays
                    // stored between the two steps.
                    chatMsgHelper.delete(oldChatMsg)    //删除旧消息
                } else if (result is ResultState.Error) {
                    //发送失败
                    oldChatMsg.sendStatus = ChatMsg.STATUS_FAILED
                    // On failure the pending record keeps its negative id and token and is marked
                    // STATUS_FAILED, so it can be passed back in with retry set to true.
                    chatMsgHelper.update(oldChatMsg)
                }
            }

            // The caller gets the same ResultState whether the send succeeded or failed, after the
            // local store has been updated.
            return@withContext result
        }
    }
}
