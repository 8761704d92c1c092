/*
 * Handles push-SDK callbacks: each transmitted payload is appended to a daily log file,
 * acknowledged to the SDK, then unwrapped from nested JSON wrappers and dropped unless it targets
 * the logged-in user. Signaling payloads go to handleSignalMsg, or open the welcome screen for an
 * INVITE when no activity is alive; all other types are routed by handleMsgByType to
 * ContextMessage.sendMsg, EventBus or repositories. Chat messages are checked on the DB dispatcher
 * against the newest valid local msgId before dispatch. The companion holds the signaling logic
 * and one shared AudioCallBack that Agora calls to update call records and forward call messages.
 * Client-id and online-state callbacks feed PushStatusManager.
 */
package com.zalnerex.response.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.google.gson.JsonObject
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.sydalor.lib.BaseContextMessage
import com.xh.module.taskrewardpar.TaskRewardTchManager
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.agora.AgoraApiImpl
import com.zalnerex.agora.AudioCallBack
import com.zalnerex.agora.VoiceCallStatusEnum
import com.zalnerex.response.business.chat.CheckMsgReadStatusTask
import com.zalnerex.response.business.chat.entity.OnlineAnswerData
import com.zalnerex.response.business.session.bean.VoiceCallMsgBean
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.PushForImmediatelyUpdate
import com.zalnerex.response.db.bean.SessionGroup
import com.zalnerex.response.db.bean.SignalBean
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.SessionChatMsgReadDaoHelper
import com.zalnerex.response.db.dao.SignalDaoHelper
import com.zalnerex.response.event.PushStatusEvent
import com.zalnerex.response.event.RefreshConstantsEvent
import com.zalnerex.response.event.UpdatePushIdEvent
import com.zalnerex.response.friend.repository.ApplyFriendCountRepository
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.util.AppExecutors
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.FileUtil
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.NotifyUtil
import com.zalnerex.response.util.TimeUtil
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.welcome.WelComeActivity

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Registered as the push SDK's intent service, so all methods below run from SDK callbacks rather
 * than direct calls.
 */
class XyIntentService : GTIntentService() {
    /**
     * Shared DAO used by isChatMsgOverdue; updateMessageRevoke and the companion create their own
     * helpers instead.
     */
    private val chatMsgDaoHelper = ChatMsgDaoHelper()
    internal val sessionChatMsgReadDaoHelper = SessionChatMsgReadDaoHelper()

