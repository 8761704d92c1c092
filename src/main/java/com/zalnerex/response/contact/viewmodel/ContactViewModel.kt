/*
 * Builds the item lists that a contacts screen shows for each tab, reading groups, group-contact
 * relations and contacts from local database helpers, and publishes them through LiveData.
 * dataCombineNew is the entry point: it sets curType, runs loadContactDataByType on the DB
 * dispatcher and posts the result on the main thread. Each loader appends section headers
 * (ParenBean, ClassBean, SessionGroupTitleBean) followed by their child rows into one flat list of
 * Any. Relation tags for group type "9" contacts depend on names collected from group type "10"
 * contacts earlier in the same pass, so the order in which groups are processed matters.
 * deleteFriend calls the network and, on success, removes the matching group relation row.
 */
package com.zalnerex.response.contact.viewmodel

import android.util.SparseArray

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.R
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.contact.bean.ChildBean
import com.zalnerex.response.contact.bean.ClassBean
import com.zalnerex.response.contact.bean.ParenBean
import com.zalnerex.response.contact.bean.RootBean
import com.zalnerex.response.contact.bean.SessionGroupBean
import com.zalnerex.response.contact.bean.SessionGroupTitleBean
import com.zalnerex.response.contact.bean.StudentBean
import com.zalnerex.response.contact.helper.TabHelper
import com.zalnerex.response.db.bean.RelationBean
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.bean.ServerGroup
import com.zalnerex.response.db.bean.SessionGroup
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.ServerGroupDaoHelper
import com.zalnerex.response.db.dao.SessionContactRelationHelper
import com.zalnerex.response.db.dao.SessionGroupHelper
import com.zalnerex.response.db.dao.VersionConfigHelper
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.Cn2Spell
import com.zalnerex.response.util.DB

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Database reads run on Dispatchers.DB, while every write to itemsLiveData and deleteState happens
 * on the main thread.
 */
class ContactViewModel: BaseViewModel() {
    /**
     * Created on first access; updateApplyFriendCount is the only shown code that touches it, and
     * changes its count.
     */
    private val friendRootBean: RootBean by lazy {
        RootBean().apply {
            icon = R.drawable.head_add_friend
            content = "好友申请"
            actionType = "request_friend_action_type"
        }
    }

    private val versionConfigHelper: VersionConfigHelper = VersionConfigHelper()

    private val serverContactHelper: ServerContactHelper = ServerContactHelper()

    private val serverGroupDaoHelper: ServerGroupDaoHelper = ServerGroupDaoHelper()

    val serverContactGroupRelationHelper:ServerContactGroupRelationHelper = ServerContactGroupRelationHelper()

    private val sessionGroupHelper :SessionGroupHelper = SessionGroupHelper()

    private val sessionRelationHelper: SessionContactRelationHelper = SessionContactRelationHelper()

    /**
     * Carries loading, empty, success or error for the list of the tab most recently requested
     * through dataCombineNew.
     */
    var itemsLiveData: MutableLiveData<ResultState<List<Any>>> = MutableLiveData()

    /**
     * A SingleLiveEvent, so each delete outcome is delivered as a one-off event rather than kept
     * for observers that attach later.
     */
    val deleteState :SingleLiveEvent<ResultState<Any>> = SingleLiveEvent<ResultState<Any>>()

    private val TAG = "ContactViewModel"

    /**
     * Written on the main thread by dataCombineNew and read back after each background load, to
     * tell whether that load is still the one being shown.
     */
    var curType = TabHelper.FAMILY

    /**
     * Posts a loading state at once and then replaces it with empty, success or error. Calling it
     * again before an earlier load finishes makes the earlier result get dropped.
     */
    fun dataCombineNew(type: Int){
        curType = type
        itemsLiveData.value = ResultState.onAppLoading("获取中...")
        // The whole database read, including sorting and the pinyin conversion, stays off the main
        // thread.
        viewModelScope.launch(Dispatchers.DB) {
            try {
                val contactsData = loadContactDataByType(type)
                withContext(Dispatchers.Main){
                    // If the tab switched from FAMILY to STUDENT while the FAMILY load ran,
                    // curType is now STUDENT and the FAMILY list is thrown away, so it cannot
                    // overwrite the newer tab.
                    if (curType == type){
                        if (contactsData.isEmpty()){
                            itemsLiveData.value = ResultState.onAppSuccessEmpty()
                        } else {
                            itemsLiveData.value = ResultState.onAppSuccess(contactsData)
                        }
                    }
                }
            }catch (ex: Exception) {
                ex.printStackTrace()
                // The error is published only if the type is still the current one.
                withContext(Dispatchers.Main){
                    if (curType == type){
                        itemsLiveData.value = ResultState.onAppError(AppException(0, ex.message))
                    }
                }
                LogUtils.e(TAG, "通讯录数据处理异常 ${ex.message}")
            }
        }
    }

