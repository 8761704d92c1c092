/*
 * Keeps the message page's session list in step with the local database and the server.
 * loadSessionList fills sessionList: it reads every session on Dispatchers.DB, attaches the last
 * message and either a contact name or the group member relations, and sets the result on the main
 * thread. The other operations write to the database first and then reload. They do this either by
 * calling loadSessionList or, for new messages, by sending updateBadge, which the list fragment
 * answers with a reload. requestSessionList syncs the special sessions, then the sessions changed
 * since the stored version.
 */
package com.zalnerex.response.business.session.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.arespunc.contact.group.repository.SessionGroupRepository
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.session.ChatMessageModel
import com.zalnerex.response.business.session.SessionRepository
import com.zalnerex.response.business.session.bean.SessionListResBean
import com.zalnerex.response.business.session.bean.SpecialSessionResBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.bean.SessionContactRelation
import com.zalnerex.response.db.bean.SessionGroup
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.SessionContactRelationHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.db.dao.SessionGroupHelper
import com.zalnerex.response.db.dao.VersionConfigHelper
import com.zalnerex.response.ext.syncRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.push.GroupMsg
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.widget.SelectTimePopWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 会话列表：本地会话的加载、与服务端同步、推送消息入库、删除会话
 */
class SessionListViewModel : BaseViewModel() {

    val sessionDaoHelper = SessionDaoHelper()
    val chatMsgHelper = ChatMsgDaoHelper()
    val chatMessageModel = ChatMessageModel()
    val sessionRelationHelper = SessionContactRelationHelper()
    internal val sessionGroupHelper = SessionGroupHelper()
    val sessionGroupRepository = SessionGroupRepository()
    val versionConfigHelper = VersionConfigHelper()
    private val serverContactHelper = ServerContactHelper()

    // 公共号在本地的名称和头像，键为会话 id
    val specialSessionsLocalMap = mutableMapOf<Long, SpecialSessionResBean>()

    // 会话列表，置顶在前，其余按最后更新时间倒序
    val sessionList = MutableLiveData<List<Session>>()

    // 已删除的会话
    val deleteSession = MutableLiveData<Session>()

    // 手书未读数
    val letterCount = MutableLiveData<Int>()

    /**
     * 从本地数据库加载会话，并带上每个会话的最后一条消息
     */
    fun loadSessionList() {
        viewModelScope.launch {
            sessionList.value = withContext(Dispatchers.DB) {
                // onEach fills each loaded Session in place and returns the same list, keeping the
                // DAO's order.
                sessionDaoHelper.loadAllOrderByTime().onEach {
                    it.chatMsg = chatMsgHelper.getLatestMsgWithoutSystem(it.id, it.sessionType)
                    // 单聊会话没有名称时用联系人的名字
                    if (it.name.isNullOrEmpty() && "SINGLE" == it.sessionType) {
                        // A single chat's session id is used as the contact id; the name stays
                        // null when no contact is stored.
                        it.name = serverContactHelper.load(it.id.toLong())?.name
                    }
                    // 群会话的头像用前4个成员的名字
                    if (Session.GROUP == it.sessionType) {
                        it.sessionContactRelations = sessionRelationHelper.loadSessionContactRelationBySession(it.id, false)
                    }
                }
            }
        }
    }

    /**
     * 按本地版本号向服务端同步会话和公共号，完成后刷新列表
     */
    fun requestSessionList() {
        viewModelScope.launch {
            // A failed special-session request skips only this step; the session sync below still
            // runs.
            val specialResult = specialSessionsAsync()
            if (specialResult is ResultState.Success) {
                specialResult.data.data?.forEach { specialSessionsLocalMap[it.sessionId] = it }
                withContext(Dispatchers.DB) { handleSpecialSession(specialResult.data.data) }
            }
            // The stored version goes into the request URL so the server answers with what changed
            // since it.
            val version = withContext(Dispatchers.DB) { oldVersion() }
            val result = withContext(Dispatchers.IO) {
                syncRequest<SessionListResBean>(XHRequestParams().apply {
                    url = RequestUrl.getUnReadMsg(version)
                })
            }
            if (result is ResultState.Success && result.data.sessions != null) {
                withContext(Dispatchers.DB) { parseSessionListResBean(result.data) }
            }
            // Reloading runs whether or not the sync succeeded, so the fragment gets an emission
            // and stops its refresh indicator.
            loadSessionList()
        }
    }

    fun requestLetterCount() {
        viewModelScope.launch {
            val result = SessionRepository.getLetterCount()
            if (result is ResultState.Success) {
                // A failed request leaves the previous count in place.
                letterCount.value = result.data.messageCount
            }
        }
    }

