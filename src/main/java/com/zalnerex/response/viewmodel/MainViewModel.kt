/*
 * Backs the main screen: it loads report actions, the student list and protocol-change flags into
 * LiveData, writes local system messages into the team chat session "-2", and handles pending call
 * invites. The welcome text, the product introductions and the version notes all go through the
 * same path: createTeamSession is called first to make or bump the session, and then one
 * EXTEND_MSG ChatMsg is built with fromId -2 and saved through chatMsgDaoHelper. Before any of
 * these messages is inserted, the code scans the saved messages of session "-2" so that it is not
 * added twice. MMKV holds the protocol fingerprints and the cached version JSON.
 */
package com.zalnerex.response.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sensorsdata.analytics.android.sdk.PlatformType
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.util.XHAppUtil
import com.zalnerex.agora.AgoraApiImpl
import com.zalnerex.agora.AgoraUtils
import com.zalnerex.agora.VoiceCallStatusEnum
import com.zalnerex.agora.presenter.impl.AgoraPersenterImpl
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.chat.entity.OnlineAnswerData
import com.zalnerex.response.business.session.bean.CompoundMsgBean
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.SignalBean
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.db.dao.SignalDaoHelper
import com.zalnerex.response.ext.request
import com.zalnerex.response.ext.syncRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.bean.LetterDetailUrl
import com.zalnerex.response.main.bean.VersionResponse
import com.zalnerex.response.push.SignalingWrapper
import com.zalnerex.response.push.XyIntentService
import com.zalnerex.response.report.ReportActionBean
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.getDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : BaseViewModel() {

    /**
     * Created on demand by handleAgoraException and searchRecentCall before they launch their
     * work, so it stays null until one of them has run.
     */
    var signalDaoHelper: SignalDaoHelper? = null
    /**
     * Target LiveData that checkReportLog hands to request, together with the GET parameters.
     */
    val reportData = MutableLiveData<ResultState<MutableList<ReportActionBean>>>()

    val studentInfoList = MutableLiveData<ResultState<List<ChildrenInfoEntity>>>()

    val letterDetailUrl = MutableLiveData<ResultState<LetterDetailUrl?>>()

    /**
     * The first value is the user-agreement change flag and the second is the privacy-policy
     * change flag, in the order that checkProtocolUpdate posts them.
     */
    val checkProtocolState = MutableLiveData<Pair<Boolean, Boolean>>()

    private val sessionDaoHelper = SessionDaoHelper()

    private val chatMsgDaoHelper = ChatMsgDaoHelper()

    /**
     * The work runs inside withContext on the database dispatcher, so it stays off the main thread
     * while still being tied to viewModelScope.
     */
    fun handleAgoraException() {
        if (signalDaoHelper == null) {
            signalDaoHelper = SignalDaoHelper()
        }
        viewModelScope.launch {
            withContext(Dispatchers.getDB()) {
                handleAgoraExceptionWork()
            }
        }
    }

    /**
     * Starts searchRecentCallWork in viewModelScope, which moves its own network and database
     * steps onto the IO and database dispatchers.
     */
    fun searchRecentCall(pushMessage: String?) {
        if (signalDaoHelper == null) {
            signalDaoHelper = SignalDaoHelper()
        }
        viewModelScope.launch {
            searchRecentCallWork(pushMessage)
        }

    }

    /**
     * The userId query value is whatever LoginManagerUtils.getUserId() returns, converted to a
     * string.
     */
    fun checkReportLog() {
        request(XHRequestParams().apply {
            method = "GET"
            url = RequestUrl.getReportActionUrl()
            queryMap = hashMapOf("userId" to LoginManagerUtils.getUserId().toString())
        }, reportData)
    }

    /**
     * Both checks are started with async before either one is awaited, so the two range requests
     * run at the same time on IO, and the pair is posted only after both have finished.
     */
    fun checkProtocolUpdate() {
        viewModelScope.launch(Dispatchers.Main) {
            val userState = async { checkUserProtocolUpdate() }
            val privateState = async { checkPrivacyProtocolUpdate() }
            val userUpdate = userState.await()
            val privateUpdate = privateState.await()
            checkProtocolState.postValue(Pair(userUpdate, privateUpdate))
        }
    }

    /**
     * A null argument keeps the current value. For example, if the state is (true, true),
     * updateProtocolData(first = false) posts (false, true). If checkProtocolState has never been
     * set, nothing is posted.
     */
    fun updateProtocolData(first: Boolean? = null, second: Boolean? = null) {
        checkProtocolState.value?.let {
            val userUpdate = first ?: it.first
            val privateUpdate = second ?: it.second
            checkProtocolState.postValue(Pair(userUpdate, privateUpdate))
        }
    }

    /**
     * Fire-and-forget wrapper around letterDetailH5UrlWork, started in viewModelScope.
     */
    fun getLetterDetailH5Url() {
        viewModelScope.launch {
            letterDetailH5UrlWork()
        }
    }

    suspend fun checkUserProtocolUpdate() = withContext(Dispatchers.IO) {
        checkUpdateByUrlAndKey(RequestUrl.userAgreementUrl, Constants.userProtocolKey)
    }

    suspend fun checkPrivacyProtocolUpdate() = withContext(Dispatchers.IO) {
        checkUpdateByUrlAndKey(RequestUrl.privacyPolicy, Constants.privateProtocolKey)
    }

    /**
     * Fetches 7 bytes (offsets 4 to 10) of the protocol file and uses them as a fingerprint. The
     * result is true only when a previous fingerprint exists and differs from the new one. For
     * example, a stored "" gives false and just saves the new bytes, while a stored "abc" against
     * a fetched "abd" gives true and clears AGREE_PROTOCOL. A failed or empty response leaves MMKV
     * untouched and returns false.
     */
    private fun checkUpdateByUrlAndKey(url: String, key: String): Boolean {
        var update = false
        val params = XHRequestParams().apply {
            this.url = url
            // 只取协议文件的部分字节作为特征值进行比较
            headers = hashMapOf("Range" to "bytes=4-10")
        }
        val strategyResult = syncRequest<String>(params)
        if (strategyResult is ResultState.Success) {
            val last = strategyResult.data
            if (last.isNotEmpty()) {
                val mmkvData = MMKVManager.getString(key, "")
                // 以下两个值都有值时，才是比较的有效数据
                if (mmkvData.isNotEmpty() && !TextUtils.equals(mmkvData, last)) {
                    // 说明此协议进行过更新
                    MMKVManager.put("AGREE_PROTOCOL", false)
                    update = true
                }
                // 将新获得到的协议的特征值存入MMKV
                MMKVManager.put(key, last)
            }
        }
        return update
    }


    /**
     * viewModelScope runs on the main dispatcher, so assigning .value directly is allowed here,
     * unlike the postValue calls elsewhere.
     */
    fun getStudentListInfo() {
        viewModelScope.launch {
            studentInfoList.value = BindChildrenRepository.sInstance().getChildrenListInfo()
        }
    }

    /**
     * 根据 学生年级信息（小学/中学版），创建相应产品信息的会话，存入到数据库
     * @param activationList
     */
    fun createResponseTeamProductVersion(activationList: List<ChildrenInfoEntity>) {
        // Each product version is handled at most once, however many children share it. A list
        // with two primary children and one middle child leads to exactly two calls, and each call
        // launches its own coroutine on the database dispatcher.
        if (activationList.isNotEmpty()) {
            var isPrimaryVersionExist = false
            var isMiddleVersionExist = false
            activationList.forEach {
                if (it.productVersion == "primary_version") {
                    isPrimaryVersionExist = true
                }
                if (it.productVersion == "middle_version") {
                    isMiddleVersionExist = true
                }
            }
            if (isPrimaryVersionExist) {
                createResponseTeamChatMsg("primary_version")
            }
            if (isMiddleVersionExist) {
                createResponseTeamChatMsg("middle_version")
            }
        }
    }

    /**
     * 补充产品版本信息：sessionId-2来区分键值（欢迎使用响应），
     * @param version
     */
    fun createResponseTeamChatMsg(version: String) {
        // The order matters. The welcome message is written first so that it comes before the
        // product introduction. If the version already exists, the method returns early and
        // neither the session nor its unread count is touched.
        viewModelScope.launch(Dispatchers.getDB()) {
            // 创建欢迎产品语，添加到响应团队会话里
            if (!isWelcomeMsgExist()) {
                createWelcome()
            }

            //判断用户可能会购买多个产品，需要判断是否存在内容一样的产品，如果存在则不插入数据库中，否则才插入数据库中
            if (isChatMsgExist(version)) {
                OLog.d("teamtest", "已存在 不需要再创建 version:$version")
                return@launch
            } else {
                //如果不存在，则先创建会话，再插入聊天消息到数据库中
                createTeamSession()
                // The message body is nested JSON. The text and the single link are first
                // serialized into compoundMsgBean.content, and the whole bean is then serialized
                // again into chatMsg.content.
                val compoundMsgBean = CompoundMsgBean()
                compoundMsgBean.msgType = "TEXT_LINK"
                var content = ""
                var url = ""
                when (version) {
                    "primary_version" -> {
                        content =
                            "亲爱的家长，您好！感谢使用响应学习派-小学版。请让我们与响应学习派携手，参与『习惯与素养』项目。充分利用孩子空余时间，训练基础素养、让孩子学习书面沟通、 掌握自我管理的方法。"
                        url =
                            "https://files.vendor.example/introduce/primary.html"
                    }

                    else -> {
                        content =
                            "亲爱的家长，您好！感谢使用响应学习派-中学版。请让我们与响应学习派携手，参与『基础素养』项目。让孩 子充分利用空余时间，学会内化学习、学习书面沟通、掌握 自我管理的方法。"
                        url =
                            "https://files.vendor.example/introduce/middle.html"
                    }
                }

                val content_link_list = mutableListOf<CompoundMsgBean.Link>(
                    compoundMsgBean.Link("点击查看详情", url),
                )
                compoundMsgBean.content =
                    GsonUtil.toJsonStr(compoundMsgBean.Content(content, content_link_list))
                val chatMsg = ChatMsg()
                // The fromId -2 and sessionId "-2" tie this message to the team session that
                // createTeamSession keeps under id "-2". isChatMsgExist and dealVersionContent
                // only look inside that session.
                chatMsg.fromId = -2L
                chatMsg.sessionId = "-2"
                chatMsg.sessionType = "SINGLE"
                chatMsg.msgId = 0L
                chatMsg.type = "EXTEND_MSG"
                chatMsg.createdTime = System.currentTimeMillis()
                chatMsg.content = GsonUtil.toJsonStr(compoundMsgBean)
                chatMsgDaoHelper.insertOrReplaceInTx(chatMsg)
            }
        }
    }

    /**
     * 判断聊天记录中是否存在指定的产品版本信息数据
     */
    private fun isChatMsgExist(version: String): Boolean {
        // The existence check searches the raw content of every session "-2" message for the
        // substring that appears in that version's introduction text. A primary_version
        // introduction contains "小学版", so any message containing it counts as already present. Any
        // version other than primary_version is checked against the middle key.
        val key = if (TextUtils.equals(version, "primary_version")) "小学版" else "中学版"

        val list = chatMsgDaoHelper.getChatMsgBySessionId("-2")
        list?.let {
            if (it.isNotEmpty()) {
                it.forEach { msg ->
                    if (!TextUtils.isEmpty(msg.content)) {
                        val content = msg.content
                        if (content.contains(key)) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * 判断聊天记录中是否存在 欢迎信息
     */
    private fun isWelcomeMsgExist(): Boolean {
        // This returns true as soon as any session "-2" message contains the keyword, and false
        // for a null list, an empty list or no match. The keyword is part of the text that
        // createWelcome writes.
        val keyWord = "欢迎使用响应"
        var isWelcomeExist = false

        val list = chatMsgDaoHelper.getChatMsgBySessionId("-2")
        list?.let {
            if (it.isNotEmpty()) {
                it.forEach { msg ->
                    if (!TextUtils.isEmpty(msg.content)) {
                        val content = msg.content
                        if (content.contains(keyWord)) {
                            return true
                        }
                    }
                }
            }
        }

        return isWelcomeExist
    }

    /**
     * 创建和更新会话
     */
    fun createTeamSession() {
        // Every call adds one unread message. On a fresh install with one primary child,
        // createWelcome creates the session with an unread count of 1, and the following
        // introduction raises it to 2.
        val session = sessionDaoHelper.load("-2")
        if (session == null) {
            val createSession = sessionDaoHelper.createSession()
            createSession.let {
                it.id = "-2"
                it.name = "响应团队"
                it.unreadMsgCount = 1
                it.sessionType = "SINGLE"
                it.isGroupChat = false
                it.lastUpdateTime = System.currentTimeMillis()
                sessionDaoHelper.insertOrReplace(it)
            }
            OLog.d("teamtest", "不存在，创建会话")
        } else {
            session.unreadMsgCount += 1
            session.lastUpdateTime = System.currentTimeMillis()
            sessionDaoHelper.insertOrReplace(session)
        }
    }

    /**
     * 创建响应 欢迎信息 保存到数据库中
     */
    private fun createWelcome() {
        // This bumps or creates the session before inserting, in the same way as
        // createResponseTeamChatMsg and createVersion, so the unread count matches the number of
        // messages added.
        createTeamSession()
        val compoundMsgBean = CompoundMsgBean()
        compoundMsgBean.msgType = "TEXT_LINK"
        val content_link_list = mutableListOf<CompoundMsgBean.Link>(
            compoundMsgBean.Link("产品介绍点这里", "https://www.vendor.example/mobile.html?app=1"),
        )
        compoundMsgBean.content = GsonUtil.toJsonStr(compoundMsgBean.Content(
            "欢迎使用响应！\n您可以通过响应给孩子打电话、发信息，孩子通过平板查看消息，无需依赖手机。", content_link_list))
        val chatMsg = ChatMsg()
        chatMsg.fromId = -2L
        chatMsg.sessionId = "-2"
        chatMsg.sessionType = "SINGLE"
        chatMsg.msgId = 0L
        chatMsg.type = "EXTEND_MSG"
        chatMsg.createdTime = System.currentTimeMillis()
        chatMsg.content = GsonUtil.toJsonStr(compoundMsgBean)
        chatMsgDaoHelper.insertOrReplaceInTx(chatMsg)
    }


    /**
     * 接入神策 初始化埋点 SDK
     */
    fun initSensorsDataAPI(){
        // 初始化 SDK 配置
        val configOptions = SAConfigOptions(PlatformType.PHONE, "")
        // 设置需要全埋点采集的事件
        configOptions.setAutoTrackEventType(15)
            // 打开 WebView 的 JavaScript 桥接
            .enableJavaScriptBridge(true)
        // The configuration is completed before startWithConfigOptions is called, and the
        // sharedInstance calls come only after the SDK has been started with it.
        configOptions.setServerUrl("http://trackdata.vendor.example")
        SensorsDataAPI.startWithConfigOptions(XhBaseApplication.mContext, configOptions)
        SensorsDataAPI.sharedInstance(XhBaseApplication.mContext).trackFragmentAppViewScreen()
        SensorsDataAPI.sharedInstance().setDebugMode(SensorsDataAPI.DebugMode.DEBUG_OFF)
    }

    /**
     * 从mmkv中读取版本内容
     */
    fun dealVersionContent() {
        // A version note is created only when the version cached under "version_content" matches
        // the installed version code, so notes for older or newer releases are ignored. If the
        // cached string is missing or cannot be parsed into a response, nothing happens.
        viewModelScope.launch(Dispatchers.getDB()) {
            val response: VersionResponse? = GsonUtil.fromJson(MMKVManager.getString("version_content", ""), VersionResponse::class.java)
            response?.let { res ->
                val curAppVerCode = XHAppUtil.getVersionCode()
                res.versionCode?.let {newVerCode ->
                    //仅检查当前更新的版本和本地的版本是否一致 一致则提示版本更新
                    if (curAppVerCode == newVerCode) {
                        //是否已存在该版本的消息记录
                        var isMsgExist = false
                        val list =
                            chatMsgDaoHelper.getChatMsgBySessionId("-2")
                        list?.let {
                            if (it.isNotEmpty()) {
                                loop@ for (msg in it) {
                                    if ("EXTEND_MSG" == msg.type) {
                                        val extraBean = GsonUtil.fromJson(msg.content, CompoundMsgBean::class.java)
                                        // Only messages that carry a positive versionCode are
                                        // compared against the new version. Messages created
                                        // without a versionCode, such as the welcome and
                                        // introduction messages, are skipped here.
                                        if (extraBean.versionCode > 0) {
                                            if (newVerCode == extraBean.versionCode) {
                                                isMsgExist = true
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!isMsgExist) {
                            createVersion(res)
                        }

                    }

                }

            }
        }

    }

    private fun createVersion(versionResponse: VersionResponse) {
        createTeamSession()
        val compoundMsgBean = CompoundMsgBean()
        compoundMsgBean.msgType = "TEXT_LINK"
        val content_link_list = mutableListOf<CompoundMsgBean.Link>()
        compoundMsgBean.content = GsonUtil.toJsonStr(compoundMsgBean.Content(
            versionResponse.versionName + " 版本新功能介绍\n${versionResponse.desc}", content_link_list))

        // Storing the versionCode inside the bean is what lets dealVersionContent recognise this
        // note later and avoid inserting it again.
        compoundMsgBean.versionCode = versionResponse.versionCode

        val chatMsg = ChatMsg()
        chatMsg.fromId = -2L
        chatMsg.sessionId = "-2"
        chatMsg.sessionType = "SINGLE"
        chatMsg.msgId = 0L
        chatMsg.type = "EXTEND_MSG"
        chatMsg.createdTime = System.currentTimeMillis()
        chatMsg.content = GsonUtil.toJsonStr(compoundMsgBean)
        chatMsgDaoHelper.insertOrReplaceInTx(chatMsg)
    }

    /**
     * The method filters the server's pending invites and records new ones locally. It then picks
     * one invite to answer and sends BUSY for every other recent invite. The chosen invite is the
     * one that matches the push message's channel, or otherwise the first invite that qualifies.
     */
    private suspend fun searchRecentCallWork(pushMessage: String?){
        val params = XHRequestParams()
        OLog.d("recentCall", "start")
        params.method = "POST"
        params.url = RequestUrl.getRecentCallRecordUrl()

        val resultState = withContext(Dispatchers.IO) {
            fetchRecentCallRecords(params)
        }
        // Any non-success result ends the work with no local writes and no signalling.
        if (resultState !is ResultState.Success) {
            return
        }
        val response = resultState.data
        //点对点邀请过滤
        if(response.invite != null && response.invite.size > 0){
            // The explicit iterator lets invites be removed mid-loop. An invite is dropped only
            // when its extra lists receivers and the current user id is not one of them; a
            // missing or empty list keeps it.
            val inviteIterator = response.invite.iterator()
            while (inviteIterator.hasNext()){
                val rsp = GsonUtil.fromJson(OnlineAnswerData::class.java, inviteIterator.next().extra)
                if(rsp != null && !TextUtils.isEmpty(rsp.needReceiverIds)){
                    // needReceiverIds is split on runs of non-digits, so "12, 34" gives ["12",
                    // "34"] and the invite is kept for user 34.
                    if (!rsp.needReceiverIds.split(Regex("\\D+")).contains(LoginManagerUtils.getUserId().toString())){
                        inviteIterator.remove()
                    }
                }
            }
        }
        val agoraApi = AgoraApiImpl.getInstance()
        val contactHelper = ServerContactHelper()
        val currentTimestamp = response.currentTimestamp
        val finalList = mutableListOf<RecentCallRecordResponse.RecentCallRecordBean>()
        val otherList = mutableListOf<RecentCallRecordResponse.RecentCallRecordBean>()
        var answerBean: RecentCallRecordResponse.RecentCallRecordBean? = null
        val newSignalList = mutableListOf<SignalBean>()

        //查询本地所有数据，根据channelName一致做判断
        val allChannelNames = response.invite?.map { it.channelName }

        // The returned map is keyed by channelName and may be null, in which case every invite is
        // treated as absent from the local store.
        val localSignalList = withContext(getDB(Dispatchers)) { querySignalsByChannel(allChannelNames.orEmpty().toMutableList()) }

        var localSignalBean: SignalBean? = null

        response.invite?.forEach {
            // Only invites less than 60000 ms older than the server's currentTimestamp are kept.
            // Those that are unknown locally are kept and queued for insertion as INVITE signals.
            if(currentTimestamp - it.inviteTimestamp < 60000){
                localSignalBean = localSignalList?.get(it.channelName)
                if (localSignalBean == null){//接口返回的不在本地
                    finalList.add(it)
                    newSignalList.add(SignalBean(it.channelName, it.token, it.fromId, LoginManagerUtils.getUserId(), VoiceCallStatusEnum.INVITE.type))
                }else{//存在本地相同的channelName，判断类型
                    // If the channel is already stored locally, the invite is kept only while its
                    // stored type is still INVITE. Any other stored status drops it from both the
                    // answer and the BUSY replies.
                    if (localSignalBean!!.type == VoiceCallStatusEnum.INVITE.type){
                        finalList.add(it)
                    }
                }
            }
        }
        // Only the newly seen channels are written, so channels that were already stored are not
        // inserted a second time.
        if (newSignalList.size > 0) {
            withContext(getDB(Dispatchers)) { insertNoExitSignals(newSignalList) }
        }

        //需要回复的信号
        if (!TextUtils.isEmpty(pushMessage)) {
            // When the push carries signaling, the invite on the same channel becomes the answer
            // and every other qualifying invite is queued for BUSY. If several invites share that
            // channel, the last one wins.
            val xSignal: SignalingWrapper = GsonUtil.fromJson(SignalingWrapper::class.java, pushMessage)
            xSignal.signaling?.let {
                finalList.forEach {p ->
                    if (it.channelName == p.channelName){
                        answerBean = p
                    }else{
                        otherList.add(p)
                    }
                }
            }
        }
        // This fallback is used when no push matched. For qualifying invites A, B and C, A is
        // answered and B and C receive BUSY. The list is cleared first so that no entries are left
        // over from the push branch.
        if (answerBean == null){
            otherList.clear()
            finalList.forEachIndexed { index, it ->
                if (index == 0){
                    answerBean = it
                }else{
                    otherList.add(it)
                }
            }
        }
        // While a call is in progress, the entry for the channel already in use is removed from
        // the BUSY list, so the active call is not told it is busy. Only the last matching entry
        // is removed.
        if(!agoraApi.canCallOther()){
            val currentChannelName = AgoraUtils.getInstance().currentChannelName
            var remove = false
            otherList.forEach {
                if(currentChannelName == it.channelName){
                    remove = true
                }
            }
            if(remove){
                otherList.findLast { currentChannelName == it.channelName }?.let { otherList.remove(it) }
            }
        }
        // The contact name falls back to "" when no ServerContactHelper entry exists for the
        // caller.
        if (answerBean != null) {
            val contact = contactHelper.load(answerBean!!.fromId)
            val context = XhBaseApplication.getXhBaseApplication()
            agoraApi.handleSignaling(
                context,
                answerBean!!.fromId,
                contact?.name ?: "",
                LoginManagerUtils.getUserId(),
                answerBean!!.token,
                answerBean!!.channelName,
                VoiceCallStatusEnum.INVITE.msg,
                XyIntentService.audioCallBack
            )
        }
        val presenter = AgoraPersenterImpl()
        // Each remaining invite gets a BUSY signal from the current user to its caller on that
        // invite's channel.
        otherList.forEach {
            presenter.sendAgoraSignaling(
                LoginManagerUtils.getUserId(), it.fromId,
                it.channelName, com.zalnerex.agora.entity.SignalingWrapper.VoiceCallStatus.BUSY, false
            )
        }
    }

    /**
     * These constants hold the same introduction addresses that createResponseTeamChatMsg writes
     * inline.
     */
    companion object {
        //小学版产品介绍
        const val APP_PRIMARY = "https://files.vendor.example/introduce/primary.html"
        //中学版产品介绍
        const val APP_MIDDLE = "https://files.vendor.example/introduce/middle.html"

    }
}