    /**
     * Dispatches on the tab type. FAMILY, STUDENT and SECTION fill the shared contactsData list.
     * The instructor and group chat types return their own lists. Any other type returns an empty
     * list, which dataCombineNew reports as empty.
     */
    private fun loadContactDataByType(contactsType: Int): List<Any> {
        val familyRelationMap = HashMap<Long, List<RelationBean>>()
        val studentInfoMap = HashMap<Long, String>()
        val contactsData = ArrayList<Any>()
        val list: MutableList<String>

        if(contactsType == TabHelper.FAMILY){
            list = mutableListOf("10","9","13")
            val groupList = serverGroupDaoHelper.load(list)
            LogUtils.d(groupList.toString())
            if (groupList.isNotEmpty()) {
                if (groupList.size > 1)
                    // Sorting by type in descending order handles "13", then "10", then "9". Type
                    // "10" fills studentInfoMap before type "9" reads it to build relation tags.
                    // In a different order, parents would get no tags.
                    groupList.sortByDescending { it.type }
                for (group in groupList) {
                    loadServerGroupData(group, contactsData, familyRelationMap, studentInfoMap)
                }
            }
            // The friend section is added after all system groups, and only when the logged-in
            // user's schoolMessagePermission is true. A null user info skips it.
            val userInfoEntity = LoginManagerUtils.getUserInfo()
            //用户是否开通私信权限
            if (userInfoEntity?.schoolMessagePermission == true) {
                val friendList: MutableList<String> = mutableListOf("6","7","8") //私友分组
                //查询私友
                loadServerGroupDataFriend(friendList, contactsData)
            }
        } else if (contactsType == TabHelper.STUDENT) {
            //获取班级信息 需要根据学校分组
            list = mutableListOf("1","5","2")
            // Loads groups of types "1", "5" and "2" and emits one section per distinct schoolId.
            val groupList = serverGroupDaoHelper.load(list)
            LogUtils.d(groupList.toString())
            if (groupList.isNotEmpty()) {
                if (groupList.size > 1)
                    groupList.sortByDescending { it.schoolId }
                // Records the schoolIds already emitted. For example, schoolIds [3, 5, 3] sort to
                // [5, 3, 3] and loadStudentData runs twice, once with the single group of school 5
                // and once with both groups of school 3. Groups whose schoolId is null are skipped
                // entirely.
                val dealList = mutableListOf<Long>()
                for (group in groupList) {
                    group.schoolId?.let {
                        if (!dealList.contains(it)) {
                            val schoolList = mutableListOf<ServerGroup>()
                            for (schoolGroup in groupList) {
                                if (it == schoolGroup.schoolId) {
                                    schoolList.add(schoolGroup)
                                }
                            }
                            dealList.add(it)
                            loadStudentData(schoolList,contactsData)
                        }
                    }
                }
            }
        } else if (contactsType == TabHelper.SECTION){
            //获取班级信息 需要根据学校分组
            list = mutableListOf("0")
            // Same per-school grouping as the STUDENT branch, but over groups of type "0" only.
            val groupList = serverGroupDaoHelper.load(list)
            LogUtils.d(groupList.toString())
            if (groupList.isNotEmpty()) {
                if (groupList.size > 1)
                    groupList.sortByDescending { it.schoolId }
                val dealList = mutableListOf<Long>()
                for (group in groupList) {
                    group.schoolId?.let {
                        if (!dealList.contains(it)) {
                            val schoolList = mutableListOf<ServerGroup>()
                            for (schoolGroup in groupList) {
                                if (it == schoolGroup.schoolId) {
                                    schoolList.add(schoolGroup)
                                }
                            }
                            dealList.add(it)
                            loadStudentData(schoolList,contactsData)
                        }
                    }
                }
            }
        } else if (contactsType == TabHelper.INSTRUCTOR_STUDENT){
            //班主任的学生
            return loadInstructorStudentData()
        } else if (contactsType == TabHelper.INSTRUCTOR_PARENT){
            //班主任的家长
            return loadInstructorParentData()
        } else if (contactsType == TabHelper.GROUP_CHAT){
            //查询自己的的群聊
            return loadSessionGroupData()
        }

        // Reached only by the FAMILY, STUDENT and SECTION branches and by unknown types.
        return contactsData
    }