    override fun onReceiveMessageData(contaxt: Context, message: GTTransmitMessage?) {
        if (message == null) {
            LogUtils.e(TAG_, "message is null !")
            return
        }
        // Kotlin's String(ByteArray) decodes as UTF-8, so the payload must be UTF-8 JSON for the
        // Gson parsing below.
        val payLoad = String(message.payload)
        OLog.d(TAG_, "onReceiveMessageData dataWrapper : $payLoad")
        // Logged before any parsing or user filtering, so even messages dropped later still appear
        // in the day's push log.
        postPushMsgDisk(payLoad)

        OLog.d(
            TAG_, "GTTransmitMessage taskId: " + message.taskId
            + "  msgId: " + message.messageId
            + " payloadId: " + message.payloadId
        )
        // Feedback is sent before the user check, so messages for another user are still
        // acknowledged to the SDK.
        PushManager.getInstance()
            .sendFeedbackMessage(contaxt, message.taskId, message.messageId, 90001)

        // The user check compares text, so the pushed userId must be the exact decimal string of
        // the local id.
        val pushMessageWrapper = GsonUtil.fromJson(PushMessageWrapper::class.java, payLoad)

        //只处理当前登录用户的消息
        if (pushMessageWrapper.userId != LoginManagerUtils.getUserId().toString()) {
            return
        }


        // Notification pushes carry three JSON layers (push, notify, type); other pushes carry
        // only two, handled in the else branch.
        if ("app-notification" == pushMessageWrapper.subMsgType) {
            val notifyMessageWrapper = GsonUtil.fromJson(
                NotifyMessageWrapper::class.java,
                pushMessageWrapper.payload
            )
            val typeMessageWrapper =
                GsonUtil.fromJson(TypeMessageWrapper::class.java, notifyMessageWrapper.payload)


            //实时信令交给agora去处理
            if ("signaling" == typeMessageWrapper.type) {
                //如果本地不存在序列化的activity，即app在后台
                if (ContextMessage.getActivityList().isEmpty()) {
                    //先把邀请通话态序列化出来，不要拉起这么多activity
                    val signalingWrapper = GsonUtil.fromJson(
                        SignalingWrapper::class.java,
                        typeMessageWrapper.payload
                    )
                    //只有邀请才拉起欢迎页
                    if (null != signalingWrapper && signalingWrapper.type == "INVITE") {
                        // The whole type-wrapper JSON is passed along so the welcome screen can
                        // replay the invite once the app is up.
                        val welcomeIntent = Intent(contaxt, WelComeActivity::class.java)
                        // NEW_TASK is required because the activity is started from a service
                        // context, not an activity.
                        welcomeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        welcomeIntent.putExtra(
                            Constants.PUSH_MSG_PARAMS,
                            notifyMessageWrapper.payload
                        )
                        contaxt.startActivity(welcomeIntent)
                    }
                    // With no live activity, non-INVITE signaling stops here; it is neither
                    // handled nor forwarded.
                    return
                }
                // An activity exists, so the signaling is processed in place without launching any
                // screen.
                handleSignalMsg(contaxt, typeMessageWrapper.payload)
                return
            }
            OLog.d(
                TAG_,
                "BaseContextMessage.isAppOnForeground: " + BaseContextMessage.isAppOnForeground + "  LoginManagerUtils.getUserInfo().newMsgNotificationPermission: " + LoginManagerUtils.getUserInfo().newMsgNotificationPermission + " "
            )
            // A system notification is shown only when backgrounded; `true ==` makes a null
            // permission count as off. Dispatch at the end happens either way.
            if (!BaseContextMessage.isAppOnForeground) {
                if (true == LoginManagerUtils.getUserInfo().newMsgNotificationPermission) {
                    NotifyUtil.show(
                        contaxt,
                        notifyMessageWrapper.title,
                        notifyMessageWrapper.content,
                        MainActivity::class.java
                    )
                }

            }
            handleMsgByType(contaxt, typeMessageWrapper.type, typeMessageWrapper.payload)
        } else {
            // Plain pushes skip the notify layer: the push payload itself is the type wrapper.
            val typeMessageWrapper =
                GsonUtil.fromJson(TypeMessageWrapper::class.java, pushMessageWrapper.payload)
            handleMsgByType(contaxt, typeMessageWrapper.type, typeMessageWrapper.payload)
        }
    }

    /**
     * Notification-message callbacks are left empty; only transmitted messages are processed.
     */
    override fun onNotificationMessageArrived(
        context: Context?,
        message: GTNotificationMessage?
    ) {
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        message: GTNotificationMessage?
    ) {
    }

    /**
     * 写文件查问题
     */
    private fun postPushMsgDisk(dataWrapper: String) {
        // The record stores a timestamp and the raw payload under the key "date", serialized on
        // the worker thread below.
        val jsonObject = JsonObject()
        jsonObject.addProperty("time", TimeUtil.getYear2SecondFromDate(Date()))
        jsonObject.addProperty("date", dataWrapper)
        // File writing runs on the network executor; the file name is the current day, so all
        // pushes of one day append to the same file.
        AppExecutors.mNetworkIO.execute {
            val pushPath = FileUtil.getPushPath()
            val date = TimeUtil.getYea2DayFromDate(Date())
            val msg = GsonUtil.toJsonStr(jsonObject)
            writeLogToFile(msg, "$pushPath/$date.log")
        }
    }

