/*
 * Backs a chat conversation screen, holding the session identity and flags and exposing
 * MutableLiveData streams that the UI observes for sends, refreshes, deletes, revokes and
 * control-time state. Message pages are read from the local ChatMsgDaoHelper, and the server
 * history is fetched when a local page comes back shorter than LOAD_PAGE_SIZE, after which the
 * local query runs again. Sending runs through realSendChatMessage on the IO dispatcher, and each
 * outcome is published through refreshMsg. Voice and image messages are uploaded first, the server
 * path is written back into the message content, and then the message is sent. init sets
 * sessionType and the instruction flags before the other entry points run, and work moves between
 * Dispatchers.DB, Dispatchers.IO and the main dispatcher that viewModelScope uses.
 */
package com.zalnerex.response.business.chat.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.xh.arespunc.contact.group.repository.SessionGroupRepository
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.callback.BaseNetworkFailedHandlerCallback
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.chat.entity.ChatMsgItemConfig
import com.zalnerex.response.business.chat.entity.RefreshMsgModel
import com.zalnerex.response.business.chat.entity.req.ChatMsgHistoryReqBean
import com.zalnerex.response.business.chat.entity.req.ModifyMsgReqBean
import com.zalnerex.response.business.chat.entity.resp.SlienceBean
import com.zalnerex.response.business.session.ChatMessageModel
import com.zalnerex.response.business.session.bean.GroupMsgResItem
import com.zalnerex.response.business.session.bean.ImageMsgBean
import com.zalnerex.response.business.session.bean.VoiceMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.QuoteBean
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.ext.singleUploadSync
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.share.ShareFileUploadWorker
import com.zalnerex.response.share.bean.WebViewJsBean
import com.zalnerex.response.util.CacheHelper
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.FileUtil
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.TimeUtil
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.getDB
import com.zalnerex.response.welcome.entity.ControlTimes
import com.zalnerex.response.welcome.entity.ParentsControlTime
import java.io.IOException
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Response


class ChatDetailViewModel : BaseViewModel() {
    companion object {
        const val TAG = "ChatDetailViewModel"
        /**
         * Page size for both local DAO queries and server history requests; a local page with
         * fewer rows than this triggers a server fetch before the page is shown.
         */
        const val LOAD_PAGE_SIZE = 20

        //是否在时间段里
        fun duringControlTime(controlTime: ControlTimes?): ParentsControlTime.PeriodTime? {

            // Takes the first weekly entry whose dayOfWeek equals today's; a null controlTime,
            // null weekPeriods or no entry for today makes the whole function return null.
            val parentsControlTime = controlTime?.weekPeriods?.firstOrNull {
                it.dayOfWeek == TimeUtil.getWeekOfToday()
            }

            //判断是否在生效时间段内
            return parentsControlTime?.let { getControlPeriodTime(it) }

        }
        /**
         * Parses each period's start and end with the HH:mm:ss pattern and returns the first
         * period that strictly contains the current time. For 08:00:00–12:00:00, 10:30 matches but
         * exactly 08:00:00 does not, because isBefore is strict. A period such as
         * 22:00:00–06:00:00 never matches, because its end is not after any time that its start is
         * before.
         */
        fun getControlPeriodTime(parentsControlTime: ParentsControlTime): ParentsControlTime.PeriodTime? {
            val formatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern("HH:mm:ss")
            val now = LocalTime.now()
            return parentsControlTime.periods.firstOrNull {
                val startTime = LocalTime.parse(it.startTime, formatter)
                val endTime =
                    LocalTime.parse(it.endTime, formatter)
                startTime.isBefore(now) && endTime.isAfter(now)
            }
        }
    }

    /**
     * Compared by checkEqualsSession and used as the key for DAO queries and request URLs; an
     * empty value never matches any session.
     */
    var sessionId: String = ""

    /**
     * The code branches on the values "SINGLE", "GROUP" and "SERVICE"; "SERVICE" sessions skip the
     * initial server history fetch.
     */
    var sessionType: String = "SINGLE"

    // 是否是家长指令特殊会话分组
    var isParentInstructSession = false

    // 是否是老师指令特殊会话分组
    var isTeacherInstructSession = false

    // 保存当前群类型
    var groupMenuType: String? = ""

    //群聊公告
    var groupmsgResItem: GroupMsgResItem? = null

    //是否正在加载数据
    var isLoading = false

    //群是否被禁言
    val groupMsgSlience = MutableLiveData<SlienceBean?>()

    /**
     * loadMsgListBeforeMsg reads and sets isQueryScheduledMsg on this object; while it is null, no
     * initial server history fetch happens.
     */
    var session: Session? = null

    val chatMessageModel = ChatMessageModel()
    val chatMsgHelper = ChatMsgDaoHelper()
    internal val sessionDaoHelper = SessionDaoHelper()
    internal val serverContactHelper = ServerContactHelper()

    //发送消息
    var sendChatMsg = MutableLiveData<ChatMsg>()

    //刷新消息
    val refreshMsg = MutableLiveData<RefreshMsgModel>()