    /**
     * 加载我创建的/我加入的群聊列表
     */
    private fun loadSessionGroupData(): List<Any>{
        // The result always holds exactly two title beans, created and joined, even when both
        // lists are empty. dataCombineNew therefore never reports the group chat tab as empty.
        val result = mutableListOf<Any>()

        // A null result from the helper becomes an empty list, so the title is still added, with
        // no groups.
        val iCreateList = sessionGroupHelper.loadDataByCreater(LoginManagerUtils.getUserId())?.map {
            generateSessionGroupBean(it)
        } ?: mutableListOf<SessionGroupBean>()
        val iCreateTitle = SessionGroupTitleBean().apply {
            content = "我创建的"
            sessionGroupList.addAll(iCreateList)
        }
        result.add(iCreateTitle)
        val iJoinList = sessionGroupHelper.loadDataIJoin(LoginManagerUtils.getUserId())?.map {
            generateSessionGroupBean(it)
        } ?: mutableListOf<SessionGroupBean>()
        val iJoinTitle = SessionGroupTitleBean().apply {
            content = "我加入的"
            sessionGroupList.addAll(iJoinList)
        }
        result.add(iJoinTitle)
        return result
    }


    /**
     * Maps a session group to its bean and resolves member ids to names through the stored
     * contacts. Members with no ServerContact row are simply absent from the map.
     */
    private fun generateSessionGroupBean(group: SessionGroup):SessionGroupBean{
        val memberIdList = sessionRelationHelper.queryContactList(group.id.toString())
        val serverContactMap =
            serverContactHelper.getServerContactListByContactIdList(memberIdList.toHashSet())?.map {
                Pair(it.id, it.name)
            }?.toMap()

        // The map is keyed by the contact id converted with toInt.
        val sparseArray = SparseArray<String>()
        serverContactMap?.forEach { (id, name) ->
            sparseArray.put(id.toInt(),name )
        }
        return SessionGroupBean().apply {
            name = group.name
            avatar = group.avatar
            id = group.id
            createAt = group.createAt
            creator = group.creator
            memberCnt = group.memberCnt
            constantMap = sparseArray
        }
    }

    /**
     * 加载系统群组
     */
    fun loadContactData(): List<Any> {
        // Produces the same system group list as the FAMILY tab, but without the friend section
        // and without the permission check.
        val familyRelationMap = HashMap<Long, List<RelationBean>>()
        val studentInfoMap = HashMap<Long, String>()
        val contactsData = ArrayList<Any>()
        val list: MutableList<String>
        list = mutableListOf("10","9","13")
        val groupList = serverGroupDaoHelper.load(list)
        LogUtils.d(groupList.toString())
        if (groupList.isNotEmpty()) {
            if (groupList.size > 1)
                groupList.sortByDescending { it.type }
            for (group in groupList) {
                loadServerGroupData(group, contactsData, familyRelationMap, studentInfoMap)
            }
        }
        return contactsData
    }