    //本地已有msgId不小于该消息的有效消息时,视为过期
    private suspend fun isChatMsgOverdue(chatMsg: ChatMsg): Boolean {
        // Runs on the DB dispatcher. Example: if the newest valid local msgId is 120, an incoming
        // msgId 118 or 120 is overdue, 121 is not; with no local message nothing is overdue.
        return withContext(Dispatchers.DB) {
            val validMaxMsgId =
                chatMsgDaoHelper.getValidMaxMsgId(chatMsg.sessionId, chatMsg.sessionType)
            validMaxMsgId != null && validMaxMsgId.msgId >= chatMsg.msgId
        }
    }

    /**
     * Only readType 0 (single chat) is applied: for peer 42 the key "42_SINGLE" in the in-memory
     * map and the stored read record both become msgId. Other readTypes change nothing and yield
     * Unit.
     */
    private suspend fun updateMessageReadAck(readAck: MessageReadAck): Any? {
        return withContext(Dispatchers.DB) {
            val peerId = readAck.peerId
            val msgId = readAck.msgId

            if (readAck.readType == 0) {
                CheckMsgReadStatusTask.sessionMaxReadMap[peerId.toString() + "_SINGLE"] =
                    msgId
                sessionChatMsgReadDaoHelper.updateSessionChatMsgRead(
                    peerId.toString(),
                    "SINGLE",
                    msgId
                )
            } else {
                Unit
            }
        }
    }

    private fun handleMsgByType(context: Context, type: String?, msg: String) {
        // The task-reward manager gets first claim; when it returns true the push is treated as
        // consumed and no branch below runs.
        if (TaskRewardTchManager.get().handlePushMsg(type, msg)) {
            return
        }

        when (type) {


            "agreeMakeFriendRequest" -> EventBus.getDefault()
                .post(RefreshConstantsEvent())

            /********************自定义消息*******************/
            "newGroupMessage" -> {
                // An unparsable message ends handling; the overdue check then runs in a coroutine
                // so the DB query stays off the caller's thread.
                val chatMsg = GsonUtil.fromJson(msg, ChatMsg::class.java) ?: return
                GlobalScope.launch {
                    if (!isChatMsgOverdue(chatMsg)) {
                        ContextMessage.sendMsg(type, chatMsg)
                    }
                }

            }
            "newGroupMemberJoined" -> ContextMessage.sendMsg(type, msg)
            "groupMemberLeaved" -> ContextMessage.sendMsg(type, msg)

            "newServiceMessage", "newMessage" -> {
                val chatMsg = GsonUtil.fromJson(msg, ChatMsg::class.java) ?: return
                LogUtils.d(TAG_, "handleMsgByType() -> NEW_MESSAGE -> chatMsg :$chatMsg")

                val fromId = chatMsg.fromId

                val currentUserId = LoginManagerUtils.getUserId()

                //自己发出且已有发送时间的消息直接分发,其余先过滤过期消息
                if (null == currentUserId || fromId != currentUserId || chatMsg.sendTime <= 0) {
                    GlobalScope.launch {
                        if (!isChatMsgOverdue(chatMsg)) {
                            ContextMessage.sendMsg(type, chatMsg)
                        }
                    }
                } else {
                    ContextMessage.sendMsg(type, chatMsg)
                }
            }
            "singleMessageRead" -> GlobalScope.launch(Dispatchers.Main) {
                val messageReadAck = GsonUtil.fromJson(msg, MessageReadAck::class.java) ?: return@launch
                updateMessageReadAck(messageReadAck)
                ContextMessage.sendMsg(type, messageReadAck)
            }
            "newMakeFriendRequest" -> ApplyFriendCountRepository.sInstance
                .requestApplyFriendCount()

            "groupMessageRevoke", "messageRevoke" -> {

                // Both group and single revokes end up dispatched as "messageRevoke" by
                // updateMessageRevoke.
                val chatMsg = GsonUtil.fromJson(msg,ChatMsg::class.java)?:return
                GlobalScope.launch(Dispatchers.Main) {
                    updateMessageRevoke(chatMsg)
                }
            }



            "groupChanged" -> {
                //群相关
                val sessionGroup = GsonUtil.fromJson(msg, SessionGroup::class.java)
                // Group changes are forwarded as a parsed SessionGroup, while join, leave and
                // disband events forward the raw JSON string.
                ContextMessage.sendMsg(type, sessionGroup)
            }
            "groupDisbanded" -> {
                //某个群解散
                ContextMessage.sendMsg(type, msg)
            }

            "signaling" -> handleSignalMsg(context, msg)

            "refresh" -> GlobalScope.launch {
                // Only the "chatControl" business triggers a reload of the children list; other
                // refresh pushes are ignored, as are unknown types, since the when has no else.
                val pushSituation = GsonUtil.fromJson(msg, PushForImmediatelyUpdate::class.java)
                if ("chatControl" == pushSituation.business) {
                    BindChildrenRepository.sInstance().getChildrenListInfoDelay()
                }

            }


        }

    }

