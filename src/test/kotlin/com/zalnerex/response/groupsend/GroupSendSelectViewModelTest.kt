/*
 * Calls GroupSendSelectViewModel.loadStudentGroup directly, with no screen, after seeding one
 * class of school 9 and one student in the local database. The result is a flat list: index 0
 * holds the SchoolBean heading, and index 1 holds the ClassNodeBean for the class. That node's
 * stuList carries each student's name, taken from the contact table through the group relation.
 */
package com.zalnerex.response.groupsend

import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.bean.ServerGroup
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.ServerGroupDaoHelper
import com.zalnerex.response.groupsend.bean.ClassNodeBean
import com.zalnerex.response.groupsend.bean.SchoolBean
import com.zalnerex.response.groupsend.viewmodel.GroupSendSelectViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Choosing group-send members: the school's classes come from the local contacts, each with its
 * students under the school's heading.
 */
@RunWith(RobolectricTestRunner::class)
class GroupSendSelectViewModelTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
        HomeTestEnv.signIn()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun classesAreListedWithTheirStudentsUnderTheirSchool() {
        val groups = ServerGroupDaoHelper()
        groups.insertOrReplace(listOf(ServerGroup().apply {
            groupId = 700L
            type = 1L
            name = "三年级二班"
            schoolId = 9L
            schoolName = "实验小学"
        }))
        // This relation ties contact 50001 to group 700 with groupType 1, the same type the group
        // itself carries.
        groups.insertRelation(listOf(ServerContactGroupRelation().apply {
            serverContactId = 50001L
            serverGroupId = 700L
            groupType = 1
        }))
        ServerContactHelper().insertOrReplace(ServerContact().apply {
            id = 50001L
            name = "小明"
        })

        // Called on the test thread, and its return value is used at once, so the list comes back
        // synchronously.
        val data = GroupSendSelectViewModel().loadStudentGroup()

        assertEquals("实验小学", (data[0] as SchoolBean).content)
        val klass = data[1] as ClassNodeBean
        assertEquals("三年级二班", klass.name)
        assertEquals(listOf("小明"), klass.stuList.map { it.content })
    }
}