    /**
     * 加载智慧教案学生数据
     */
    fun loadInstructorStudentData(): List<Any> {
        // Lists every contact related to group type "15" as a flat, pinyin-sorted list of
        // ChildBean, with no section header.
        val contactsData: MutableList<ChildBean> = mutableListOf()
        val serverGroupRelations =
            serverContactGroupRelationHelper.getServerGroupRelationsByGroupType(mutableListOf("15"))
        val queryServerContactIds: MutableList<String> = ArrayList()
        for (serverContactGroupRelation in serverGroupRelations) {
            queryServerContactIds.add(serverContactGroupRelation.serverContactId.toString())
        }
        val queryContactsData: MutableList<ServerContact>? =
            serverContactHelper.getServerContactListByContactIdList(queryServerContactIds.toHashSet())
        // A null or empty lookup leaves the list empty, and an empty list reaches dataCombineNew
        // as the empty state.
        if (!queryContactsData.isNullOrEmpty()) {
            queryContactsData.forEach { serverContact ->
                ChildBean(
                    icon = serverContact.avatar,
                    content = serverContact.name,
                    userId = serverContact.id.toString(),
                    schoolName = serverContact.schoolName,
                    instructorSessionId = serverContact.instructorStuGroupId,
                    roles = serverContact.roles
                ).apply {
                    contactsData.add(this)
                }
            }
        }
        // Sorted in place before copying into the returned list.
        sortChildList(contactsData)
        return contactsData.toMutableList()
    }

    /**
     * 加载智慧教案家长数据
     */
    fun loadInstructorParentData(): List<Any> {
        // Produces one row per pair of parent (group type "16") and related student (group type
        // "15"). studentInfoMap maps a student id to its name and instructorParGroupId.
        val studentInfoMap = HashMap<Long, Pair<String,Long>>()
        val familyRelationMap = HashMap<Long, List<RelationBean>>()
        val contactsData = ArrayList<ChildBean>()
        val parentRelations =
            serverContactGroupRelationHelper.getServerGroupRelationsByGroupType(mutableListOf("16"))
        val queryParentContactIds: MutableList<String> = ArrayList()
        for (serverContactGroupRelation in parentRelations) {
            queryParentContactIds.add(serverContactGroupRelation.serverContactId.toString())
        }
        val parentServerContactListData: MutableList<ServerContact>? =
            serverContactHelper.getServerContactListByContactIdList(queryParentContactIds.toHashSet())
        //装填关联关系数据
        parentRelations.forEach {
            // Keyed by the relation's userId and later looked up by the parent contact's id. A
            // parent gets rows only when those two values match.
            if (it.relations!=null) {
                familyRelationMap[it.userId] = it.relations
            }
        }
        val studentRelations =
            serverContactGroupRelationHelper.getServerGroupRelationsByGroupType(mutableListOf("15"))
        val queryStudentContactIds: MutableList<String> = ArrayList()
        for (serverContactGroupRelation in studentRelations) {
            queryStudentContactIds.add(serverContactGroupRelation.serverContactId.toString())
        }
        val studentServerContactListData: MutableList<ServerContact>? =
            serverContactHelper.getServerContactListByContactIdList(queryStudentContactIds.toHashSet())
        // Student names must be collected before the parent loop, because each parent row is
        // labelled with the related student's name.
        if (!studentServerContactListData.isNullOrEmpty()) {
            studentServerContactListData.forEach { serverContact ->
                studentInfoMap[serverContact.id] = Pair(serverContact.name,serverContact.instructorParGroupId)
            }
        }

        // A parent linked to two listed students yields two rows, and a relation to a student
        // outside the "15" group yields none.
        if (!parentServerContactListData.isNullOrEmpty()) {
            parentServerContactListData.forEach { serverContact ->
                val relations = familyRelationMap[serverContact.id]
                if (!relations.isNullOrEmpty()) {
                    relations.forEach {
                        // For example, with student 7 named "A" and relation "X", the row's tag is
                        // "A的X". Its userId is 7, the student's id and not the parent's, and its
                        // instructorSessionId is the student's instructorParGroupId.
                        if (studentInfoMap.keys.contains(it.relativeUserId)) {
                            val relationName = arrayListOf("${studentInfoMap[it.relativeUserId]?.first}的${it.relation}")
                            ChildBean(
                                icon = serverContact.avatar,
                                content = serverContact.name,
                                userId = it.relativeUserId.toString(),
                                tagList = relationName,
                                instructorSessionId = studentInfoMap[it.relativeUserId]?.second,
                                roles = serverContact.roles
                            ).apply {
                                contactsData.add(this)
                            }
                        }
                    }
                }
            }
        }
        sortChildList(contactsData)
        return contactsData.toMutableList()
    }