    //删除消息
    val deleteChatMsg = MutableLiveData<ChatMsg?>()

    //撤回消息
    val revokeChatMsg = MutableLiveData<ChatMsg?>()

    //隐藏消息
    val hideChatMsg = MutableLiveData<ChatMsg?>()

    //重新发送控制的消息
    val resendControlMsg = MutableLiveData<ChatMsg?>()

    //判断是否解散群聊
    val dismissGroup = MutableLiveData<Boolean>()

    //判断聊天模式状态，是否可见
    val chatModeVisible = MutableLiveData<Boolean>()

    //判断当前的聊天模式
    val currentMsgMode = MutableLiveData<Pair<Int, Boolean>>()

    //判断 chatItem 是否显示头像等各种显示
    val chatMsgItemConfig = MutableLiveData<ChatMsgItemConfig>()

    val sessionRepository = SessionGroupRepository()

    val receiveSessionLostMsgList = MutableLiveData<List<ChatMsg>>()

    //初始化Msg列表，旧->新：由新消息会话界面直接跳转到聊天界面
    val loadMsgList = MutableLiveData<List<ChatMsg>>()
    //初始化更多列表
    val loadMoreList = MutableLiveData<List<ChatMsg>>()
    //是否有权限查看成员
    val hasPermission = MutableLiveData<Boolean>()

    //除了当前聊天界面外剩余的所有会话的未读数
    val totalUnreadCountExcludeCurrent = MutableLiveData<Int>()

    //是否在家长控制时间内
    val controlTime = MutableLiveData<ControlTimes>()
    //是否有权限发消息
    var enableTalk = MutableLiveData<Boolean>()

    //预览界面聊天界面 主界面接收消息后如果未读数为可删除 则清除会话
    var confirmMsg = MutableLiveData<Long>()

    internal var isSelfChildren: Boolean? = null
    /**
     * Receives a msgId and, for SINGLE or GROUP sessions, looks up that message in the DB. The
     * message is kept only if it is a text message of the matching type, so an image with that id
     * counts as not found. Any other session type yields null.
     */
    var confirmMsgObserver = Observer<Long> {
        viewModelScope.launch {
            val list = withContext(Dispatchers.DB) {
                when (sessionType) {
                    "SINGLE" -> {
                        val type = "SINGLE_TEXT"
                        chatMsgHelper.getChatMsgByMsgId(sessionId, "SINGLE", it)?.takeIf { msg -> msg.type == type }?.let { msg -> listOf(msg) }
                    }

                    "GROUP" -> {
                        val type = "GROUP_TEXT"
                        chatMsgHelper.getChatMsgByMsgId(sessionId, "GROUP", it)?.takeIf { msg -> msg.type == type }?.let { msg -> listOf(msg) }
                    }

                    else -> {
                        null
                    }
                }


            }
            // When no matching text message exists, the session is removed if it has at most one
            // unread message. For example, an unread count of 1 deletes the session and a count of
            // 2 keeps it.
            if (list.isNullOrEmpty()) {
                //根据id未查询到有效收起来的消息
                val session = withContext(Dispatchers.DB){
                    sessionDaoHelper.querySessionsBySessionId(sessionId).firstOrNull()
                }
                if(session!=null&&session.unreadMsgCount<=1){
                    if (TextUtils.equals(sessionType, "GROUP")) {
                        sessionDaoHelper.delete(session.id, "GROUP")
                    } else if (TextUtils.equals(
                            sessionType,
                            "SINGLE"
                        )
                    ) {
                        sessionDaoHelper.delete(session.id, "SINGLE")
                    }
                }

            }
        }
    }

    /**
     * Loaded eagerly while the ViewModel is constructed; it holds the relations for group types
     * "9", "10" and "13", and hasPermission searches only this snapshot.
     */
    var contactBeans: List<ServerContactGroupRelation> = ServerContactGroupRelationHelper.Instance.instance
        .getServerGroupRelationsByGroupType(mutableListOf("9", "10", "13"))

