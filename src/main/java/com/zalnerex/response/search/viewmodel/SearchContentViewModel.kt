/*
 * Builds grouped contact search results and passes session, chat message and contact lookups
 * through to the database helpers. searchContact always runs searchFamily. Only when the logged-in
 * user's schoolMessagePermission is true does it also run searchSection and searchStudent. Each
 * non-empty list is wrapped in a SearchResult with a heading. Each of those three searches loads
 * ServerGroup rows for a fixed set of type strings, sorts them, then walks group-to-contact
 * relations to collect matching ServerContact rows, while the remaining methods return a helper's
 * result directly, which may be null.
 */
package com.zalnerex.response.search.viewmodel

import android.text.TextUtils
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.bean.ServerGroup
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.ServerGroupDaoHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.search.bean.SearchResult

class SearchContentViewModel : BaseViewModel() {
    private val serverContactHelper: ServerContactHelper = ServerContactHelper()
    private val serverGroupDaoHelper: ServerGroupDaoHelper = ServerGroupDaoHelper()
    private val serverContactGroupRelationHelper: ServerContactGroupRelationHelper =
        ServerContactGroupRelationHelper()

    // 获取session列表
    private val sessionDaoHelper: SessionDaoHelper = SessionDaoHelper()

    // 聊天消息数据库
    private val chatMsgDaoHelper = ChatMsgDaoHelper()


    /**
     * 搜索联系人
     */
    fun searchContact(searchContent: String): List<SearchResult> {
        val searchContactList = ArrayList<SearchResult>()

        val searchStudents = ArrayList<ServerContact>()
        val searchSections = ArrayList<ServerContact>()

        // Family and friends are searched before the permission check because both branches show
        // them.
        val searchFamiles = searchFamily(searchContent)

        val loginUserInfo = LoginManagerUtils.getUserInfo()
        // A null user or a null permission flag falls through to the family-only branch.
        if (loginUserInfo != null && loginUserInfo.schoolMessagePermission == true) {
            // 可查看学生
            searchSections.addAll(searchSection(searchContent))
            searchStudents.addAll(searchStudent(searchContent))

            // Results appear in the order departments, family and friends, students; a category
            // with no match adds no SearchResult, so a search matching nothing returns an empty
            // list.
            if (searchSections.isNotEmpty()) {
                searchContactList.add(SearchResult("部门", searchSections.toMutableList()))
            }

            if (searchFamiles.isNotEmpty()) {
                searchContactList.add(SearchResult("家人及好友", searchFamiles.toMutableList()))
            }
            if (searchStudents.isNotEmpty()) {
                searchContactList.add(SearchResult("学生", searchStudents.toMutableList()))
            }
        } else {
            // 不可查看学生

            if (searchFamiles.isNotEmpty()) {
                searchContactList.add(SearchResult("家人及好友", searchFamiles.toMutableList()))
            }
        }

        return searchContactList
    }

    fun searchSection(searchContent: String): List<ServerContact> {
        // Departments are the groups whose type string is "0".
        val sectionGroupTypeList = mutableListOf("0")
        val sectionServerGroups = serverGroupDaoHelper.load(sectionGroupTypeList)
        if (sectionServerGroups.isNotEmpty()) {
            // Sorting by schoolId descending fixes the order in which groups are walked, and so
            // the order of contacts, because the first occurrence of a contact is the one kept.
            if (sectionServerGroups.size > 1) {
                // 根据schoolId对集合进行倒序排序
                sectionServerGroups.sortByDescending { it.schoolId }
            }

            return loadStudentData(sectionServerGroups, searchContent)
        }

        return ArrayList()
    }

    // 搜索学生和部门的公共方法
    private fun loadStudentData(
        searchServerGroups: List<ServerGroup>?,
        searchContent: String
    ): List<ServerContact> {
        // Contacts accumulate across groups in the order the groups are visited.
        val serverContacts = ArrayList<ServerContact>()
        if (searchServerGroups != null && searchServerGroups.isNotEmpty()) {
            searchServerGroups.sortedBy { it.primaryId }
            for (group in searchServerGroups) {
                // Relations are looked up by this group's own id, so each group contributes only
                // its own members.
                val contactGroupRelationList =
                    serverContactGroupRelationHelper.getContactGroupRelationByGroupId(group.groupId.toString())
                if (contactGroupRelationList != null && contactGroupRelationList.isNotEmpty()) {
                    // The HashSet drops repeated contact ids before the contact query, which then
                    // narrows those ids to contacts matching the search text.
                    val contactIdList = contactGroupRelationList.map { it.serverContactId.toString() }.toHashSet()
                    val contacts =
                        serverContactHelper.getServerContactListByContactIdList(contactIdList, searchContent)
                    if (contacts != null && contacts.isNotEmpty()) {
                        // A contact already collected from an earlier group is skipped; for
                        // example, if groups A and B both contain contact X, X is listed once, at
                        // A's position.
                        serverContacts.addAll(contacts.filter { !serverContacts.contains(it) })
                    }
                }
            }
        }
        return serverContacts
    }