    /**
     * Appends one school header followed by one ClassBean per group, each followed by its
     * StudentBean rows. The caller passes groups that share one schoolId.
     */
    fun loadStudentData(serverGroups: List<ServerGroup>, contactsData: MutableList<Any>) {
        if (serverGroups.isNotEmpty()){
            // The header comes from the first group only. Type 2 gets a fixed label and any other
            // type gets the school name. When the type is null, no header is added.
            serverGroups[0].type?.let { type ->
                val typeDesc = if (type==2L) "自建组" else serverGroups[0].schoolName
                ParenBean(typeDesc.toString()).apply {
                    contactsData.add(this)
                }
            }
        }
        // Classes appear in primaryId order. Each class costs one relation query and one contact
        // query.
        serverGroups.sortedBy { it.primaryId }.forEach { group ->
            val relations = serverContactGroupRelationHelper.getContactGroupRelationByGroupId(group.groupId.toString())
            if (!relations.isNullOrEmpty()) {
                val queryContactIds: MutableList<String> = ArrayList()
                relations.forEach { relation ->
                    queryContactIds.add(relation.serverContactId.toString())
                }
                val childData =  serverContactHelper.getServerContactListByContactIdList(queryContactIds.toHashSet())
                if (!childData.isNullOrEmpty()){
                    val childList  = arrayListOf<StudentBean>()
                    childData.forEach { serverContact ->
                        StudentBean(serverContact.avatar,serverContact.name,serverContact.id.toString()).apply {
                            childList.add(this)
                        }
                    }
                    // The ClassBean keeps the same childList that is then added flat after it, so
                    // the header knows its rows and count. An enrollYear of 0 or less shows as an
                    // empty string.
                    ClassBean(group.name,false,childList,childList.size,if (group.enrollYear>0) group.enrollYear.toString() else "").apply {
                        contactsData.add(this)
                    }
                    contactsData.addAll(childList)
                }else{
                    ClassBean(group.name,false,ArrayList(),0,if (group.enrollYear>0) group.enrollYear.toString() else "").apply {
                        contactsData.add(this)
                    }
                }
            }else{
                // A class with no relations still appears, as an empty header with count 0.
                ClassBean(group.name,false,ArrayList(),0,if (group.enrollYear>0) group.enrollYear.toString() else "").apply {
                    contactsData.add(this)
                }
            }
        }
    }

    /**
     * Adds a titled section for one system group and then its contacts. It also fills
     * familyRelationMap and, through loadServerContactData, studentInfoMap, both shared across the
     * groups of one load.
     */
    private fun loadServerGroupData(
        serverGroup: ServerGroup,
        contactsData: MutableList<Any>,
        familyRelationMap: HashMap<Long, List<RelationBean>>,
        studentInfoMap: HashMap<Long, String>
    ) {
        LogUtils.d(TAG, "开始查询组 ${serverGroup.name}")
        // The header is added before the query runs, so a group with no contacts still shows its
        // title.
        val parentBean = ParenBean(serverGroup.name,true) //分类
        contactsData.add(parentBean)
        //获取该组下面的联系人
        val serverGroupRelations =  serverContactGroupRelationHelper.getServerGroupRelationsByGroupType(mutableListOf(serverGroup.type.toString()))
        if (!serverGroupRelations.isNullOrEmpty()) {
            // Only type "9" relations carry family relations that are worth keeping for tagging.
            if (serverGroup.type.toString()=="9"){
                serverGroupRelations.forEach {
                    if (it?.relations!=null) {
                        familyRelationMap[it.userId] = it.relations
                    }
                }
            }
            val queryContactIds: MutableList<String> = ArrayList()
            for (serverContactGroupRelation in serverGroupRelations) {
                queryContactIds.add(serverContactGroupRelation.serverContactId.toString())
            }
            val queryContactsData: MutableList<ServerContact>? = serverContactHelper.getServerContactListByContactIdList(queryContactIds.toHashSet())
            LogUtils.d(TAG, "${serverGroup.name} : $queryContactsData")
            if (!queryContactsData.isNullOrEmpty()) {
                val childList: MutableList<ChildBean> = mutableListOf()
                queryContactsData.forEach { serverContact ->
                    if (serverContact.id != LoginManagerUtils.getUserId()) {
                        loadServerContactData(serverContact, serverGroup, studentInfoMap, familyRelationMap,childList)
                    }
                }
                sortChildList(childList)
                // The same sorted list is attached to the header and then flattened into
                // contactsData right after it.
                parentBean.childList = childList
                contactsData.addAll(childList)
            }
        }
    }