    /**
     * Returns false when either id is empty, so a ViewModel whose sessionId is still "" matches
     * nothing.
     */
    fun checkEqualsSession(sessionId: String) = if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(this.sessionId)) false else this.sessionId == sessionId

    fun init(
        sessionId: String,
        sessionType: String? = "SINGLE",
        msgId: Long?,
        isInstructToParentGroup: Boolean = false,
        isInstructToTeacherGroup: Boolean = false,
        menuType: String? = ""
    ) {
        // The !! throws NullPointerException if null is passed explicitly; the "SINGLE" default
        // applies only when the argument is omitted. These fields are set synchronously so that
        // calls made right after init see them, while the heavier setup runs in
        // chatDetailViewModelInit.
        this.sessionType = sessionType!!
        isParentInstructSession = isInstructToParentGroup
        isTeacherInstructSession = isInstructToTeacherGroup
        this.groupMenuType = menuType
        viewModelScope.launch {
            chatDetailViewModelInit(
                sessionType = sessionType,
                sessionId = sessionId,
                isParentInstructSession = isInstructToParentGroup,
                isTeacherInstructSession = isInstructToTeacherGroup,
                groupMenuType = menuType ?: "",
                msgId = msgId,
            )

        }

    }

    //判断是否有权限查看
    internal fun hasPermission(sessionId: String): Boolean {
        // Returns true when any cached relation has a serverContactId equal to the numeric
        // sessionId. A non-numeric sessionId makes toLong throw; that exception is caught and the
        // method returns true, so "abc" grants permission.
        return try {
            contactBeans.firstOrNull { it.serverContactId == sessionId.toLong() } != null
        } catch (e: Exception) {
            e.printStackTrace()
            OLog.d("xhhyj", "hasPermission e:${e.message}")
            true
        }
    }


    val serverContactGroupRelationHelper = ServerContactGroupRelationHelper()

    /**
     * 清空未读数
     */
    fun postSessionReadMsg() {
        // Both async blocks start concurrently on the DB dispatcher and are not awaited; the
        // launch finishes only when both children finish, and a failure in either cancels the
        // other.
        viewModelScope.launch {
            async(Dispatchers.DB) {
                markSessionRead()
            }
            async(Dispatchers.DB) {
                postValidMaxMsgId()
            }
        }
    }

    fun getGroupSlienceMsg() {
        viewModelScope.launch {
           // Only GROUP sessions query the silence state; every other type does nothing.
           when(sessionType){
               "GROUP" ->{
                   getGroupSlienceMsg(sessionId)
               }
               else ->{

               }
           }


        }
    }

    /**
     * Builds a GET request with setIsAsync(false), so request() is expected to run the callback
     * before it returns. The code reads result right afterwards, and result!! throws
     * NullPointerException if neither callback has assigned it.
     */
    suspend fun getGroupSlienceMsg(sessionId: String) {
        withContext(Dispatchers.IO) {
            val queryParams = XHRequestParams()
            queryParams.method = "GET"
            queryParams.url = RequestUrl.getGroupSilenceMsg(sessionId.toLong())
            OLog.d(ChatGroupMoreDetailViewmodel.TAG, "获取群禁言params：$queryParams")
            OLog.d("syncRequest"," request params："+ queryParams)
            val request =  XHRequestProxy.createOkHttp()
                .setServerType(queryParams.serviceType)
                .setUrl(queryParams.url)
                .setMethod(queryParams.method)
                .setIsAsync(false)
            if (queryParams.headers.isNotEmpty()) {
                queryParams.headers.forEach {
                    request.addHeader(it.key, it.value)
                }
            }

            // A body is attached only for POST, PUT or PATCH with a non-null postBody; otherwise
            // the query map is used. isNeedPostBody can still attach the body afterwards
            // regardless of method.
            if (queryParams.postBody != null && (queryParams.method == "POST" || queryParams.method == "PUT" || queryParams.method == "PATCH")) {
                request.setRequestBody(queryParams.postBody)
            }else {
                request.setQueryParams(queryParams.queryMap)
            }

            if (queryParams.isNeedPostBody) {
                request.setRequestBody(queryParams.postBody)
            }

            if (queryParams.needGzip) {
                request.gzipRequestBody()
            }

            // Tags the request with allowLog so the network layer knows whether to report errors
            // for this call.
            request.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(queryParams.allowLog))
            var result :ResultState<SlienceBean>? =null
            var responseData: String = ""
            var exceptionMsg: String? = null
            // onFailure wraps the failure message as CODE_NETWORK_ERROR; onResponse parses the
            // body into a SlienceBean and treats any delivered response as success.
            request.setCallback(object : BaseNetworkFailedHandlerCallback<SlienceBean>(responseData, exceptionMsg) {
                override fun onFailure(call: Call, e: IOException?) {
                    super.onFailure(call, e)
                    //失败拦截
                    result = ResultState.onAppError(AppException(CODE_NETWORK_ERROR, this.exceptionMsg))
                }
                override fun onResponse(responseData: String?, call: Call, response: Response) {
                    this.responseData = responseData?:""
                    result =   ResultState.onAppSuccess(GsonUtil.fromJson(responseData, SlienceBean::class.java))
                }
            }).request()
            val state = result!!
            // postValue is used because this block runs on the IO dispatcher. On error the value
            // is only logged and groupMsgSlience keeps its previous value.
            if(state is ResultState.Success){
                OLog.d(ChatGroupMoreDetailViewmodel.TAG, "获取群禁言成功："+state.data)
                groupMsgSlience.postValue(state.data)
            } else if(state is ResultState.Error){
                OLog.d(ChatGroupMoreDetailViewmodel.TAG, "获取群禁言失败：code:"+state.error.errCode+" msg:"+state.error.errorMsg)
            }
        }
    }

    /**
     * 设置消息的发送时间
     *
     * @param chatMsg  msg
     * @param sendTime time
     */
    fun modifyMsgSendTime(chatMsg: ChatMsg, sendTime: Long) {
        // POSTs the new scheduled time together with the message token. Only on Success is the
        // local copy updated, on the DB dispatcher, before the UI refresh, so observers never see
        // a time that was not saved; failures are ignored without feedback.
        viewModelScope.launch {
            val queryParams = XHRequestParams()
            queryParams.url = RequestUrl.modifyMsgScheduledTime(sessionId)
            queryParams.method = "POST"
            queryParams.postBody = ModifyMsgReqBean(sendTime, chatMsg.token)


            val result =
                withContext(Dispatchers.IO) {
                    requestModifyMsgSendTime(queryParams)
                }
            (result as? ResultState.Success)?.let {
                withContext(Dispatchers.DB){
                    updateMsgSendTime(chatMsg, sendTime)
                }
                refreshMsg.value = RefreshMsgModel(Pair(chatMsg, null), false)
            }

        }
    }

    /**
     * 直接加载历史记录
     *
     * @param chatMsgHistoryReqBean chatMsgHistoryReqBean
     * @return 最新的消息列表 旧->新
     */
    internal suspend fun loadHistoryMsgList(chatMsgHistoryReqBean: ChatMsgHistoryReqBean): List<ChatMsg>? {
        // Moves the fetch to IO. Callers treat a null result as a failed fetch and, in some
        // places, an empty list as nothing new.
        return withContext(Dispatchers.IO) {
            fetchHistoryMsgList(chatMsgHistoryReqBean)

        }
    }

    /**
     * 标记语音以读
     *
     * @param chatMsg chatMsg
     */
    fun postSessionVoiceReadMsg(chatMsg: ChatMsg) {
        // The local read mark on the DB dispatcher and the server confirmation on IO run
        // concurrently with no ordering between them.
        viewModelScope.launch {
            async(Dispatchers.DB) {
                updateVoiceReadMsg(chatMsg)
            }



            async(Dispatchers.IO) {
                confirmVoiceReadMsg(chatMsg)
            }

        }
    }

    /**
     * 加载更多数据
     */
    fun loadMsgListBeforeMsg(curMsg: ChatMsg?) {
        // A load in progress makes further calls return immediately; the flag is set before launch
        // so that a second quick call is dropped.
        if (isLoading) {
            return
        }
        isLoading = true
        viewModelScope.launch(Dispatchers.DB) {
            var msgList: MutableList<ChatMsg> = mutableListOf()
            // A null curMsg means the newest page is requested rather than a page before a given
            // message.
            if (curMsg == null) {
                //加载最新数据
                session?.run {
                    // The newest-page server fetch runs only once per session: isQueryScheduledMsg
                    // becomes true only when the fetch returns a non-null list, so a failed fetch
                    // is retried on the next first-page load.
                    if (!isQueryScheduledMsg && this@ChatDetailViewModel.sessionType != "SERVICE") {
                        val chatMsgHistoryReqBean = ChatMsgHistoryReqBean(
                            this@ChatDetailViewModel.sessionType,
                            -1L,
                            LOAD_PAGE_SIZE,
                            true
                        )
                        val historyList = loadHistoryMsgList(chatMsgHistoryReqBean)
                        if (historyList != null) {
                            //保存成功
                            isQueryScheduledMsg = true
                            // Persists the updated session flag concurrently with the local page
                            // query that follows.
                            async(Dispatchers.DB) {
                                updateCurrentSession()
                            }
                        }
                    }
                }


                // The page is always read from the local DB, whether or not the server fetch
                // succeeded, so server results show only after they are stored.
                msgList =
                    chatMsgHelper.loadMsgListBeforeTime(sessionId, sessionType, curMsg, LOAD_PAGE_SIZE)
            } else {
                msgList =
                    chatMsgHelper.loadMsgListBeforeTime(sessionId, sessionType, curMsg, LOAD_PAGE_SIZE)
                // A short local page triggers a fetch anchored at the smallest valid local msgId.
                // For example, 12 local rows request 20 older messages from the server, then the
                // local query is repeated to pick them up.
                if (msgList.isNullOrEmpty() || msgList.size in 0 until LOAD_PAGE_SIZE) {
                    val validMinMsgId = chatMsgHelper.getValidMinMsg(sessionId, sessionType)
                    validMinMsgId?.let { minMsg ->
                        ChatMsgHistoryReqBean(
                            sessionType,
                            minMsg.msgId,
                            LOAD_PAGE_SIZE,
                            false
                        )
                    }?.let {
                        val historyList = loadHistoryMsgList(it)
                        if (!historyList.isNullOrEmpty()) {
                            //保存成功
                            msgList = chatMsgHelper.loadMsgListBeforeTime(
                                sessionId,
                                sessionType,
                                curMsg,
                                LOAD_PAGE_SIZE
                            )

                        }
                    }
                }
            }

            // Reversed so the list runs old to new, the order that checkLostMsg documents and the
            // published list uses.
            msgList.reverse()
            // The gap check runs alongside publishing and is not awaited, so it does not delay the
            // UI update.
            async {
                checkLostMsg(msgList)
            }
            // Hands the list to the UI on the main dispatcher, wrapped in a Ref.ObjectRef.
            withContext(Dispatchers.Main) {
                publishLoadedMsgList(curMsg, Ref.ObjectRef<MutableList<ChatMsg>?>().apply { element = msgList })
            }
        }
    }

    /**
     * 加载搜索到的该条数据之后的数据
     */
    fun loadSearchMsgList(curMsg: ChatMsg?) {
        // Shares the isLoading guard with loadMsgListBeforeMsg, so only one of the two loads can
        // start at a time.
        if (isLoading) {
            return
        }
        isLoading = true
        viewModelScope.launch(Dispatchers.DB) {
            var msgList: MutableList<ChatMsg> = mutableListOf()
            //获取之后的消息
            msgList =
                chatMsgHelper.loadSearchMsgList(sessionId, sessionType, curMsg, Integer.MAX_VALUE)
            // A result shorter than a page fetches older server history anchored at the smallest
            // valid msgId, not at curMsg, and then repeats the local query.
            if (msgList.isNullOrEmpty() || msgList.size in 0 until LOAD_PAGE_SIZE) {
                val validMinMsgId = chatMsgHelper.getValidMinMsg(sessionId, sessionType)
                validMinMsgId?.let { minMsg ->
                    ChatMsgHistoryReqBean(
                        sessionType,
                        minMsg.msgId,
                        LOAD_PAGE_SIZE,
                        false
                    )
                }?.let {
                    val historyList = loadHistoryMsgList(it)
                    if (!historyList.isNullOrEmpty()) {
                        //保存成功
                        msgList = chatMsgHelper.loadSearchMsgList(
                            sessionId,
                            sessionType,
                            curMsg,
                            Integer.MAX_VALUE
                        )

                    }
                }
            }
            msgList.reverse()
            async {
                checkLostMsg(msgList)
            }
            withContext(Dispatchers.Main) {
                setLoadedMsgList(Ref.ObjectRef<List<ChatMsg>>().apply { element = msgList })
            }
        }
    }

    /**
     * 根据当前的msgId 加载到现有的最早的消息
     *
     * @param chatMsgHistoryReqBean 请求参数
     */
    fun loadHistoryMsgListByMaxId(chatMsgHistoryReqBean: ChatMsgHistoryReqBean) {
        // Publishes on the main dispatcher only when the fetch returns a non-empty list; null and
        // empty results change nothing.
        viewModelScope.launch {
            val historyList = loadHistoryMsgList(chatMsgHistoryReqBean)
            if (!historyList.isNullOrEmpty()) {
                //保存成功
                withContext(Dispatchers.Main) {
                    publishHistoryMsgList(historyList)
                }
            }
        }
    }

    /**
     * 判断有效消息是否有消息丢失
     *
     * @param chatMsgList 有效消息列表（旧->新）
     */
    suspend fun checkLostMsg(chatMsgList: MutableList<ChatMsg>) {

        // checkLossChatMsg returns one request per detected gap. Each request runs as its own
        // child async on IO, and withContext returns only after all of them finish.
        withContext(Dispatchers.IO) {
            val list = chatMessageModel.checkLossChatMsg(chatMsgList)
            if (list.isNotEmpty()) {
                for (chatMsgHistoryReqBean in list) {
                    async {
                        checkLostMsg(chatMsgHistoryReqBean)

                    }
                }
            }
        }
    }

    /**
     * 如果当前的消息校验交大，获取上一条消息与当前消息的大小，如果大于1 说明中间大概率有有效消息，向服务器请求
     *
     * @param chatMsg      当前消息
     * @param adapterItems 界面展示消息列表
     */
    fun checkMissMsgListByLastValidMsg(chatMsg: ChatMsg, adapterItems: List<ChatMsg>) {
        // msgIds of zero or below and Long.MAX_VALUE are excluded on both sides. Example: a
        // message with id 105 and a last valid id of 100 give 105 − 100 − 1 = 4, so 4 messages are
        // requested, anchored at 105.
        if (chatMsg.msgId > 0L && chatMsg.msgId != Long.MAX_VALUE) {
            adapterItems.lastOrNull {
                it.msgId > 0 && (it.msgId != Long.MAX_VALUE) && it.msgId != chatMsg.msgId
            }?.let { lastValidMsg ->
                if (chatMsg.msgId - lastValidMsg.msgId - 1 > 0) {
                    loadHistoryMsgListByMaxId(
                        ChatMsgHistoryReqBean(
                            sessionType,
                            chatMsg.msgId,
                            (chatMsg.msgId - lastValidMsg.msgId - 1).toInt(),
                            false
                        )
                    )
                }
            }
        }

    }

    fun cancelScheduledMsg(chatMsg: ChatMsg) {
        viewModelScope.launch {
            cancelScheduledMsgTask(chatMsg)
        }
    }

    /**
     * 撤回消息
     */
    fun revokeMsg(chatMsg: ChatMsg) {
        // Sends a PATCH built from the message's session, id, sender and session type.
        viewModelScope.launch {
            val queryParams = XHRequestParams()
            queryParams.url = RequestUrl.revokeMsg(chatMsg.sessionId, chatMsg.msgId, chatMsg.fromId, chatMsg.sessionType)
            queryParams.method = "PATCH"
            val result = withContext(Dispatchers.IO) {
                revokeMsgResult(queryParams)
            }
            when (result) {
                is ResultState.Success -> {
                    // The UI is notified before the local status is written on the DB dispatcher;
                    // on Error only a toast is shown and local state is unchanged.
                    revokeChatMsg.value = chatMsg
                    withContext(Dispatchers.DB) {
                        revokeMsgStatus(chatMsg)
                    }
                }
                is ResultState.Error -> {
                    ToastUtil.showToastMessage("撤回消息失败");
                }
                else -> {}
            }

        }
    }

    fun scheduledMsgSendNow(chatMsg: ChatMsg) {
        viewModelScope.launch {
            sendScheduledMsgNow(chatMsg)

        }
    }

    /**
     * 删除消息
     *
     * @param chatMsg msg
     */
    fun deleteMsg(chatMsg: ChatMsg) {
        // Messages with msgId at or below zero or equal to Long.MAX_VALUE are ignored and nothing
        // is deleted.
        if (chatMsg.msgId <= 0 || chatMsg.msgId == Long.MAX_VALUE) {
            return
        }
        viewModelScope.launch {
            // DeleteMsgCoroutine receives this ViewModel so it can reach its helpers and LiveData.
            DeleteMsgCoroutine(chatMsg, this@ChatDetailViewModel).run()

        }
    }

    /**
     * 发送消息
     *
     * @param content   文字
     * @param quoteBean 引用消息
     */
    fun sendTextMsg(content: String, quoteBean: QuoteBean?, retry: Boolean = false, waitSendTime: Long = 0) {
        // A waitSendTime of 0, the default, is passed through to sendTextMessage unchanged.
        viewModelScope.launch {
            sendTextMessage(quoteBean, retry, content, waitSendTime)
        }
    }

    /**
     * 实际发送消息
     *
     * @param chatMsg msg
     * @return 结果
     */
    private suspend fun realSendChatMessage(
        chatMsg: ChatMsg,
        retry: Boolean = false
    ): ResultState<ChatMsg> {
        // All network sending is moved to IO here so that callers stay on the main dispatcher and
        // can set LiveData values directly.
        return withContext(Dispatchers.IO) {
            doRealSendChatMessage(chatMsg, retry)
        }
    }

    /**
     * 处理发送会话消息
     *
     * @param chatMsg      msg
     * @param isReSendMsg 是否是重新发送
     */
    fun sendChatMessage(chatMsg: ChatMsg, isReSendMsg: Boolean) {
        this.viewModelScope.launch {
            // On Success, refreshMsg carries both the local message and the server's version, so
            // the UI can replace one with the other.
            when (val result = realSendChatMessage(chatMsg, isReSendMsg)) {

                is ResultState.Success -> {
                    refreshMsg.value = RefreshMsgModel(Pair(chatMsg, result.data),
                        isReSendMsg)
                }

                is ResultState.Error -> {
                    // A 404 in a group session removes the local GROUP session and signals
                    // dismissal. Execution still falls through to mark the message as failed.
                    if (result.error.errCode == 404 && sessionType == "GROUP") {
                        // 群聊404代表用户已经不属于该群，从本地删除该群
                        sessionDaoHelper.delete(sessionId, "GROUP")
                        dismissGroup.postValue(true)
                    }
                    // For 400312001 the control times are fetched again and the message is handed
                    // to resendControlMsg, and the return skips the failed status and the toast. A
                    // GROUP 404 in the same response has already deleted the session by this
                    // point.
                    if (result is ResultState.Error && result.error.errCode == 400312001) {
                        //消息发送被管控,重新请求管控时间
                        requestControlTimes()
                        resendControlMsg.value = chatMsg
                        return@launch
                    }
                    // Any other error marks the message failed and shows the server's error text.
                    chatMsg.sendStatus = ChatMsg.STATUS_FAILED
                    refreshMsg.value = RefreshMsgModel(Pair(chatMsg, null), isReSendMsg)
                    ToastUtil.showToastMessage(result.error.errorMsg)
                }

                else -> {}
            }
        }
    }





    /**
     * The message is set to sending and refreshed before branching, so the UI updates even when a
     * branch later deletes the message.
     */
    fun retrySendMessage(materialMsg: ChatMsg) {
        materialMsg.sendStatus = ChatMsg.STATUS_SENDING
        refreshMsg.value = RefreshMsgModel(Pair(materialMsg, null), true)
        val chatMsgContent = materialMsg.content
        // Media types are tried in order: an existing server path sends the message directly, a
        // valid local file uploads it again, and otherwise a toast is shown and the local message
        // is deleted. Types not listed get only the status change.
        when (materialMsg.type) {
            "SINGLE_AUDIO", "GROUP_AUDIO" -> {
                if (!TextUtils.isEmpty(chatMsgContent)) {
                    val chatVoiceBean =
                        GsonUtil.fromJson(VoiceMsgBean::class.java, chatMsgContent)
                    if (chatVoiceBean != null) {
                        //是否已上传到服务器
                        if (!TextUtils.isEmpty(chatVoiceBean.serverpath)) {
                            sendChatMessage(materialMsg, true)
                            return
                        }
                        if (!FileUtil.invalidFile(chatVoiceBean.localpath)) {
                            uploadVoiceAndSendMsg(materialMsg, true)
                            return
                        }
                    } else {
                        //记录异常日志
                        LogUtils.e(TAG, "语音消息内容解析异常")
                    }
                }
                ToastUtil.showToastMessage("语音消息文件不存在")
                // 删除对应的语音缓存消息
                this@ChatDetailViewModel.viewModelScope.launch(Dispatchers.DB) {
                    chatMsgHelper.delete(materialMsg)
                }
            }

            "GROUP_IMAGE", "SINGLE_IMAGE", "GROUP_NOTE", "SINGLE_NOTE" -> {
                //发送图片消息
                if (!TextUtils.isEmpty(chatMsgContent)) {
                    val chatImgBean =
                        GsonUtil.fromJson(ImageMsgBean::class.java, chatMsgContent)
                    if (chatImgBean != null) {
                        if (!TextUtils.isEmpty(chatImgBean.serverimgUrl)) {
                            sendChatMessage(materialMsg, true)
                            return
                        }
                        if (!FileUtil.invalidFile(chatImgBean.localimgUrl)) {
                            uploadImageAndSendMsg(materialMsg, true)
                            return
                        }
                    } else {
                        //记录日志
                        LogUtils.e(TAG, "图片消息内容解析异常")
                    }
                }
                ToastUtil.showToastMessage("图片消息文件不存在")
                // 直接删除对应的图片缓存消息
                this@ChatDetailViewModel.viewModelScope.launch(Dispatchers.DB) {
                    chatMsgHelper.delete(materialMsg)
                }
            }

            "GROUP_RES", "SINGLE_RES" -> {
                if (!TextUtils.isEmpty(chatMsgContent)) {
                    val webViewJsBean =
                        GsonUtil.fromJson(WebViewJsBean::class.java, chatMsgContent)
                    if (webViewJsBean?.filePath == null) {
                        //记录日志
                        LogUtils.e(TAG, "文件消息内容解析异常")
                    } else {
                        // The message and this ViewModel are stored in CacheHelper memory under
                        // freshly generated keys, and only those keys are passed to
                        // ShareFileUploadWorker.
                        val materialMsgKey: Long = CacheHelper.getInstance().generateKey()
                        CacheHelper.getInstance().addDataToMemory(materialMsgKey, materialMsg)
                        val viewModelKey: Long = CacheHelper.getInstance().generateKey()
                        CacheHelper.getInstance().addDataToMemory(viewModelKey, this@ChatDetailViewModel)
                        ShareFileUploadWorker.retryUploadAndForward(
                            materialMsg.content,
                            materialMsg.type,
                            materialMsgKey,
                            viewModelKey
                        )
                        return
                    }
                }
                //都失败了，走不下去了，删除对应的消息
                ToastUtil.showToastMessage("文件消息文件不存在")
                // 直接删除对应的文件缓存消息
                this@ChatDetailViewModel.viewModelScope.launch(Dispatchers.DB) {
                    chatMsgHelper.delete(materialMsg)
                }
            }

            "SINGLE_TEXT", "GROUP_TEXT" -> {
                //发送消息
                sendChatMessage(materialMsg, true)
            }
        }
    }

    /**
     * 发送语音消息,保存原始地址
     *
     * @param voiceFilePath 文件地址
     * @param voiceLength   长度
     */
    fun sendVoiceMsg(
        voiceFilePath: String?,
        voiceLength: Int,
        waitSendTime: Long = 0,
    ) {
        // Requires a non-empty path and a length above 1; a length of 1 or an empty path does
        // nothing.
        if(!TextUtils.isEmpty(voiceFilePath) && voiceLength > 1) {
            viewModelScope.launch {
                val chatMsg =
                    withContext(Dispatchers.DB) {
                        obtainVoiceChatMsg(voiceFilePath!!, voiceLength, waitSendTime)
                    }
                // The message is published before the upload starts so that it appears in the list
                // immediately.
                sendChatMsg.value = chatMsg
                uploadVoiceAndSendMsg(chatMsg, false)
            }
        }
    }


    /**
     * 上传语音文件并发送对应的消息内容
     *
     * @param material 消息内容
     * @param isAgain  是否重试
     */
    private fun uploadVoiceAndSendMsg(material: ChatMsg, isAgain: Boolean) {
        //如果是语音消息，要进行数据上传
        val chatVoiceBean =
            GsonUtil.fromJson(material.content, VoiceMsgBean::class.java)
        // Parses the stored content; a null parse result is handled by the overload, which deletes
        // the message.
        uploadVoiceAndSendMsg(chatVoiceBean, material, isAgain)
    }

    /**
     *   上传语音到服务器，并发送
     */
    private fun uploadVoiceAndSendMsg(voiceMsgBean: VoiceMsgBean?, chatMsg: ChatMsg, retry: Boolean) {
        viewModelScope.launch {
            // A null bean or unusable local file removes the message without attempting any
            // upload.
            if (voiceMsgBean == null || FileUtil.invalidFile(voiceMsgBean.localpath)) {
                withContext(Dispatchers.DB) {
                    // 删除无法发送的语音消息
                    uploadVoiceDeleteChatMsg(chatMsg)
                }
                ToastUtil.showToastMessage("语音消息对象解析失败，请稍候重试。")
                return@launch
            }
            // 上传语音文件，同步
            val uploadResult = singleUploadSync(voiceMsgBean.localpath)
            // On upload failure the message is marked failed, saved and refreshed, so a later
            // retry finds no serverpath and tries to upload again.
            if (uploadResult is ResultState.Error) {
                chatMsg.sendStatus = ChatMsg.STATUS_FAILED
                withContext(Dispatchers.DB) {
                    uploadVoiceUpdateChatMsg(chatMsg) // 更新消息发送状态为失败
                }
                refreshMsg.value = RefreshMsgModel(Pair(chatMsg, null), retry) // UI更新
                return@launch
            }
            if (uploadResult is ResultState.Success) {
                // The server path is written into the content and saved before sending. A later
                // retrySendMessage then finds a serverpath and sends without uploading again.
                voiceMsgBean.serverpath = uploadResult.data.serverPath // 录音文本记录上传成功后的服务路径
                chatMsg.content = GsonUtil.toJsonStr(voiceMsgBean) // 更新消息体
                withContext(Dispatchers.DB) {
                    uploadVoiceSaveChatMsg(chatMsg) // 更新消息体内容
                }
                sendChatMessage(chatMsg, retry)
            }
        }
    }

    /**
     * 上传图片文件并发送消息内容
     *
     * @param material 数据内容
     */
    private fun uploadImageAndSendMsg(material: ChatMsg, isAgain: Boolean) {
        // Parsing happens before the launch; a null result is passed on to the overload.
        val chatImgBean = GsonUtil.fromJson(material.content, ImageMsgBean::class.java)
        viewModelScope.launch {
            uploadImageAndSendMsg(chatImgBean, material, isAgain)

        }
    }

    /**
     * 发送图片消息
     *
     * @param fileDataList 文件列表 原图
     */
    fun sendImgMsg(fileDataList: List<String>?, waitSendTime: Long = 0) {
        viewModelScope.launch {
            sendImageMessages(fileDataList, waitSendTime)
        }
    }


    fun updateChatControlStatus(){
        if("SINGLE" == sessionType){
            viewModelScope.launch(Dispatchers.IO) {
                // isSelfChildren is computed once and cached, with null meaning not yet computed.
                // A non-numeric sessionId makes toLong throw inside this IO coroutine.
                if (isSelfChildren == null) {
                   val familyStuServerGroupRelation= ServerContactGroupRelationHelper.Instance.instance.getFamilyStuServerGroupRelations()
                    isSelfChildren = familyStuServerGroupRelation.any { it.serverContactId == sessionId.toLong() }
                }
                withContext(Dispatchers.Main){
                    updateEnableTalkStatus()
                }
            }
        }else{
            // Non-SINGLE sessions are always allowed to talk.
            enableTalk.value = true
        }
    }

    /*
    * 检测是否有中文
    * @param path
    * */
    fun hasChinese(path: String): Boolean {
        var found = false
        // Matches any character in the CJK range U+4E00–U+9FA5; a single match is enough, so
        // "a/文件.txt" returns true.
        val pattern = Pattern.compile("[\u4E00-\u9FA5]")
        val matcher = pattern.matcher(path)
        if (matcher.find()) {
            found = true
        }
        return found
    }

    /**
     * Empty body: calling it has no effect.
     */
    fun loadUnreadCountExcludeCurrent() {
    }

    /**
     * Loads the student relations on the DB dispatcher and starts one concurrent request per
     * child, keyed by serverContactId as a string. It awaits each request, keeps the successful
     * results with userId set, saves them, and then runs init again with the current session
     * state.
     */
    private fun requestControlTimes() {
        try {
            viewModelScope.launch {
                val studentContactGroupRelations = withContext(Dispatchers.DB){
                    studentContactGroupRelations()
                }

                val childControlTimes = mutableListOf<ControlTimes>()
                // associate keeps the last entry for a duplicate key, so when two relations share
                // a serverContactId both requests still run but only the later result is awaited
                // and kept.
                studentContactGroupRelations.associate {
                    Pair(it.serverContactId.toString(), async { requestControlTimes(it) })
                }.map {
                    val childId = it.key
                    val result = it.value.await()
                    if (result is ResultState.Success) {
                        result.data.apply {
                            userId = childId
                            childControlTimes.add(this)
                        }
                    }
                }
                ParentsControlTime.save(childControlTimes)
                // Runs init again with a null msgId, so the reinitialisation does not target any
                // specific message.
                init(
                    sessionId = sessionId,
                    sessionType = sessionType,
                    msgId = null,
                    isInstructToParentGroup = isParentInstructSession,
                    isInstructToTeacherGroup = isTeacherInstructSession,
                    menuType = groupMenuType,
                )

            }

        }catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