    /**
     * The revoke is applied only when the message exists locally by session and msgId; unknown
     * messages are ignored silently.
     */
    private suspend fun updateMessageRevoke(chatMsg: ChatMsg) {
        withContext(Dispatchers.DB) {
            val msgDaoHelper = ChatMsgDaoHelper()
            val revokeMsg = msgDaoHelper.getChatMsgByMsgId(
                chatMsg.sessionId,
                chatMsg.msgId
            )
            if (revokeMsg != null) {
                revokeMsg.msgRevokeStatus = "REVOKE"
                revokeMsg.statusOperator = chatMsg.statusOperator
                // The stored record, not the pushed one, is dispatched so listeners get the full
                // message with its revoke status and operator.
                msgDaoHelper.insertOrReplaceInTx(revokeMsg)
                withContext(Dispatchers.Main) {
                    ContextMessage.sendMsg("messageRevoke", revokeMsg)
                }
            }
        }
    }

    /**
     * The SDK service pid is kept on the user info object.
     */
    override fun onReceiveServicePid(context: Context?, pid: Int) {
        OLog.d("xhhyj", "pid:$pid")
        LoginManagerUtils.getUserInfo().pid = pid
    }

    //每次更新pushId,都尝试进行pushId的上报
    override fun onReceiveClientId(context: Context?, pushId: String?) {
        // A null id is ignored. An id is skipped only when it matches the stored one and was
        // already reported; otherwise it is stored and UpdatePushIdEvent asks a subscriber to
        // report it.
        pushId?.let {
            if (PushStatusManager.getPushId() == it && PushStatusManager.getPushReportStatus()) {
                LogUtils.d(TAG_, "pushId没有变化且已经上报过,不作处理")
                return
            }
            PushStatusManager.putPushId(it)

            LogUtils.d(TAG_, "接收到pushId : " + it + "  即将上报.")
            EventBus.getDefault().post(UpdatePushIdEvent())
        }
    }