    /**
     * Builds the single friend section over all of the given group types merged together. Contacts
     * related through more than one of those types collapse into one row because their ids go into
     * a set.
     */
    private fun loadServerGroupDataFriend(groupTypes: MutableList<String>, contactsData: MutableList<Any>) {
        val parentBean = ParenBean("私友",true) //分类
        contactsData.add(parentBean)
        //获取该组下面的联系人
        val serverGroupRelations =  serverContactGroupRelationHelper.getServerGroupRelationsByGroupType(groupTypes)
        if (!serverGroupRelations.isNullOrEmpty()) {
            val queryContactIds: MutableList<String> = ArrayList()
            for (serverContactGroupRelation in serverGroupRelations) {
                queryContactIds.add(serverContactGroupRelation.serverContactId.toString())
            }
            val queryContactsData: MutableList<ServerContact>? = serverContactHelper.getServerContactListByContactIdList(queryContactIds.toHashSet())
            if (!queryContactsData.isNullOrEmpty()) {
                val childList: MutableList<ChildBean> = mutableListOf()
                queryContactsData.forEach { serverContact ->
                    if (serverContact.id != LoginManagerUtils.getUserId()) {
                        // A fresh ServerGroup and empty maps are passed, so none of the
                        // type-specific branches in loadServerContactData is expected to match and
                        // the row gets no tags.
                        loadServerContactData(serverContact, ServerGroup(), HashMap<Long, String>(), HashMap<Long, List<RelationBean>>(),childList)
                    }
                }
                sortChildList(childList)
                parentBean.childList = childList
                contactsData.addAll(childList)
            }
        }
    }

    /**
     * Orders rows by the pinyin of their lowercased display name, compared as plain strings, so
     * Chinese names sort alphabetically by pronunciation.
     */
    private fun sortChildList(childList: MutableList<ChildBean>) {
        childList.sortWith { o1, o2 ->
            val py1 = Cn2Spell.getPinYin(o1.content?.lowercase(Locale.getDefault()))
            val py2 = Cn2Spell.getPinYin(o2.content?.lowercase(Locale.getDefault()))
            LogUtils.d("py1 = $py1   py2 = $py2")
            py1.compareTo(py2)
        }
    }

    /**
     * Turns one contact into a ChildBean. What happens depends on the group type: type "10"
     * records the contact's name for later tagging, type "9" builds relation tags, and type "13"
     * marks the row as a friend.
     */
    private fun loadServerContactData(serverContact: ServerContact, serverGroup: ServerGroup, studentInfoMap: HashMap<Long, String>, familyRelationMap: HashMap<Long, List<RelationBean>>,childList: MutableList<ChildBean>) {
        val relationTags: MutableList<String> = ArrayList()
        var isSchoolContact = false
        val ownerName = serverContact.name
        // This branch only works if the type "10" group is processed earlier in the same load, as
        // the descending sort in the callers ensures.
        if (serverGroup.type.toString()=="10") {
            studentInfoMap[serverContact.id] = ownerName
        } else if (serverGroup.type.toString()=="9") {
            val relations = familyRelationMap[serverContact.id]
            var studentName = ""
            if (!relations.isNullOrEmpty()) {
                relations.forEach {
                    if (studentInfoMap.keys.contains(it.relativeUserId)) {
                        // The student's name is prefixed only when more than one student is known.
                        // With {1: "A"} and relation "X" to student 1, the tag is "X". With {1:
                        // "A", 2: "B"} and a relation to 2, it becomes "B的X".
                        if (studentInfoMap.keys.size>1){
                            studentName = "${studentInfoMap[it.relativeUserId]}的"
                        }
                        relationTags.add("$studentName${it.relation}")
                    }
                }
            }
            LogUtils.d(TAG, "关联关系 ${serverContact.name} : $relationTags")
        } else if (serverGroup.type.toString()=="13") {
            // Falls back to the mobile number when the name is null or empty. This also changes
            // the name on the passed ServerContact object.
            if (serverContact.name.isNullOrEmpty()){
                serverContact.name = serverContact.mobile
            }
            isSchoolContact = true
        }
        ChildBean(
            icon = serverContact.avatar,
            content = serverContact.name,
            userId = serverContact.id.toString(),
            isFriend = isSchoolContact,
            roles = serverContact.roles,
            tagList = relationTags
        ).apply {
            childList.add(this)
        }
    }
    