    /**
     * 搜索家人及好友
     */
    fun searchFamily(searchContent: String): List<ServerContact> {
        // Family and friends come from groups of types "10", "9" and "13", walked in descending
        // type order.
        val groupTypeList = mutableListOf("10", "9", "13")
        val groups = serverGroupDaoHelper.load(groupTypeList)
        if (groups.isNotEmpty()) {
            if (groups.size > 1) {
                // 根据type对集合进行倒序排序
                groups.sortByDescending { it.type }
            }
            return loadFamilyData(groups, searchContent)
        }

        return ArrayList()
    }

    private fun loadFamilyData(
        searchServerGroups: List<ServerGroup>?,
        searchContent: String
    ): List<ServerContact> {
        val serverContacts = ArrayList<ServerContact>()

        // 遍历所有的分组
        if (searchServerGroups != null && searchServerGroups.isNotEmpty()) {
            searchServerGroups.sortedBy { it.primaryId }
            for (group in searchServerGroups) {
                // Unlike loadStudentData, relations here are fetched by the group's type rather
                // than its id, so every group sharing a type returns the same relations.
                val groupTypeList = mutableListOf(group.type.toString())
                val contactGroupRelationList =
                    serverContactGroupRelationHelper.getServerGroupRelationsByGroupType(groupTypeList)
                if (contactGroupRelationList != null && contactGroupRelationList.isNotEmpty()) {
                    val contactIdList = contactGroupRelationList.map { it.serverContactId.toString() }.toHashSet()
                    val contacts =
                        serverContactHelper.getServerContactListByContactIdList(contactIdList, searchContent)
                    // Because of the type lookup, two groups of type 10 yield identical contacts;
                    // the filter on the next line makes the second pass add nothing.
                    if (contacts != null && contacts.isNotEmpty()) {
                        serverContacts.addAll(contacts.filter { !serverContacts.contains(it) })
                    }
                }
            }
        }
        return serverContacts
    }


    /**
     * 搜索学生
     */
    fun searchStudent(searchContent: String): List<ServerContact> {
        val contacts = ArrayList<ServerContact>()
        // Students are collected from groups of types "1", "5" and "2" through the same id-based
        // walk used for departments.
        val groupTypeList = mutableListOf("1", "5", "2")
        val groups = serverGroupDaoHelper.load(groupTypeList)

        if (groups.isNotEmpty()) {
            if (groups.size > 1) {
                // 根据schoolId对集合进行倒序排序
                groups.sortByDescending { it.schoolId }
            }
            return loadStudentData(groups, searchContent)
        }

        return contacts
    }

    /**
     * Returns the helper's result unchanged, including null, with no grouping or de-duplication.
     */
    fun searchGroupSession(searchContent: String): List<Session>? {
        return sessionDaoHelper.getGroupSessionBySearchContent(searchContent)
    }

    fun searchChatmsg(searchContent: String): List<ChatMsg>? {
        return chatMsgDaoHelper.searchContent(searchContent)
    }

    fun getSessionById(sessionId: String): Session? {
        return sessionDaoHelper.getSessionById(sessionId)
    }

    fun getContactById(contactId: Long): ServerContact? {
        return serverContactHelper.load(contactId)
    }

    fun hasRelation(sessionId: String, groupTypes: List<String>): Boolean {
        // An empty session id or an empty type list returns false without querying the database.
        if (TextUtils.isEmpty(sessionId) || groupTypes.isEmpty()) {
            return false
        }
        // True when the helper finds a relation for this session id among the given group types.
        return serverContactGroupRelationHelper.getContactGroupRelation(sessionId, groupTypes.toMutableList()) != null
    }
}