    override fun onReceiveOnlineState(context: Context?, state: Boolean) {
        LogUtils.e(TAG_, "onReceiveOnlineState state : $state")
        // The online flag is stored before the delayed event, so business code reacting to the
        // event reads the new state.
        PushStatusManager.setPushOnLineStatus(state)
        //通知业务去做接下来的动作
        PushStatusManager.postPushEventDelayed(PushStatusEvent("EVENT_SCENE_PUSH_ID_STATE"))
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {

    }


    /**
     * Generic variant of postPushMsgDisk: any non-null object is serialized with Gson into the
     * same daily file; null is skipped.
     */
    private fun <T : Any?> postDisk(t: T){
        if (null!=t){
            AppExecutors.mNetworkIO.execute {
                val pushPath = FileUtil.getPushPath()
                val date = TimeUtil.getYea2DayFromDate(Date())
                val msg = GsonUtil.toJsonStr(t)
                writeLogToFile(msg, "$pushPath/$date.log")
            }
        }
    }

    //追加写入日志文件
    private fun writeLogToFile(content: String, fileName: String) {
        // Opening the FileWriter in append mode adds each record to the end of the file;
        // IOExceptions are only printed, so logging never fails a caller.
        try {
            val file = File(fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            val writer = FileWriter(fileName, true)
            writer.write(content)
            writer.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    companion object {

        /**
         * Log tag used across the service and the companion callbacks.
         */
        const val TAG_ = "XyIntentService"

        /**
         * One shared callback instance, passed to Agora from handleSignalMsg so call events update
         * the local signal records.
         */
        var audioCallBack: AudioCallBack = object : AudioCallBack() {

            /**
             * 更新数据库中语音通话状态
             *
             * @param channelName
             * @param status
             */
            override fun updateSignalStatus(channelName: String, status: Int) {
                // A status for a channel without a stored record is dropped; otherwise the record
                // is rewritten with the new status.
                val signalDaoHelper = SignalDaoHelper()
                val bean =
                    signalDaoHelper.loadSignal(channelName)
                bean?.let {
                    bean.type = status
                    signalDaoHelper.insertSignal(bean)
                }
            }

            /**
             * 信令通话回调,成功时把通话消息转为会话消息
             *
             * @param code
             * @param message
             */
            override fun audioCallBack(code: Int, message: String?) {
                // Only code 200 with text is handled; the text must be JSON whose "message" field
                // holds ChatMsg JSON, and any parse failure is caught and printed.
                if (code == 200 && !TextUtils.isEmpty(message)) {
                    try {
                        LogUtils.d(TAG_, message)
                        val messageJason = JSONObject(message)
                        val msg = messageJason["message"].toString()
                        val chatMsg = GsonUtil.fromJson(
                            msg,
                            ChatMsg::class.java
                        )
                        LogUtils.d(TAG_, " message -> $message")
                        sendSignalMessage(chatMsg) //通话消息转换为会话消息
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            /**
             * 本地存储一份语音通话记录
             */
            override fun insertRecord(channelName: String?, token: String?, userId: Long, toUserId: Long) {
                // A new call record always starts with INVITE status; later statuses arrive
                // through updateSignalStatus.
                val signalDaoHelper = SignalDaoHelper()
                //insert start
                signalDaoHelper.insertSignal(SignalBean(channelName, token, userId, toUserId, VoiceCallStatusEnum.INVITE.type))
            }
        }


        /**
         * 通话消息补全session信息,比本地消息新时分发
         *
         * @param chatMsg
         */
        @JvmStatic
        fun sendSignalMessage(chatMsg: ChatMsg?) {
            // Fills fields a call message may lack before dispatch. Example: local user 5, call
            // fromId 5 toId 9 gives sessionId "9"; fromId 9 also gives "9", so the session is
            // always the other party. sessionType defaults to SINGLE and createdTime to the call's
            // endTime.
            GlobalScope.launch {
                chatMsg?.let {
                    val bean = GsonUtil.fromJson(
                        chatMsg.content,
                        VoiceCallMsgBean::class.java
                    )

                    if (TextUtils.isEmpty(chatMsg.sessionId)) {
                        val localId = LoginManagerUtils.getUserId()
                        if (bean.fromId == localId) {
                            chatMsg.sessionId = bean.toId.toString()
                        } else {
                            chatMsg.sessionId = bean.fromId.toString()
                        }
                    }
                    if (TextUtils.isEmpty(chatMsg.sessionType)) {
                        chatMsg.sessionType = "SINGLE"
                    }
                    if (chatMsg.createdTime == 0L) {
                        chatMsg.createdTime = bean.endTime
                    }

                    withContext(Dispatchers.DB) {
                        val maxMsg =
                            ChatMsgDaoHelper().getValidMaxMsgId(
                                chatMsg.sessionId,
                                chatMsg.sessionType
                            )
                        // Dispatched as "newMessage" on the main thread only when newer than the
                        // newest valid local msgId, matching isChatMsgOverdue.
                        if (maxMsg == null || maxMsg.msgId < chatMsg.msgId) {
                            AppExecutors.mMainThread.execute {
                                ContextMessage.sendMsg("newMessage", chatMsg)
                            }
                        }
                    }
                }
            }
        }

        /**
         * 处理信令推送
         */
        @JvmStatic
        fun handleSignalMsg(context: Context?, signalingWrapperJson: String) {
            // An empty payload is ignored before parsing.
            if (TextUtils.isEmpty(signalingWrapperJson)) {
                return
            }

            val signalingWrapper = GsonUtil.fromJson(SignalingWrapper::class.java, signalingWrapperJson)


            // The label lets return@signaling skip only this block and still reach the non-INVITE
            // forward below, whereas a plain return exits the whole function.
            signalingWrapper.signaling?.let signaling@{

                val currentUserId = LoginManagerUtils.getUserId()
                // Stays -1 when an outgoing call carries no message content to read the callee
                // from.
                var oppositeId: Long  = -1
                when {
                    // The local user placed the call, so the other side is the callee id read from
                    // the call content.
                    currentUserId == it.fromId.toLong() -> {
                        //是孩子主动呼出的,记录对面id
                        val message = signalingWrapper.signaling?.message
                        val content = message?.content
                        content?.let {
                            val msgBean = GsonUtil.fromJson(content, VoiceCallMsgBean::class.java)
                            if (null == msgBean) {
                                ToastUtil.showToastMessage("无法获取被叫信息")
                                return
                            }
                            oppositeId = msgBean.toId
                        }
                    }
                    else -> {
                        //是对面主动呼入的
                        oppositeId = currentUserId
                        // For incoming calls oppositeId holds the local user's id; the extra field
                        // may restrict which receivers handle the call.
                        if (!TextUtils.isEmpty(it.extra)) {
                            val data = GsonUtil.fromJson(OnlineAnswerData::class.java, it.extra)
                            // The receiver check compares whole ids taken from the id text.
                            if (!TextUtils.isEmpty(data.needReceiverIds)) {
                                //指定了接收人且不包含当前用户时不处理
                                if (!data.needReceiverIds.split(Regex("\\D+")).contains(currentUserId.toString())) {
                                    // Skips recording and the Agora call for users not listed,
                                    // though non-INVITE messages are still forwarded below.
                                    return@signaling
                                }
                            }
                        }
                    }
                }

                //仅仅用来找对方名字
                val contact = ServerContactHelper().load(it.fromId.toLong())
                // The wrapper's type string is mapped to a status enum, used both for the stored
                // record and for the duplicate-invite check.
                val type = VoiceCallStatusEnum.queryStatusEnum(signalingWrapper.type)
                val signalDaoHelper = SignalDaoHelper()
                val bean =
                    signalDaoHelper.loadSignal(it.channelName)
                bean?.let {
                    // With an existing record, a new INVITE is ignored once the stored status has
                    // moved past INVITE; other cases proceed without rewriting the record.
                    if (VoiceCallStatusEnum.queryStatusEnum(bean.type) != VoiceCallStatusEnum.INVITE && type === VoiceCallStatusEnum.INVITE) {
                        return@signaling //如果之前有记录，则不再接下一个呼叫
                    }
                } ?: run {
                    //insert start
                    val start = SignalBean(
                        it.channelName,
                        it.token,
                        it.fromId.toLong(),
                        oppositeId,
                        type.type
                    )
                    // First sight of this channel stores a record with sender, other party and the
                    // current status.
                    signalDaoHelper.insertSignal(start)
                }
                // Agora receives the sender's contact name, or an empty string when the contact is
                // unknown, plus the shared callback.
                AgoraApiImpl.getInstance()
                    .handleSignaling(
                        context, it.fromId.toLong(),
                        contact?.name ?: "",
                        oppositeId, it.token, it.channelName,
                        signalingWrapper.type, audioCallBack
                    )
            }
            // Every non-INVITE signal forwards its embedded message as a chat message, including
            // after return@signaling; the plain return for a missing callee skips this too.
            if ("INVITE" != signalingWrapper.type) {
                sendSignalMessage(signalingWrapper.signaling?.message)
            }
        }
    }
}
