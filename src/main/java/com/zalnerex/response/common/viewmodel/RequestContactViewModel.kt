/*
 * Synchronises the contact book from the server into local tables off the main thread.
 * updateContactData reads four stored data versions and pages through the contact endpoint via
 * loadUserContactDataBySuspend until both the user part and the relationship part report latest.
 * It then merges all pages and writes groups, contacts, relations and session names through the
 * DAO helpers before saving the new versions in one batch. After that it rebuilds the avatar cache
 * from the stored contacts, fetches control times for each related student, and reports success or
 * failure to the caller on the main thread. studentIds is filled lazily by initUserCache and kept
 * between calls.
 */
package com.zalnerex.response.common.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.sydalor.lib.utils.avatar.UserCacheManager
import com.xh.arespunc.contact.group.repository.SessionGroupRepository
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.contact.bean.ContactV2ReqBean
import com.zalnerex.response.contact.bean.ContactV2RespBean
import com.zalnerex.response.contact.bean.UpdateDataCallBack
import com.zalnerex.response.db.bean.RelationBean
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.bean.ServerGroup
import com.zalnerex.response.db.bean.VersionConfig
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.ServerGroupDaoHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.db.dao.VersionConfigHelper
import com.zalnerex.response.event.UpdateContactNameEvent
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.login.UserRepository
import com.zalnerex.response.util.AppExecutors
import com.zalnerex.response.util.Cn2Spell
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.welcome.entity.ControlTimes
import com.zalnerex.response.welcome.entity.ParentsControlTime
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestContactViewModel : BaseViewModel() {
    private val versionConfigHelper = VersionConfigHelper()
    private val serverContactHelper = ServerContactHelper()
    private val serverGroupDaoHelper = ServerGroupDaoHelper()
    private val serverContactGroupRelationHelper = ServerContactGroupRelationHelper()
    private val sessionGroupRepository = SessionGroupRepository()
    private val sessionHelper = SessionDaoHelper()
    /**
     * Student user ids, taken from group type "10" relations the first time initUserCache meets a
     * parent without an avatar; no code in this class clears it, so later syncs reuse that list
     * while it is non-empty.
     */
    var studentIds: MutableList<Long> = mutableListOf()

    companion object{
        const val TAG = "RequestContactViewModel"
    }
    /**更新联系人数据接口，更新联系人，群组数据，联系人关联群关系
     *@updateDataCallBack     成功失败回调
     */
    fun updateContactData(updateDataCallBack: UpdateDataCallBack) {
        // Version reads run on the DB executor, and the network work is then launched in
        // GlobalScope, so it is not cancelled when this view model is cleared and
        // updateContactData returns before any of it finishes.
        AppExecutors.ExecutorDB.execute { // 版本配置集合
            var gVersionBean: VersionConfig
            var mVersionBean: VersionConfig
            var rVersionBean: VersionConfig
            var oVersionBean: VersionConfig
            // One query for all four table versions; the result may hold fewer than four entries,
            // so each one is looked up by name below.
            val versionConfigBeans: List<VersionConfig> = versionConfigHelper.loadVersionsByNames(mutableListOf( //群组列表
                "ContactV2GroupResponseBean",  //用户信息列表
                "ContactV2UserResponseBean",  //群组与用户关系列表
                "ContactV2RelationshipResponseBean",  //自己信息列表
                "ContactV2SelfResponseBean"
            ))
            // A table with no stored version falls back to -1, which is sent as is; e.g. on a
            // first sync all four query parameters are -1.
            gVersionBean = versionConfigBeans.firstOrNull { it.tableName == "ContactV2GroupResponseBean" }
                ?: VersionConfig("ContactV2GroupResponseBean", -1)
            mVersionBean = versionConfigBeans.firstOrNull { it.tableName == "ContactV2UserResponseBean" }
                ?: VersionConfig("ContactV2UserResponseBean", -1)
            rVersionBean = versionConfigBeans.firstOrNull { it.tableName == "ContactV2RelationshipResponseBean" }
                ?: VersionConfig("ContactV2RelationshipResponseBean", -1)
            oVersionBean = versionConfigBeans.firstOrNull { it.tableName == "ContactV2SelfResponseBean" }
                ?: VersionConfig("ContactV2SelfResponseBean", -1)

            // Every exception inside this block is caught below and routed to the callback, with
            // AppException carrying the server code and message.
            GlobalScope.launch(AppExecutors.mNetworkIO.asCoroutineDispatcher()) {
                try {
                    var contactV2ReqBean = ContactV2ReqBean(
                        gVersionBean.getDataVersion(),
                        mVersionBean.getDataVersion(),
                        rVersionBean.getDataVersion(),
                        oVersionBean.getDataVersion()
                    )
                    //群组信息
                    val contactV2GroupResponseBeanList: MutableList<ServerGroup> = ArrayList()
                    //用户数据
                    val userInfosBeanList: MutableList<ServerContact> = ArrayList()
                    //自己数据
                    val contactSelfBeanList: MutableList<ServerContact> = ArrayList()
                    //用户与群组关系数据
                    val relationshipsBeanList: MutableList<ServerContactGroupRelation> = ArrayList()
                    val contactV2RespBeans: MutableList<ContactV2RespBean> = ArrayList()

                    LogUtils.d(TAG, "准备请求通讯录接口..")
                    // A null response body fails the !! check with a NullPointerException, which
                    // lands in the generic Exception branch and reports code 0.
                    var contactV2RespBean = loadUserContactDataBySuspend(contactV2ReqBean)!!

                    // Pages until the server marks both relationships and users as latest; the
                    // group and self parts do not end the loop. Each page's returned versions
                    // become the next request's versions, so after the loop contactV2RespBean is
                    // the last page, and its versions are the ones compared and stored below.
                    while (true) {
                        contactV2RespBeans.add(contactV2RespBean)
                        LogUtils.e(TAG, "通讯录接口数据返回 : $contactV2RespBean")
                        //更新下一次请求版本号
                        contactV2ReqBean = ContactV2ReqBean(
                            contactV2RespBean.groupResponse.version,
                            contactV2RespBean.userResponse.version,
                            contactV2RespBean.relationshipResponse.version,
                            contactV2RespBean.selfResponse?.let { it.version } ?: -1
                        )
                        //关系和用户数据都已是最新时停止请求
                        if (contactV2RespBean.relationshipResponse.latest
                            && contactV2RespBean.userResponse.latest) {
                            break
                        }
                        LogUtils.d(TAG, "准备请求通讯录接口..")
                        //继续请求
                        contactV2RespBean = loadUserContactDataBySuspend(contactV2ReqBean)!!
                    }

                    // Flattens every page into four lists in page order;
                    // updateGroupContactDataBase and updateContactGroupRelationData rely on that
                    // order so a later entry overrides an earlier one.
                    contactV2RespBeans.forEach{ contactV2RespBean ->
                        if (contactV2RespBean.groupResponse.groups.isNotEmpty()) contactV2GroupResponseBeanList.addAll(
                            contactV2RespBean.groupResponse.groups
                        )
                        if (contactV2RespBean.userResponse.userInfos.isNotEmpty()) userInfosBeanList.addAll(
                            contactV2RespBean.userResponse.userInfos
                        )
                        if(contactV2RespBean.relationshipResponse.relationships.isNotEmpty()) relationshipsBeanList.addAll(
                            contactV2RespBean.relationshipResponse.relationships
                        )
                        // selfResponse may be null on any page; its user infos are added only when
                        // present and non-empty.
                        if (contactV2RespBean.selfResponse?.userInfos?.isNotEmpty() == true) contactSelfBeanList.addAll(
                            contactV2RespBean.selfResponse!!.userInfos
                        )
                    }

                    //保存联系人数据和 与该联系人所有有关联的群组信息 以供保存联系人的时候也顺便填充其所属班级数据
                    val contactGroupList =  ArrayList<ServerGroup>()
                    // Type 3 groups are only flagged custom; types 6, 7 and 8 become the candidate
                    // groups used to fill joinClasses. Groups of any other type pass through
                    // unchanged and are still saved below.
                    contactV2GroupResponseBeanList.forEach{
                        if (it.type == 3L){
                            it.custom = true
                        }else if (it.type == 7L
                            || it.type == 8L
                            || it.type == 6L){
                            contactGroupList.add(it)
                        }
                    }
                    var contactGroupRelationship = ArrayList<ServerContactGroupRelation>()
                    // Every relation gets serverContactId copied from userId, including ones that
                    // do not match. Only relations whose group is a kept 6/7/8 group and whose own
                    // groupType is 6, 7 or 8 go into contactGroupRelationship; e.g. a relation to
                    // a type 7 group with groupType 9 is left out.
                    relationshipsBeanList.forEach{ relation->
                        relation.serverContactId = relation.userId
                        contactGroupList.find {
                            it.groupId == relation.serverGroupId
                                    && (relation.groupType == 7 || relation.groupType == 8 || relation.groupType == 6)
                        }?.let { contactGroupRelationship.add(relation) }
                    }

                    // Only the first kept active relation for a user counts. A user with no active
                    // kept relation is skipped, and joinClasses is replaced by a single entry for
                    // that group.
                    userInfosBeanList.forEach { contact ->
                        val classRelation = contactGroupRelationship.firstOrNull {
                            contact.id == it.userId && !it.departed
                        } ?: return@forEach
                        if (classRelation.departed){
                            return@forEach
                        }
                        // Users with an active kept relation are marked friend; users without one
                        // keep whatever friend value arrived from the server.
                        contact.friend = true

                        contactGroupList.find { it.groupId == classRelation.serverGroupId }?.let {group ->
                            contact.joinClasses = mutableListOf<ServerContact.JoinClassesBean>().apply {
                                add(ServerContact.JoinClassesBean().apply {
                                    schoolId = group.schoolId.toInt()
                                    schoolName = group.schoolName
                                    classId = group.groupId.toInt()
                                    className = group.name
                                })
                            }
                        }
                    }

                    //更新群组数据库
                    val updateVersions = mutableListOf<VersionConfig>()

                    // Group rows are rewritten only when the last page's group version differs
                    // from the stored one. The VersionConfig object is updated in place and
                    // queued, so all new versions are saved together at the end.
                    if (gVersionBean.getDataVersion() != contactV2RespBean.groupResponse.version) {
                        updateGroupContactDataBase(contactV2GroupResponseBeanList)
                        gVersionBean.setDataVersion(contactV2RespBean.groupResponse.version)
                        updateVersions.add(gVersionBean)
                    }
                    //更新联系人数据库
                    updateContactDataBase(userInfosBeanList)
                    //刷新联系户备注名字
                    EventBusUtil.send(UpdateContactNameEvent())

                    // Contacts were already written above whatever their version; only the version
                    // record depends on this comparison.
                    if (mVersionBean.getDataVersion() != contactV2RespBean.userResponse.version) {
                        mVersionBean.setDataVersion(contactV2RespBean.userResponse.version)
                        updateVersions.add(mVersionBean)
                    }
                    // Relations are written from the full relationshipsBeanList, not from the
                    // filtered class subset.
                    if (rVersionBean.getDataVersion() != contactV2RespBean.relationshipResponse.version) {
                        updateContactGroupRelationData(relationshipsBeanList)
                        rVersionBean.setDataVersion(contactV2RespBean.relationshipResponse.version)
                        updateVersions.add(rVersionBean)
                    }
                    // Self data is written only when the last page carries a selfResponse; if it
                    // does not, self entries gathered from earlier pages are not saved and
                    // oVersion stays as it was.
                    if (contactV2RespBean.selfResponse != null) {
                        if (oVersionBean.getDataVersion() != contactV2RespBean.selfResponse!!.version
                        ) {
                            updateContactDataBase(contactSelfBeanList)
                            oVersionBean.setDataVersion(contactV2RespBean.selfResponse!!.version)
                            updateVersions.add(oVersionBean)
                        }
                    }
                    // Versions are saved only after all the table writes above have succeeded, so
                    // an exception midway keeps the old versions and the next sync requests from
                    // them again. initUserCache reads contacts back from the database, so it runs
                    // after they are written.
                    withContext(Dispatchers.DB) { //更新数据库版本号
                        versionConfigHelper.updateVersionConfigList(updateVersions)
                        //初始化用户头像缓存
                        initUserCache()
                    }

                    //【安全中心】 请求当前家长所有学员的护航时间
                    withContext(Dispatchers.IO){
                        // requestControlTimes catches its own exceptions, so a failure there does
                        // not turn the sync into updateFailed.
                        requestControlTimes()
                    }

                    // updateSuccess(true) means at least one version record changed; a sync with
                    // every version unchanged passes false.
                    AppExecutors.mMainThread.execute(Runnable { updateDataCallBack.updateSuccess(updateVersions.size > 0)  //是否需要刷新会话列表
                    })
                    //刷新分组和备注名
                    sessionGroupRepository.requestSessionGroupData()
                } catch (e: AppException) {
                    // Server and business errors show a toast with the message, then reach
                    // updateFailed with the server code.
                    AppExecutors.mMainThread.execute(Runnable {
                        ToastUtil.showToastMessage(e.errorMsg)
                        updateDataCallBack.updateFailed(e.errCode, e.errorMsg)
                        LogUtils.d(TAG, "updateContact fail:" + e.errorMsg)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any other exception reports code 0 with a fixed message and shows no toast.
                    AppExecutors.mMainThread.execute(Runnable {
                        updateDataCallBack.updateFailed(0, "数据处理异常")
                    })
                }
            }
        }
    }

    /**
     * 初始化用户头像缓存
     */
    private fun initUserCache() {
        // Rebuilds UserCacheManager.cacheAvatars from every stored contact: parents without an
        // avatar can get a family marker string, and everyone else gets their avatar or an empty
        // string.
        val loadAllList = serverContactHelper.queryBuilder()?.list()
        // A null or empty query result leaves the cache untouched, so entries from earlier runs
        // stay.
        if (loadAllList.isNullOrEmpty()) return
        loadAllList?.forEach { contact ->
            if (contact == null) {
                return@forEach
            }

            //家长且原头像为家庭题 才需要从 学员-家长 关联群身上找头像
            if (contact.isParent
                && TextUtils.isEmpty(contact.avatar)) {
                //缺少过滤学员用户id
                if (studentIds.isEmpty()) {
                    //过滤 学员群
                    serverContactGroupRelationHelper
                        .getServerGroupRelationsByGroupType(
                            mutableListOf("10")
                        )
                        ?.let {
                            //过滤学生id
                            studentIds.addAll(it.map { group -> group.serverContactId })
                        }
                }

                //查询家长群数据
                val familyRelation = serverContactGroupRelationHelper
                    .getContactGroupRelation(
                        contact.id.toString(), "9")
                //查询 家庭朋友群数据
                val familyFriendRelation = serverContactGroupRelationHelper
                    .getContactGroupRelation(
                        contact.id.toString(), "13")
                //有家庭朋友群数据就标记，无家长群数据时直接结束
                if (familyFriendRelation != null) {
                    // A parent in a type "13" relation is marked FAMILY_FRIEND. Without a type "9"
                    // relation that marker is final; otherwise it may be replaced by a family-
                    // entry below or by the plain avatar fallback at the end.
                    UserCacheManager.cacheAvatars.put(
                        contact.id.toString(), "FAMILY_FRIEND")
                    if (familyRelation == null) {
                        return@forEach
                    }
                }

                //有数据且有关联亲友 => 设置相应的具体类型
                if (familyRelation != null && !familyRelation.relations.isNullOrEmpty()
                    && studentIds.isNotEmpty()) {
                    // Keeps the type "9" relation entries whose relativeUserId is a known student;
                    // e.g. entries for students 5 and 8 with studentIds [8] leave only the entry
                    // for 8.
                    val matchedRelations = mutableListOf<RelationBean>()
                    familyRelation.relations.forEach {
                        if (studentIds.contains(it.relativeUserId)) {
                            matchedRelations.add(it)
                        }
                    }
                    //某家长同学的多个学员的孩子 就取最后一个
                    if (matchedRelations.isNotEmpty()) {
                        // With several matches the last one wins, giving a value of family-
                        // followed by the relation; the return skips the generic avatar write
                        // below.
                        val relation = matchedRelations.last().relation
                        UserCacheManager.cacheAvatars.put(
                            contact.id.toString(),
                            "family-" + relation
                        )
                        LogUtils.d(
                            "UserCacheManager",
                            contact.name + " -> " +
                                    "family-" + relation
                        )
                        return@forEach
                    }
                }
            }
            LogUtils.d("UserCacheManager", contact.name + " ->  " + contact.avatar)
            // Reached by non-parents, parents with an avatar, and parents whose family lookups
            // matched nothing; stores the avatar, or an empty string when it is null.
            UserCacheManager.cacheAvatars.put(
                contact.id.toString(), if (contact.avatar != null) contact.avatar else "")
        }
    }

    /**
     * 请求当前家长所有学员的 护航时间
     */
    private suspend fun requestControlTimes(){
        // Loads the type "10" relations, starts one loadParentsControlTimes call per related
        // student in parallel, then waits for each and saves the successful results together.
        try {

            // coroutineScope waits for every control-time request, so this function returns only
            // after the times are saved, and errors inside it are caught here.
            coroutineScope {
                //关联的学员id
                val studentRelation = withContext(Dispatchers.DB) {
                    serverContactGroupRelationHelper.getServerGroupRelationsByGroupType(mutableListOf(
                        "10"))
                }
                val times = mutableListOf<ControlTimes>()
                //创建deferred集合
                val map  = studentRelation.associate {  stu ->
                    stu.serverContactId.toString() to async {
                        UserRepository.loadParentsControlTimes(stu.serverContactId.toString()) }
                }
                //等待所有请求结果
                map.forEach {
                    // Non-success results are skipped; each saved record gets its userId from the
                    // map key. ParentsControlTime.save receives whatever succeeded, which may be
                    // an empty list.
                    val result = it.value.await()
                    if(result is ResultState.Success) {
                        result.data.userId = it.key
                        times.add(result.data)
                    }
                }
                //保存结果
                ParentsControlTime.save(times)
            }
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private suspend fun loadUserContactDataBySuspend(contactV2ReqBean: ContactV2ReqBean): ContactV2RespBean? {
        // Turns the callback request into a suspending call: success resumes with the parsed body,
        // which may be null, and onError throws AppException with the server code and message.
        return suspendCoroutine { continuation ->
            val xhRequestParams = XHRequestParams()
            // 添加家长标识
            val augmentHeaders = HashMap<String, Any>()
            // Every contact request carries the is-Parent header set to true.
            augmentHeaders["is-Parent"] = true
            xhRequestParams.headers = augmentHeaders
            xhRequestParams.url = RequestUrl.allContactListV2()
            val queryMap= HashMap<String, String>()
            // The four versions go out as decimal strings, e.g. gVersion=-1 on a first sync.
            queryMap["gVersion"] = contactV2ReqBean.gVersion.toString()
            queryMap["mVersion"] = contactV2ReqBean.mVersion.toString()
            queryMap["rVersion"] = contactV2ReqBean.rVersion.toString()
            queryMap["oVersion"] = contactV2ReqBean.oVersion.toString()
            xhRequestParams.queryMap = queryMap

            val proxy = XHRequestProxy.createOkHttp().setServerType(xhRequestParams.serviceType)
            proxy.setUrl(xhRequestParams.url).setMethod(xhRequestParams.method)
            if (xhRequestParams.headers.isNotEmpty()) {
                for ((key, value) in xhRequestParams.headers.entries) {
                    proxy.addHeader(key, value)
                }
            }

            // The query map built above is sent only on the non-POST branch; which branch runs
            // depends on XHRequestParams.isPost().
            if (xhRequestParams.isPost()) {
                proxy.setRequestBody(xhRequestParams.postBody)
            } else {
                proxy.setQueryParams(xhRequestParams.queryMap)
            }
            proxy.setCallback(object : ExceptionHandle.BusinessCallBack<ContactV2RespBean>() {
                override fun success(t: ContactV2RespBean?) {
                    continuation.resume(t)
                }

                override fun onError(code: Int, msg: String) {
                    continuation.resumeWithException(AppException(code, msg))
                }
            }).request()
        }
    }

    /**
     * 更新群组数据库
     *
     * @param changesBeanList
     */
    private fun updateGroupContactDataBase(changesBeanList: List<ServerGroup>) {
        // Splits the merged groups into rows to delete and rows to save, and sets nameLetter to
        // the pinyin of each name before the group is queued.
        val toBeSaveList: MutableList<ServerGroup> =  ArrayList()    //需要保存的数据
        val deleteList: MutableList<ServerGroup> = ArrayList()    //需要删除的数据
        val groupMap: MutableMap<String, Int> = HashMap()
        var isContains: Int?
        for (i in changesBeanList.indices) {
            val contactV2 = changesBeanList[i]
            val groupId = contactV2.groupId.toString()
            val schoolId = contactV2.getSchoolId()

            // 设置拼音
            contactV2.nameLetter = Cn2Spell.getPinYin(contactV2.name)

            val key = schoolId.toString() + "_" + contactV2.type.toString()

            isContains = groupMap[key]
            if (isContains == null) {
                groupMap[key] = 0
            }
            // A departed entry drops earlier save entries with the same groupId and type; e.g.
            // group 12 of type 7 active on one page and departed on a later one leaves only the
            // delete.
            if (contactV2.departed) {
                toBeSaveList.removeAll { it.groupId == contactV2.groupId && it.type == contactV2.type }
                deleteList.add(contactV2)
                LogUtils.d(
                    TAG,
                    "更新群组数据库信息:deleteGroup:id:" + contactV2.groupId + ",name: " + contactV2.name
                    + " type " + contactV2.type
                )
            } else {
                toBeSaveList.add(contactV2)
            }
            LogUtils.d(
                TAG,
                "更新群组数据库信息:updateGroup:id:" + contactV2.groupId + ",name: " + contactV2.name
                + " type " + contactV2.type
            )
        }
        // Deletes run before inserts. A group that appears both departed and active across pages
        // keeps the state from its latest page.
        serverGroupDaoHelper.deleteList(deleteList)
        serverGroupDaoHelper.insertOrReplace(toBeSaveList)
    }

    /**
     * 更新联系人数据库
     *
     * @param serverContactList
     */
    private fun updateContactDataBase(serverContactList: List<ServerContact>?) {
        // Null input does nothing. convertJoinClassesBeans runs on each contact before anything is
        // written, then session names are refreshed in chunks of at most 999 contacts, and finally
        // all contacts are inserted in one call.
        if (serverContactList != null) {
            for (i in 0 until serverContactList.size) {
                val contact = serverContactList[i]
                contact.convertJoinClassesBeans()
                val contactId: String = contact.id.toString()
                LogUtils.d("updateContactDataBase", "更新联系人数据库:id:" + contact.id + ",name:"+contact.name)
            }
        } else {
            return
        }
        // e.g. 2500 contacts give chunks of 999, 999 and 502.
        if (serverContactList.size > 999) {   //分段处理
            val splitLists = splitList(serverContactList, 999)
            for (contactV2List in splitLists) {
                updateContactData(contactV2List)
            }
        } else {
            updateContactData(serverContactList)
        }
        serverContactHelper.insert(serverContactList)
    }

    /**
     * Cuts the list into consecutive subList views of step items, the last possibly shorter; e.g.
     * 2000 items with step 999 give 999, 999 and 2. An empty list gives no chunks, and a step that
     * is not positive throws IllegalArgumentException. The views share the source list, so it must
     * not be structurally changed while they are in use.
     */
    private fun splitList(changesBeanList: List<ServerContact>, step: Int): List<List<ServerContact>> {
        val changesBeanListList: MutableList<List<ServerContact>> = ArrayList()
        var i = 0
        val length = changesBeanList.size - 1
        if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
        while (if (step > 0) i <= length else i >= length) {
            if (i + step > changesBeanList.size) {
                changesBeanListList.add(changesBeanList.subList(i, changesBeanList.size))
            } else {
                changesBeanListList.add(changesBeanList.subList(i, i + step))
            }
            i += step
        }
        return changesBeanListList
    }

    /*按联系人名称更新对应会话名称*/
    private fun updateContactData(changesBeanList: List<ServerContact>) {
        //联系人数据表
        val contactMaps = changesBeanList.associate { it.id.toString() to it }
        // Sessions found by the contact ids get that contact's name, sessions without a matching
        // contact keep theirs, and the whole queried set is written back. Duplicate contact ids
        // keep the last contact's name.
        val contactKeys = contactMaps.keys
        val contacts = sessionHelper.querySessionByIdAndType(contactKeys)
        for (contactEntity in contacts) {
            val contact = contactMaps.get(contactEntity.id)?: continue
            contactEntity.name = contact.name
        }
        sessionHelper.insertOrReplace(contacts)
    }

    /**
     * 更新用户与群组数据库
     */
    private fun updateContactGroupRelationData(serverContactGroupRelationList: List<ServerContactGroupRelation>) {
        // Same delete-then-save split as for groups, matched on serverGroupId, serverContactId and
        // groupType; an entry departed on a later page cancels an earlier save with the same three
        // values.
        val toBeSaveList: MutableList<ServerContactGroupRelation> = ArrayList()  //需要保存的数据
        val deleteList: MutableList<ServerContactGroupRelation> = ArrayList()  //需要删除的数据
        for (i in serverContactGroupRelationList.indices) {
            val childContact = serverContactGroupRelationList[i]
            if (childContact.departed) {  //已被删除或离开班级或离开群组
                toBeSaveList.removeAll { it.serverGroupId == childContact.serverGroupId
                        && it.serverContactId == childContact.serverContactId && it.groupType == childContact.groupType }
                deleteList.add(childContact)
            } else {
                toBeSaveList.add(childContact)
            }
            LogUtils.d(
                "updateChildContactData",
                "id:" + childContact.groupContactId + ",groupType:" + childContact.groupType + ",departed:" + childContact.departed
            )
        }
        //删除
        serverContactGroupRelationHelper.deleteList(deleteList)
        //插入或者替换
        serverContactGroupRelationHelper.insertOrReplaceInTx(toBeSaveList)
    }
}
