/*
 * Creates and edits group-send chats on the server and mirrors each change into the local session
 * and session-contact tables. createGroupSend builds a NOTICE creation request, sends it through
 * syncRequest on the IO dispatcher, publishes the ResultState in createResult and, on success,
 * stores a Session and its member relations. changeGroupMsg sends a PATCH and then, depending on
 * which member lists are given, updates relations, the stored name or LiveData. getStuList and
 * createChatGroupName turn a session's contacts into StuBean lists and a short display name.
 * syncRequest expects its callback to have run before request() returns, and both calls to it run
 * inside withContext(Dispatchers.IO).
 */
package com.zalnerex.response.groupsend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.chat.viewmodel.ChatGroupMoreDetailViewmodel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.bean.SessionContactRelation
import com.zalnerex.response.db.dao.SessionContactRelationHelper
import com.zalnerex.response.groupsend.bean.ChatGroupCreateReqBean
import com.zalnerex.response.groupsend.bean.ChatGroupUpdateReqBean
import com.zalnerex.response.groupsend.bean.CreateChatGroupResBean
import com.zalnerex.response.groupsend.bean.StuBean
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.getDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupSendMoreDetailViewModel : ChatGroupMoreDetailViewmodel() {
    /**
     * Sent as the string value of the single "groupType" tag of the creation request, so it must
     * be set before createGroupSend; the default 1 is sent as "1".
     */
    var groupType: Int = 1
    /**
     * Set on the coroutine's own dispatcher after the IO call returns, so observers see each
     * Success or Error before the local session is written.
     */
    val createResult = MutableLiveData<ResultState<CreateChatGroupResBean>>()
    val sessionContactRelationHelper = SessionContactRelationHelper()

    /**
     * A null stuList sends null members, which later gives an empty relation batch and a stored
     * member count taken from whatever relations already exist.
     */
    fun createGroupSend(stuList: List<StuBean>?, groupName: String) {
        viewModelScope.launch {
            val createChatGroupReqBean = ChatGroupCreateReqBean().apply {
                type = "NOTICE"
                setChatGroupTags(groupType, this)
                name = groupName
                // The user id and every member userId go through toInt, so a non-numeric id throws
                // before any request is sent.
                creator = LoginManagerUtils.getUserId().toInt()
                members = stuList?.map {
                    it.userId.toInt()
                }
            }
            val createChatGroup = XHRequestParams().apply {
                method = "POST"
                url = RequestUrl.createGroupChat()

                postBody = createChatGroupReqBean
            }
            createResult.value = withContext(Dispatchers.IO) {
                createChatGroup.syncRequest<CreateChatGroupResBean>()
            }
            when (val value = createResult.value) {
                is ResultState.Success -> {
                    // The returned Session is not used here; the work that matters is the database
                    // insert and relation update inside.
                    updateChatGroupSession(value.data, createChatGroupReqBean)
                }
                is ResultState.Error -> {
                    ToastUtil.showToastMessage(value.error.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * Replaces any tags already on the request with a one-element list.
     */
    private fun setChatGroupTags(
        groupType: Int,
        chatGroupCreateReqBean: ChatGroupCreateReqBean,
    ) {
        val items = ArrayList<ChatGroupCreateReqBean.TagsBean>()
        val tagsBean = ChatGroupCreateReqBean.TagsBean()
        tagsBean.key = "groupType"
        tagsBean.value = groupType.toString()
        items.add(tagsBean)
        chatGroupCreateReqBean.tags = items
    }

    /**
     * Joins the names of at most 6 students with "\u3001" and cuts the result to 15 characters.
     */
    fun createChatGroupName(stus: List<StuBean>): String {
        val stringBuilder = StringBuilder()
        // The labelled run lets return@breaking leave the whole forEach, not just skip one
        // element.
        kotlin.run breaking@{
            stus.forEachIndexed { index, stuBean ->
                if (index < 6) {
                    if (6 <= index + 1 || stus.size <= index + 1) {
                        stringBuilder.append(stus[index].content)
                    } else {
                        stringBuilder.append(stus[index].content).append("\u3001")
                    }
                } else {
                    return@breaking
                }
            }
        }
        // Cuts to the first 15 UTF-16 characters, which may split a name or leave a trailing
        // separator.
        if (stringBuilder.length > 15) {
            stringBuilder.setLength(15)
        }
        return stringBuilder.toString()
    }


    val stuListData = MutableLiveData<MutableList<StuBean>>()
    fun getStuList(sessionId: String) {
        viewModelScope.launch {
            stuListData.value = withContext(Dispatchers.IO) {
                val stuList: ArrayList<StuBean> = ArrayList()
                // The returned map is walked by index with keyAt/valueAt, so the list follows the
                // map's own order; keys become userId strings and values the names.
                sessionDaoHelper.generateContactIdNameMap(sessionId).run {
                    for (i in 0 until this.size()) {
                        val keyAt = this.keyAt(i)
                        val valueAt = this.valueAt(i)
                        stuList.add(StuBean(content = valueAt, userId = keyAt.toString()))
                    }
                }
                return@withContext stuList
            }
        }
    }

    /**
     * A null response returns a fresh, unsaved Session and touches no table.
     */
    private fun updateChatGroupSession(
        createChatGroupResBean: CreateChatGroupResBean?,
        chatGroupCreateReqBean: ChatGroupCreateReqBean,
    ): Session {
        val session = Session()
        if (createChatGroupResBean is CreateChatGroupResBean) {
            session.apply {
                groupMenuType = chatGroupCreateReqBean.type ?: "NOTICE"
                creatorId = createChatGroupResBean.creator.toString()
                id = createChatGroupResBean.id.toString()
                name = createChatGroupResBean.name
                sessionType = "GROUP"
                isGroupChat = true
                lastUpdateTime = createChatGroupResBean.createAt
                // Provisional count from the request; updateSessionContactRelation overwrites it
                // with the number of stored relations.
                groupMemberCount = chatGroupCreateReqBean.members?.size ?: 0
                (createChatGroupResBean.tags ?: ArrayList()).run {
                    if (isNotEmpty()) {
                        groupType = this[0].value
                    }
                }
            }
            // The session row must exist before the relation update, which ends by calling update
            // on it.
            sessionDaoHelper.insertOrReplace(session)
            updateSessionContactRelation(
                session,
                chatGroupCreateReqBean.members ?: ArrayList(),
                TYPE_ADD
            )
        }
        return session
    }


    /**
     * Builds one relation per contact with id "sessionId_contactId" (session "42", contact 7 gives
     * "42_7"), so session.id must parse as a Long. TYPE_DELETE deletes the batch; any other type,
     * null included, inserts it.
     */
    private fun updateSessionContactRelation(
        session: Session, contactIdList: List<Int>?, updateType: String?
    ) {
        if (contactIdList == null) return
        val sessionContactRelationBeans = ArrayList<SessionContactRelation>()
        for (i in contactIdList.indices) {
            val relation = SessionContactRelation()
            relation.id = session.id + "_" + contactIdList[i]
            relation.sessionId = session.id.toLong()
            relation.contactId = contactIdList[i].toLong()
            sessionContactRelationBeans.add(relation)
        }
        if (TYPE_DELETE == updateType) {
            sessionContactRelationHelper.delete(sessionContactRelationBeans)
        } else {
            sessionContactRelationHelper.insert(sessionContactRelationBeans)
        }
        // Re-reading all relations of the session makes the count include rows stored before this
        // batch, not just contactIdList.size.
        val relations =
            sessionContactRelationHelper.queryBuilder(session.id).list()

        session.groupMemberCount = relations.size
        session.sessionContactRelations = relations
        sessionDaoHelper.update(session)
    }

    val addMembersLiveData = MutableLiveData<ArrayList<StuBean>>()
    val removeMembersLiveData = MutableLiveData<ArrayList<Int>>()

    /**
     * The name is always sent. If addMembers is given, only the added members are written locally;
     * otherwise removeMembers drives the remove path; with neither, only the name is stored. A
     * failed request changes nothing locally and shows no message.
     */
    fun changeGroupMsg(
        sessionId: String,
        groupName: String,
        addMembers: ArrayList<Int>? = null,
        removeMembers: ArrayList<Int>? = null
    ) {
        viewModelScope.launch {
            val requestChangeGroupChat = ChatGroupUpdateReqBean().apply {
                name = groupName
                joinedMembers = addMembers
                removedMembers = removeMembers
            }
            val changeResult = withContext(Dispatchers.IO) {
                val changeGroupChat = XHRequestParams().apply {
                    method = "PATCH"
                    url = RequestUrl.changeGroupChat(sessionId)
                    postBody = requestChangeGroupChat
                }

                // The response body is only read as a String for logging.
                changeGroupChat.syncRequest<String>()
            }
            if (changeResult is ResultState.Success) {
                OLog.d(TAG, "\u4fee\u6539\u7fa4\u53d1\u6210\u529f\uff1a${changeResult.data}")
                if (addMembers == null) {
                    if (removeMembers != null) {
                        // Published before the rows are removed, so observers can react before the
                        // database reflects the removal.
                        removeMembersLiveData.value = removeMembers
                        // Database work runs on the dispatcher getDB returns.
                        withContext(getDB(Dispatchers)) {
                            removeMembers.forEach {
                                sessionContactRelationHelper.removeMember(sessionId, it.toString())
                            }
                        }
                    } else {
                        // Only the name changed: store it locally and notify listeners
                        withContext(getDB(Dispatchers)) {
                            val querySessionByIdAndType =
                                sessionDaoHelper.querySessionByIdAndType(
                                    arrayListOf(sessionId),
                                    "GROUP"
                                )
                            // If no GROUP session with this id is stored, neither the rename nor
                            // the SESSION_NAME_CHANGE message happens.
                            if (querySessionByIdAndType.isNotEmpty()) {
                                querySessionByIdAndType[0].name = groupName
                                sessionDaoHelper.update(querySessionByIdAndType[0])
                                ContextMessage.sendMsg("SESSION_NAME_CHANGE", groupName)
                            }
                        }
                    }
                } else {
                    // Store the new member relations and look up their names
                    addMembersLiveData.value = withContext(getDB(Dispatchers)) {
                        val list = ArrayList<SessionContactRelation>()
                        addMembers.forEach {
                            list.add(
                                sessionContactRelationHelper.createSessionContactRelationBean(
                                    it.toLong(),
                                    sessionId.toLong()
                                )
                            )
                        }
                        sessionContactRelationHelper.insert(list)
                        // Names come from serverContactHelper.load; the published StuBean list
                        // follows what load returns, not addMembers itself.
                        val addMembersMapName =
                            serverContactHelper.load(addMembers.map { it.toString() })
                                .map { StuBean(content = it.name, userId = it.id.toString()) }
                        ArrayList(addMembersMapName)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * TYPE_DELETE and TYPE_ADD pick delete or insert in updateSessionContactRelation.
         */
        const val TYPE_DELETE = "updateDelete"
        const val CREATE_GROUP_SEND_SUCCESS = "CREATE_GROUP_SEND_SUCCESS"
        const val DELETE_GROUP_SEND_SUCCESS = "DISMISS_GROUP_SEND_SUCCESS"
        const val TYPE_ADD = "updateAdd"
    }
}

/**
 * Runs the request synchronously and wraps its outcome in a [ResultState].
 */
private inline fun <reified T> XHRequestParams.syncRequest(logHint: String = ""): ResultState<T> {
    OLog.d("syncRequest", " request params\uff1a$this")
    // setIsAsync(false) is what lets result be read right after request() returns.
    val proxy = XHRequestProxy.createOkHttp()
        .setServerType(serviceType)
        .setUrl(url)
        .setMethod(method)
        .setIsAsync(false)
    if (headers.isNotEmpty()) {
        for ((key, value) in headers) {
            proxy.addHeader(key, value)
        }
    }
    // A body is sent only for POST, PUT or PATCH with a non-null postBody; every other case, such
    // as a GET, sends queryMap as query parameters.
    if (postBody != null && (method == "POST" || method == "PUT" || method == "PATCH")) {
        proxy.setRequestBody(postBody)
    } else {
        proxy.setQueryParams(queryMap)
    }
    // isNeedPostBody forces the body on any method, so a GET can carry both query parameters and a
    // body.
    if (isNeedPostBody) {
        proxy.setRequestBody(postBody)
    }
    if (needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(allowLog))
    // Written by exactly one callback branch; it stays null only if neither ran before request()
    // returned.
    var result: ResultState<T>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
        override fun success(t: T) {
            result = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", "$logHint \u5931\u8d25 code:$code msg:$msg")
            // The raw code and message go through ExceptionHandle.handleException so callers get
            // the same AppException form as other failures.
            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        }
    }).request()
    // Throws NullPointerException if the request returned without calling success or onError.
    return result!!
}