    /**
     * Returns relation tags for a parent contact, computed on demand outside the list loaders. It
     * returns null when the contact is null, is not a parent, or has no type "9" family relations.
     * It may return an empty list when none of the relations point to a known type "10" student.
     */
    fun loadParentContactTags(contact: ServerContact?): List<String>? {
        if (contact?.isParent==true){
            val studentInfoMap = HashMap<Long, String>()// ID: Names
            val relationTags: MutableList<String> = ArrayList()
            if (studentInfoMap.isEmpty()){
                val studentRelations =
                    serverContactGroupRelationHelper.getServerGroupRelationsByGroupType(mutableListOf("10"))
                if (studentRelations!=null){
                    val queryStudentContactIds: MutableList<String> = ArrayList()
                    if (!studentRelations.isNullOrEmpty()) {
                        for (serverContactGroupRelation in studentRelations) {
                            queryStudentContactIds.add(serverContactGroupRelation.serverContactId.toString())
                        }
                    }
                    val studentServerContactListData: MutableList<ServerContact>? =
                        serverContactHelper.getServerContactListByContactIdList(queryStudentContactIds.toHashSet())
                    if (studentServerContactListData!=null){
                        if (!studentServerContactListData.isNullOrEmpty()) {
                            studentServerContactListData.forEach { serverContact ->
                                studentInfoMap[serverContact.id] = serverContact.name!!
                            }
                        }
                    }
                }
            }
            // Looks up this contact's own type "9" relation row, whose relations list drives the
            // tags.
            val parentRelations =
                serverContactGroupRelationHelper.getContactGroupRelation(
                    contact.id.toString(),
                    "9"
                )
            val familyRelation = parentRelations?.relations
            var studentName = ""
            if (!familyRelation.isNullOrEmpty()) {
                familyRelation.forEach {
                    if (studentInfoMap.isNotEmpty()) {
                        if (studentInfoMap.keys.contains(it.relativeUserId)) {
                            if (studentInfoMap.keys.size>1){
                                studentName = "${studentInfoMap[it.relativeUserId]}的"
                            }
                            relationTags.add("${studentName}${it.relation}")
                        }
                    }
                }
                // The same prefixing rule as in loadServerContactData applies: a student's name is
                // added only when more than one student is known.
                return relationTags
            }
        }
        return null
    }

    /**
     * Only updates the bean's count. Any display of it depends on whoever reads friendRootBean.
     */
    fun updateApplyFriendCount(count: Int) {
        friendRootBean.count = count
    }

    /**
     * 删除好友
     */
    fun deleteFriend(childBean: ChildBean) {
        // Runs on the main dispatcher, so deleteState updates happen directly, and only the
        // database cleanup switches to Dispatchers.DB.
        viewModelScope.launch {
            deleteState.value = ResultState.onAppLoading("删除中")
            val result = NetRequest.deleteFriend(childBean.userId.toLong())
            if (result is ResultState.Error) {
                deleteState.value = result
                return@launch
            }
            if (result is ResultState.Success) {
                // Removes the type "13" relation row linking the current user to this contact. If
                // no such row exists, nothing is deleted but success is still reported.
                withContext(Dispatchers.DB) {
                    //删除成功后 更新数据库
                    val contactGroupRelation = serverContactGroupRelationHelper.getContactGroupRelation(childBean.userId,"13")
                    if (contactGroupRelation!=null){
                        val relations = mutableListOf<ServerContactGroupRelation>()
                        relations.add(contactGroupRelation)
                        //删除关系表
                        serverContactGroupRelationHelper.deleteList(relations)
                    }
                }
                // Success is posted only after the database cleanup finishes, so observers that
                // reload the list see the friend already removed.
                deleteState.value = ResultState.onAppSuccess("")
            }
        }
    }

}
