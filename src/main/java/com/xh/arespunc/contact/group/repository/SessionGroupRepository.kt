/*
 * Keeps the local session-group tables in step with the server and links each group's members to
 * locally stored contacts. requestSessionGroupData drives a full sync: it loads local groups,
 * turns their ids and versions into a request, lets requestNetData post it and save the result,
 * and then inserts session-contact relations in two passes. The first pass covers members already
 * stored locally; the second covers members fetched with a blocking contact-list call.
 * getGroupList runs a similar flow for a GroupMsgReq and also upserts Session rows, while
 * getGroupSendData only builds GroupSendBean lists for a callback. Each instance registers with
 * EventBus when built, so a posted RefreshEvent triggers a resync followed by a DataChangeEvent.
 */
package com.xh.arespunc.contact.group.repository

import android.util.SparseArray
import com.xh.arespunc.contact.group.bean.SessionGroupStatus
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.session.bean.GroupMsgReq
import com.zalnerex.response.business.session.bean.GroupMsgResItem
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.contact.group.bean.GroupRequestBean
import com.zalnerex.response.contact.group.bean.GroupResponseBean
import com.zalnerex.response.contact.group.bean.GroupVersion
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.bean.SessionContactRelation
import com.zalnerex.response.db.bean.SessionGroup
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.SessionContactRelationHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.db.dao.SessionGroupHelper
import com.zalnerex.response.groupsend.bean.GroupSendBean
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.DataCallback
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.DB
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SessionGroupRepository {
    private val TAG: String = "SessionGroupRepository"
    private val sessionGroupHelper: SessionGroupHelper
    /**
     * Main-dispatcher scope used only by refreshSessionGroupData to launch resyncs from event
     * delivery.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    internal val serverContactHelper: ServerContactHelper
    internal val sessionDaoHelper: SessionDaoHelper
    internal val sessionContactRelationHelper: SessionContactRelationHelper

    init {
        // Registration lets refreshSessionGroupData receive every RefreshEvent posted while this
        // instance exists.
        EventBus.getDefault().register(this)
        sessionGroupHelper = SessionGroupHelper()
        serverContactHelper = ServerContactHelper()
        sessionDaoHelper = SessionDaoHelper()
        sessionContactRelationHelper = SessionContactRelationHelper()
    }

    /**
     * Full sync entry point; runs on Main and moves network work to IO and database work to the DB
     * dispatcher through the helpers it calls.
     */
    suspend fun requestSessionGroupData() {
        withContext(Dispatchers.Main) {
            // An empty local list makes getRequestBean ask for everything instead of sending
            // per-group versions.
            val data = getLocalData()
            val bean = getRequestBean(data)
            try {
                // requestNetData has already saved the groups and cleared their old relations by
                // the time it returns; its errors surface as a Throwable caught below.
                val sessionGroups = withContext(Dispatchers.IO) {
                    requestNetData(bean)
                }
                OLog.d("groupsync","requestNetData执行完毕")
                // A LinkedHashSet drops duplicates across groups and keeps first-seen order, e.g.
                // groups with members 1,2 and 2,3 give 1,2,3.
                val userIds = LinkedHashSet<String>()
                sessionGroups?.forEach {
                    // Only groups of this type get memberIds filled here; insertRelation walks
                    // memberIds, so for other groups it links whatever memberIds already holds.
                    if (it.type == "TMP") {
                        // Members marked DELETED are left out, so no relation is built for them.
                        it.memberIds = it.members?.filter {
                            it.status != "DELETED"
                        }?.map {
                            it.userId.toString()
                        }
                        // Groups in DELETE state keep their memberIds but add no ids to the
                        // contact lookup.
                        if (it.state != SessionGroupStatus.DELETE.code) {
                            it.memberIds?.let { it1 -> userIds.addAll(it1) }
                        }
                    }
                }

                val notHasId = ArrayList<String>()
                val serverContactList = serverContactHelper.getServerContactListByContactIdList(userIds)
                val utidContactMap = serverContactList?.associateBy { it.id.toString() }
                val serverContactMap = LinkedHashMap<String, ServerContact>()
                // Splits the ids into contacts found locally and ids that must be fetched from the
                // server.
                userIds.onEach {
                    val serverContact = utidContactMap!![it]
                    if (serverContact == null) {
                        notHasId.add(it)
                    } else {
                        serverContactMap[serverContact.id.toString()] = serverContact
                    }
                }
                // First relation pass; ids in notHasId are skipped by insertRelation because they
                // are absent from serverContactMap.
                insertRelation(sessionGroups, serverContactMap)
                if (!notHasId.isNullOrEmpty()) {
                    val result = withContext(Dispatchers.IO) {
                        // synchronous request for the contacts that are missing locally
                        val params = XHRequestParams()
                        params.url = RequestUrl.getContactList()
                        params.queryMap = (HashMap<String, String>().apply {
                            // Ids are sent as one comma-separated value, e.g. "7,9".
                            put("userIds", notHasId.joinToString(","))
                        })
                        OLog.d("syncRequest", " request params：$params")
                        val requestProxy = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                                .setUrl(params.url)
                                .setMethod(params.method)
                                .setIsAsync(false)
                        params.headers.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
                            requestProxy.addHeader(key, value)
                        }
                        // This call sets only queryMap, so when postBody is null the ids go out
                        // through setQueryParams.
                        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                            requestProxy.setRequestBody(params.postBody)
                        } else {
                            requestProxy.setQueryParams(params.queryMap)
                        }
                        if (params.isNeedPostBody) {
                            requestProxy.setRequestBody(params.postBody)
                        }
                        if (params.needGzip) {
                            requestProxy.gzipRequestBody()
                        }
                        // Tags the request with the params' allowLog flag for the library's
                        // network-error handling.
                        requestProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                        var contactResult: ResultState<List<ServerContact>>? = null
                        requestProxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<ServerContact>>() {
                            override fun success(result: List<ServerContact>) {
                                contactResult = ResultState.onAppSuccess(result)
                            }

                            override fun onError(code: Int, msg: String) {
                                OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                                // Failures are turned into an error ResultState instead of being
                                // thrown, so the caller only checks for Success.
                                contactResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                            }
                        }).request()
                        contactResult!!
                    }
                    // On failure, members without a local contact simply stay without relations
                    // until a later sync.
                    if (result is ResultState.Success) {
                        // Stores the fetched contacts so that the next sync finds them locally.
                        serverContactHelper.insertOrReplace(result.data)
                        val collectResult = result.data.associateBy { it.id.toString() }
                        // Second relation pass, keyed only by the fetched contacts; ids the server
                        // did not return remain unlinked.
                        insertRelation(sessionGroups, collectResult)
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            OLog.d(TAG, "执行完毕")
        }

    }


    /**
     * Posts the GroupMsgReq, then on success writes relations, missing contacts and Session rows;
     * the value returned is always the group request's own ResultState.
     */
    suspend fun getGroupList(groupMsgReq: GroupMsgReq): ResultState<List<GroupMsgResItem>> {
        return withContext(Dispatchers.IO) {
            val params = XHRequestParams()
            params.url = RequestUrl.getGroupMsg()
            params.method = "POST"
            params.postBody = groupMsgReq
            OLog.d("syncRequest", " request params：$params")
            val requestProxy = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
            params.headers.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
                requestProxy.addHeader(key, value)
            }
            if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                requestProxy.setRequestBody(params.postBody)
            } else {
                requestProxy.setQueryParams(params.queryMap)
            }
            if (params.isNeedPostBody) {
                requestProxy.setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                requestProxy.gzipRequestBody()
            }
            requestProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
            var groupMsgResult: ResultState<List<GroupMsgResItem>>? = null
            requestProxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<GroupMsgResItem>>() {
                override fun success(result: List<GroupMsgResItem>) {
                    groupMsgResult = ResultState.onAppSuccess(result)
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                    groupMsgResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                }
            }).request()
            val state = groupMsgResult!!
            if (state is ResultState.Success<List<GroupMsgResItem>>) {
                val groupList = state.data
                val memberIds = HashSet<String>()
                for (mBean in groupList) {
                    // Checks the raw status string against OK.status rather than the state code
                    // used elsewhere, and covers both TMP and NOTICE groups.
                    if ((mBean.type == "TMP" || mBean.type == "NOTICE") && mBean.status == SessionGroupStatus.OK.status) {
                        // Unlike requestSessionGroupData, members are not filtered by status here.
                        val ids = mBean.members.map { it.userId.toString() }
                        memberIds.addAll(ids)
                        val relationList = ArrayList<SessionContactRelation>()
                        for (userId in ids) {
                            relationList.add(sessionContactRelationHelper.createSessionContactRelationBean(userId.toLong(), mBean.id.toLong()))
                        }
                        // Relations are inserted for every member id, whether or not a local
                        // contact exists for it.
                        sessionContactRelationHelper.insert(relationList)
                    }
                }
                val notHasId = ArrayList<String>()
                val serverContactList = serverContactHelper.getServerContactListByContactIdList(memberIds)
                val utidContactMap = serverContactList?.associateBy { it.id.toString() }
                val collectResult = LinkedHashMap<String, ServerContact>()
                memberIds.onEach {
                    val serverContact = utidContactMap!![it]
                    if (serverContact == null) {
                        notHasId.add(it)
                    } else {
                        collectResult[serverContact.id.toString()] = serverContact
                    }
                }
                // Missing contacts are fetched and stored, but no further relation pass follows
                // because relations were already written above.
                if (!notHasId.isNullOrEmpty()) {
                    val state = withContext(Dispatchers.IO) {
                        // synchronous request for the contacts that are missing locally
                        val contactParams = XHRequestParams()
                        contactParams.url = RequestUrl.getContactList()
                        contactParams.queryMap = (HashMap<String, String>().apply {
                            put("userIds", notHasId.joinToString(","))
                        })
                        OLog.d("syncRequest", " request params：$contactParams")
                        val contactProxy = XHRequestProxy.createOkHttp().setServerType(contactParams.serviceType)
                                .setUrl(contactParams.url)
                                .setMethod(contactParams.method)
                                .setIsAsync(false)
                        contactParams.headers.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
                            contactProxy.addHeader(key, value)
                        }
                        if (contactParams.postBody != null && (contactParams.method == "POST" || contactParams.method == "PUT" || contactParams.method == "PATCH")) {
                            contactProxy.setRequestBody(contactParams.postBody)
                        } else {
                            contactProxy.setQueryParams(contactParams.queryMap)
                        }
                        if (contactParams.isNeedPostBody) {
                            contactProxy.setRequestBody(contactParams.postBody)
                        }
                        if (contactParams.needGzip) {
                            contactProxy.gzipRequestBody()
                        }
                        contactProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(contactParams.allowLog))
                        var contactResult: ResultState<List<ServerContact>>? = null
                        contactProxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<ServerContact>>() {
                            override fun success(result: List<ServerContact>) {
                                contactResult = ResultState.onAppSuccess(result)
                            }

                            override fun onError(code: Int, msg: String) {
                                OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                                contactResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                            }
                        }).request()
                        contactResult!!
                    }
                    // A failed contact fetch is ignored; the method still returns the successful
                    // group state.
                    if (state is ResultState.Success) {
                        serverContactHelper.insertOrReplace(state.data)
                    }
                }
                val sessionList: ArrayList<Session> = arrayListOf()
                // Only sessions for group ids listed in the request are looked up, so a returned
                // group outside that list gets a newly created session.
                val requestVersionIds = groupMsgReq.groupVersionList.map {
                    it.groupId.toString()
                }

                val requestSessions = sessionDaoHelper.querySessionByIdAndType(requestVersionIds, "GROUP").toMutableList()

                groupList.forEach {
                    // Linear search per returned group over the queried sessions.
                    var session = requestSessions.firstOrNull { item -> it.id.toString() == item.id }
                    if (session == null) {
                        // New sessions are marked as GROUP type and group chat; existing sessions
                        // keep their type fields and only have name, member count and menu type
                        // refreshed.
                        session = sessionDaoHelper.createSession()!!
                        session.id = it.id.toString()
                        session.setSessionType("GROUP")
                        session.isGroupChat = (true)
                    }
                    session.name = (it.name)
                    session.groupMemberCount = (it.memberCnt)
                    session.groupMenuType = (it.type)
                    sessionList.add(session)
                }
                // Writes new and updated sessions in one insertOrReplace call.
                sessionDaoHelper.insertOrReplace(sessionList)
            }
            state
        }
    }

    /**
     * Builds the sync request: an empty local list sets isAll on the bean, otherwise one
     * GroupVersion per local group carries its id and stored version with isAll and isDetail set,
     * e.g. local groups 11 at version 3 and 12 at version 5 give two entries.
     */
    private fun getRequestBean(data: List<SessionGroup>): GroupRequestBean {
        val bean = GroupRequestBean()
        if (data.isNullOrEmpty()) {
            bean.isAll = (true)
        } else {
            val versions = data.map {
                return@map GroupVersion().apply {
                    this.groupId = it.id
                    this.isAll = true
                    this.isDetail = true
                    this.version = it.version
                }
            }
            bean.versions = versions
        }
        return bean
    }

    /**
     * orEmpty turns a null load into an empty list, which leads to a full request.
     */
    private suspend fun getLocalData(): List<SessionGroup> {
        return withContext(Dispatchers.DB) { sessionGroupHelper.loadLocalSessionGroup().orEmpty() }
    }


    /**
     * Bridges the callback-style request into a suspend call; the coroutine resumes with the
     * processed groups or with an exception.
     */
    private suspend fun requestNetData(bean: GroupRequestBean): List<SessionGroup>? = suspendCoroutine {
        val params = XHRequestParams()
        params.url = RequestUrl.loadGroupListUrl()
        params.method = "POST"
        params.postBody = bean
        val requestProxy: XHRequestOkHttpProxy = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
        requestProxy.setUrl(params.url)
                .setMethod(params.method)
                .apply {
                    params.headers.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }
                .apply {
                    // isPost decides whether the bean goes as a request body or the query map is
                    // used.
                    if (params.isPost()) {
                        setRequestBody(params.postBody)
                    } else {
                        setQueryParams(params.queryMap)
                    }
                }
                .setCallback(object : ExceptionHandle.BusinessCallBack<GroupResponseBean>() {
                    override fun success(result: GroupResponseBean?) {
                        val bean = result
                        val sessionGroups: ArrayList<SessionGroup> = arrayListOf()
                        val groupIds = LinkedHashSet<String>()
                        // groups and newGroups are merged into one list and processed the same
                        // way.
                        bean?.groups?.let { sessionGroups.addAll(it) }
                        bean?.newGroups?.let { sessionGroups.addAll(it) }
                        for (sessionGroup in sessionGroups) {
                            // memberMap is keyed by user id string and is read by insertRelation
                            // to copy join time, leave time and status.
                            sessionGroup.memberMap = sessionGroup.members?.associateBy { it.userId.toString() }
                            // State starts from the group's own status and is then lowered to
                            // DELETE if the current user has left.
                            sessionGroup.state = (SessionGroupStatus.getEnumByStatus(sessionGroup.status).code)
                            sessionGroup.members?.forEach {
                                // If the logged-in user is a DELETED member, the group is treated
                                // as deleted locally whatever its server status says.
                                if (it.userId.toString() == LoginManagerUtils.getUserId().toString() && it.status == "DELETED") {
                                    sessionGroup.state = (SessionGroupStatus.DELETE.code)
                                }
                            }

                            // Only groups in OK state go into groupIds and so have their relations
                            // cleared below.
                            if (sessionGroup.state == SessionGroupStatus.OK.code) {
                                groupIds.add(sessionGroup.id.toString())
                            }
                            // Counts members with status OK, e.g. statuses OK, OK, DELETED give 2;
                            // a null member list gives 0.
                            sessionGroup.setMemberCnt(sessionGroup.members?.count { it.status == "OK" } ?: 0)
                        }

                        // Groups are saved before relations are cleared and before the coroutine
                        // resumes.
                        sessionGroupHelper.save(sessionGroups)
                        // Drops the old relations of OK groups so the caller's insertRelation
                        // passes can rebuild them from current members.
                        sessionContactRelationHelper.removeAllContactRelations(groupIds)
                        it.resume(sessionGroups)
                    }

                    override fun onError(code: Int, msg: String) {
                        val exception = AppException(code, msg)
                        // Only the error message is kept; requestSessionGroupData's catch receives
                        // this Throwable.
                        it.resumeWithException(Throwable(exception.errorMsg))
                    }

                }).request()
    }

    /**
     * Builds relations for each group not in DELETE state, one per memberId that has a contact in
     * collectResult, and writes them in a single insert on the DB dispatcher.
     */
    private suspend fun insertRelation(sessionGroups: List<SessionGroup>?, collectResult: Map<String, ServerContact>?) {
        withContext(Dispatchers.DB) {
            val relations = ArrayList<SessionContactRelation>()
            sessionGroups?.forEach { group ->
                if (group.state != SessionGroupStatus.DELETE.code) {
                    group.memberIds?.forEach {
                        // Members without a matching contact are skipped instead of getting a
                        // relation.
                        val serverContact = collectResult?.get(it) ?: return@forEach
                        val relationBean = sessionContactRelationHelper.createSessionContactRelationBean(serverContact.id, group.id)
                        val memberBean = group.memberMap[it]
                        // When the member exists in memberMap, its join time, leave time and
                        // status are copied onto the relation.
                        memberBean?.let { bean ->
                            relationBean.joinTime = bean.joinTime
                            relationBean.leaveTime = bean.leaveTime
                            relationBean.status = bean.status
                        }
                        relations.add(relationBean);
                    }
                }
            }
            sessionContactRelationHelper.insert(relations)
        }
    }

    /**
     * Reads all stored groups on the calling thread and returns a mutable list, empty when the
     * helper returns null.
     */
    fun loadSessionGroupAll(): MutableList<SessionGroup>{
        return sessionGroupHelper.loadAll().orEmpty().toMutableList()
    }

    /**
     * Requests all NOTICE groups and hands GroupSendBean items to the callback; nothing from the
     * response is saved to the database.
     */
    fun getGroupSendData(callback: DataCallback<List<GroupSendBean>>){
        val bean = GroupRequestBean()
        bean.isAll = true
        bean.groupType="NOTICE"
        val params = XHRequestParams()
        params.url = RequestUrl.loadGroupListUrl()
        params.method = "POST"
        params.postBody = bean
        val requestProxy: XHRequestOkHttpProxy = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
        requestProxy.setUrl(params.url)
            .setMethod(params.method)
            .apply {
                params.headers.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
                    addHeader(key, value)
                }
            }
            .apply {
                if (params.isPost()) {
                    setRequestBody(params.postBody)
                } else {
                    setQueryParams(params.queryMap)
                }
            }
            .setCallback(object : ExceptionHandle.BusinessCallBack<GroupResponseBean>() {
                override fun success(result: GroupResponseBean?) {
                    val bean = result
                    val sessionGroups: ArrayList<SessionGroup> = arrayListOf()
                    val groupIds= LinkedHashSet<String>()
                    val userIds = HashSet<String>()
                    bean?.groups?.let { sessionGroups.addAll(it) }
                    bean?.newGroups?.let { sessionGroups.addAll(it) }
                    for (sessionGroup in sessionGroups) {
                        // State is derived the same way as in requestNetData, including the check
                        // for the current user having left.
                        sessionGroup.state = (SessionGroupStatus.getEnumByStatus(sessionGroup.status).code)
                        sessionGroup.members?.forEach {
                            if (it.userId.toString() == LoginManagerUtils.getUserId().toString() && it.status == "DELETED") {
                                sessionGroup.state = (SessionGroupStatus.DELETE.code)
                            }
                            // Collects OK members from every group, including groups whose state
                            // became DELETE.
                            if(it.status=="OK"){
                                userIds.add(it.userId.toString())
                            }
                        }

                        if (sessionGroup.state == SessionGroupStatus.OK.code) {
                            groupIds.add(sessionGroup.id.toString())
                        }
                    }
                    // Names come only from contacts already stored locally; a null lookup becomes
                    // an empty list.
                    val serverContacts = serverContactHelper.getServerContactListByContactIdList(userIds)?: arrayListOf()
                    val groupSendBeans=ArrayList<GroupSendBean>()
                    // Every returned group produces a bean, whatever its state.
                    for(sessionGroup in sessionGroups){
                        // Maps contact id to name for the group's OK members; members without a
                        // local contact are left out.
                        val serverNames = SparseArray<String>()
                        sessionGroup.members?.filter { it.status =="OK" }?.forEach{ bean->
                            val serverContact = serverContacts.lastOrNull { it.id ==bean.userId }
                            serverContact?.let{
                                serverNames.put(it.id.toInt(),it.name)
                            }
                        }
                        groupSendBeans.add(GroupSendBean(sessionGroup.id.toString(),sessionGroup.name,serverNames))
                    }
                    // The callback runs on whatever thread the request library uses to deliver
                    // success.
                    callback.onSuccess(groupSendBeans)
                }

                override fun onError(code: Int, msg: String) {
                    val exception = AppException(code, msg)
                    // Passes the code and message through AppException before handing them to the
                    // callback.
                    callback.onError(exception.errCode, exception.errorMsg)
                }

            }).request()
    }

    /**
     * Marker event; posting it makes every registered repository resync.
     */
    class RefreshEvent

    /**
     * The default EventBus thread mode is used, but work is moved onto the Main scope, so the
     * posting thread is never blocked.
     */
    @Subscribe
    fun refreshSessionGroupData(event: RefreshEvent) {
        scope.launch {
            requestSessionGroupData()
            // Posted after every sync attempt, including failed ones, because
            // requestSessionGroupData swallows its errors.
            EventBus.getDefault().post(DataChangeEvent())
        }
    }

    /**
     * Marker event telling listeners that group data may have changed.
     */
    class DataChangeEvent
}
