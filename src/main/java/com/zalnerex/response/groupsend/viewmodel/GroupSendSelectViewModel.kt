/*
 * Loads group, contact and group-membership records on the IO dispatcher and publishes them
 * through LiveData for a selection screen. getStudents runs loadStudentGroup, which fetches groups
 * for a fixed id list, sorts them by schoolId so each school's groups sit together, and hands each
 * school's run to loadStudentData. That method appends one SchoolBean header and then one
 * ClassNodeBean per group, giving a flat mixed list. getDelStus separately turns contact ids into
 * StuBean items for delStusLiveData.
 */
package com.zalnerex.response.groupsend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.db.bean.ServerGroup
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.ServerGroupDaoHelper
import com.zalnerex.response.groupsend.bean.ClassNodeBean
import com.zalnerex.response.groupsend.bean.SchoolBean
import com.zalnerex.response.groupsend.bean.StuBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupSendSelectViewModel : BaseViewModel() {

    private val serverGroupDaoHelper = ServerGroupDaoHelper()
    private val serverContactGroupRelationHelper = ServerContactGroupRelationHelper()
    val serverContactHelper = ServerContactHelper()
    /**
     * A flat list mixing SchoolBean headers and ClassNodeBean rows, in the order loadStudentGroup
     * builds them.
     */
    val contactsDataLiveData = MutableLiveData<List<Any>>()
    val delStusLiveData = MutableLiveData<List<StuBean>>()

    /**
     * 获取学生的组织架构数据
     */
    fun getStudents() {
        viewModelScope.launch {
            val studentData = withContext(Dispatchers.IO) {
                loadStudentGroup()
            }
            // Assigned after withContext returns, back on viewModelScope's main dispatcher, which
            // is why value is set directly instead of postValue.
            contactsDataLiveData.value = studentData
        }
    }

    /**
     * 根据学生ID列表获取已被移除的学生数据
     * @param outStuList ArrayList<Int>?
     */
    fun getDelStus(outStuList: ArrayList<Int>?) {
        viewModelScope.launch {
            val studentData = withContext(Dispatchers.IO) {
                // The ids are turned into strings and deduplicated through a set; a null
                // outStuList passes null to the lookup.
                val list = serverContactHelper.getServerContactListByContactIdList(outStuList?.map {
                    it.toString()
                }?.toMutableSet())
                val data = arrayListOf<StuBean>()
                if (!list.isNullOrEmpty()) {
                    list.forEach {
                        // The last StuBean argument is left empty here, whereas loadStudentData
                        // fills it with the school name.
                        data.add(StuBean(it.avatar, it.name, it.id.toString(), ""))
                    }
                }
                data
            }
            delStusLiveData.value = studentData
        }
    }

    /**
     * 加载群组，按学校分批整理出学校及班级学生数据
     * @return List<Any>
     */
    fun loadStudentGroup(): List<Any> {
        // Only groups with these fixed ids are loaded.
        val serverGroupIds = mutableListOf(
                "1",
                "5",
                "2"
        )
        val contactsData = ArrayList<Any>()
        val serverGroupList = serverGroupDaoHelper.load(serverGroupIds)
        LogUtils.d(serverGroupList.toString())
        if (serverGroupList.isNotEmpty()) {
            if (serverGroupList.size > 1) {
                // Sorting keeps each school's groups adjacent, which the loop below needs because
                // it only compares each schoolId with the previous one.
                serverGroupList.sortByDescending {
                    it.schoolId
                }
            }
            // -1 marks that no school has been seen yet.
            var curSchooId: Long = -1
            val data = arrayListOf<ServerGroup>()
            for (groupInfo in serverGroupList) {
                val schoolId = groupInfo.schoolId
                if (curSchooId != -1L) {
                    if (schoolId != curSchooId) {
                        // Example: sorted schoolIds 7, 7, 3 flush the two 7 groups as one school
                        // when 3 appears, then data restarts with the 3 group.
                        loadStudentData(data, contactsData)
                        data.clear()
                        curSchooId = schoolId
                    }
                } else {
                    curSchooId = schoolId
                }
                data.add(groupInfo)
            }
            // Flushes the last run, because the loop only flushes when the schoolId changes.
            if (data.isNotEmpty()) {
                loadStudentData(data, contactsData)
            }
        }
        return contactsData
    }


    fun loadStudentData(serverGroups: List<ServerGroup>, contactsData: MutableList<Any>) {
        if (serverGroups.isNotEmpty()) {
            // The header title comes from the first group of the run: type 2 gives the fixed
            // self-built-group label, any other type that group's schoolName.
            val school = SchoolBean(when (serverGroups[0].type) {
                // 自建组类型
                2L -> {
                    "自建组"
                }
                else -> {
                    serverGroups[0].schoolName
                }
            })
            contactsData.add(school)

            // Within one school, class nodes appear in primaryId order.
            val sortedGroups = serverGroups.sortedBy { it.primaryId }

            sortedGroups.forEach {
                val groupRelations =
                    serverContactGroupRelationHelper.getContactGroupRelationByGroupId(it.groupId.toString())
                // Missing relations and missing contacts both still add a class node with an empty
                // list and count 0, so every group gets a row.
                if (!groupRelations.isNullOrEmpty()) {
                    val serverContact =
                        serverContactHelper.getServerContactListByContactIdList(groupRelations.map { contactId ->
                            contactId.serverContactId.toString()
                        }.toHashSet())
                    if (!serverContact.isNullOrEmpty()) {
                        val stuBeans = arrayListOf<StuBean>()
                        serverContact.forEach { sc ->
                            stuBeans.add(StuBean(sc.avatar, sc.name, sc.id.toString(), school.content))
                        }
                        // The count is the number of contacts returned, and enrollYear is shown
                        // only when positive, so 0 becomes an empty string.
                        contactsData.add(ClassNodeBean(it.name, stuBeans, serverContact.size, if (it.enrollYear>0) it.enrollYear.toString() else ""))
                    } else {
                        contactsData.add(ClassNodeBean(it.name, arrayListOf(), 0, if (it.enrollYear>0) it.enrollYear.toString() else ""))
                    }
                } else {
                    contactsData.add(ClassNodeBean(it.name, arrayListOf(), 0, if (it.enrollYear>0) it.enrollYear.toString() else ""))
                }
            }
        }
    }

}