    /**
     * 推送来的新消息入库并更新所属会话；正在查看的会话不计未读
     */
    fun receiveNewMsg(chatMsg: ChatMsg, isViewing: Boolean) {
        // All database writes finish before updateBadge is sent, so the reload it triggers sees
        // the new message.
        viewModelScope.launch {
            withContext(Dispatchers.DB) {
                chatMsgHelper.fillLocalSortedId(chatMsg)
                chatMsgHelper.pushPut(chatMsg)
                // The session row is written first and then read back; its time and unread count
                // are updated on that copy and saved again.
                sessionDaoHelper.putSession(chatMsg.sessionId, chatMsg.sessionType)
                sessionDaoHelper.load(chatMsg.sessionId, chatMsg.sessionType)?.let {
                    it.lastUpdateTime = chatMsg.createdTime
                    // Unread grows only for messages from others while their chat is not open: a
                    // session at 3 goes to 4.
                    if (!isViewing && chatMsg.fromId != LoginManagerUtils.getUserId()) {
                        it.unreadMsgCount = it.unreadMsgCount + 1
                    }
                    sessionDaoHelper.insertOrReplace(it)
                }
            }
            // 已入库：通知刷新badge，列表收到后重新加载
            ContextMessage.sendMsg("updateBadge", "")
        }
    }

    /**
     * 会话免打扰开关，服务端成功后再改本地
     */
    fun setSessionDisturbing(session: Session) {
        // open is the state being asked for: a session at "OPEN" is switched off, and any other
        // value, null included, is switched on.
        val open = "OPEN" != session.muteNotifications
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                syncRequest<Any>(XHRequestParams().apply {
                    url = RequestUrl.sessionDisturbing(session.id, open)
                    method = "PATCH"
                })
            }
            // On failure, neither the Session object nor the database is changed.
            if (result is ResultState.Success) {
                session.muteNotifications = if (open) "OPEN" else "CLOSE"
                withContext(Dispatchers.DB) { sessionDaoHelper.insertOrReplace(session) }
                loadSessionList()
            }
        }
    }

    fun deleteSession(session: Session) {
        viewModelScope.launch {
            deleteSessionAndNotify(session)
        }
    }

    /**
     * 群成员变化后按本地成员关系更新群会话的人数
     */
    fun updateSessionMember(msg: GroupMsg) {
        // Runs on the calling thread. The member count is the number of relations stored locally
        // for the group, so those relations have to be updated before this is called.
        val session = sessionDaoHelper.load(msg.groupId.toString(), "GROUP") ?: return
        session.groupMemberCount = sessionRelationHelper.queryContactList(msg.groupId.toString()).size
        sessionDaoHelper.insertOrReplace(session)
    }

    /**
     * 群相关推送：群信息变化、解散、成员加入和离开，处理后刷新列表
     */
    fun handleGroupEvent(event: String, data: Any?) {
        viewModelScope.launch {
            withContext(Dispatchers.DB) {
                // groupChanged carries a SessionGroup, and the other events carry JSON text parsed
                // into a GroupMsg. A wrong type or a failed parse leaves only the withContext
                // block, so the list is still reloaded.
                if (event == "groupChanged") {
                    (data as? SessionGroup)?.let { SessionListViewModelUpdateGroupMsgSession(this@SessionListViewModel, it)() }
                    return@withContext
                }
                val msg = GsonUtil.fromJson(data as? String, GroupMsg::class.java) ?: return@withContext
                when (event) {
                    "groupDisbanded" -> deleteDbSessionGroup(msg)
                    "newGroupMemberJoined" -> {
                        // One relation is built per joined member id; with no ids, an empty list
                        // is still passed on.
                        val list = ArrayList<SessionContactRelation>()
                        msg.joinedMemberIds?.forEach {
                            list.add(sessionRelationHelper.createSessionContactRelationBean(it, msg.groupId))
                        }
                        SessionListViewModelUpdateJoinMember(this@SessionListViewModel, list, msg)()
                    }
                    "groupMemberLeaved" -> SessionListViewModelUpdateLeaveMember(msg, this@SessionListViewModel)()
                }
            }
            loadSessionList()
        }
    }

    /**
     * 定时发送的时间已过时，改为当前时间之后最近的可选时间；取不到时返回 -1
     */
    fun fixCurrentSendTime(localSendTime: Long): Long {
        // A time after now is returned as is. A time equal to or before now is replaced by the
        // second value getRecentlyTime gives for now, or by -1 when it gives none.
        val now = System.currentTimeMillis()
        if (localSendTime > now) {
            return localSendTime
        }
        return SelectTimePopWindow.getRecentlyTime(now)?.second ?: -1L
    }

    /**
     * 单聊会话：保留本地的未读数，其余以服务端为准
     */
    fun updateSingleSessionList(list: List<Session>) {
        // 单聊会话以联系人的名字保存（搜索等按会话名查找）
        list.filter { it.name.isNullOrEmpty() }.forEach { it.name = serverContactHelper.load(it.id.toLong())?.name }
        // Only sessions without a name get one from the contacts table, looked up by session id;
        // the whole list is then written.
        sessionDaoHelper.insertOrReplace(list)
    }
}

/**
 * 构建手书消息并存入本地，sendTime 为 0 时即时发送
 */
internal fun buildLetterChatMsg(
    viewModel: SessionListViewModel,
    letterId: String,
    sessionId: String,
    sessionType: String,
    sendTime: Long = 0
): ChatMsg = viewModel.chatMessageModel.obtainLetterMsg(letterId, sessionId, sessionType, sendTime)
