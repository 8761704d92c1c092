/*
 * Exercises group sending end to end on Robolectric. setUp signs in, turns the stored user into a
 * teacher allowed to send school messages, and seeds class 700 with two students in the local
 * database. The first test builds a group send from the chat tab's popup and checks its type and
 * members at the server. It then renames the group by pausing the details screen, rebuilds the
 * home screen after clearing the DAO session so the name and avatar must come from storage, and
 * changes the membership through GroupSendSelectActivity. The second test seeds a group at the
 * server and walks from the contacts tab's list to its details. Each screen is taken with
 * HomeTestEnv.next from the activity that started it, so the steps must run in this order.
 */
package com.zalnerex.response.groupsend

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.business.chat.ChatScreens
import com.zalnerex.response.business.chat.ShadowViewUtils
import com.zalnerex.response.business.session.StaleScreens
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.bean.ServerGroup
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.ServerGroupDaoHelper
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.widget.RegularTitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ChatEndpoints

/**
 * Group sending, from the chat tab: the students picked in a class make a group send at the
 * server, its conversation opens, its details (reached from the conversation's title) rename it,
 * and the chat list shows it with the group's avatar. The contacts tab lists the server's group
 * sends, each opening its conversation and from there its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowViewUtils::class])
class GroupSendMoreDetailViewModelTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
        HomeTestEnv.signIn()
        StaleScreens.forget()
        // a teacher's account, allowed to send to the school's students
        LoginManagerUtils.saveUserInfo(LoginManagerUtils.getUserInfo()!!.apply {
            roles = listOf("parent", "teacher")
            schoolMessagePermission = true
        })
        // the class and its students, as the contacts sync keeps them
        ServerGroupDaoHelper().apply {
            insertOrReplace(listOf(ServerGroup().apply {
                groupId = 700L
                type = 1L
                name = "三年级二班"
                schoolId = 9L
                schoolName = "实验小学"
            }))
            // Both relations point at group 700 with groupType 1, matching the group's type of 1,
            // so the class lists exactly these two students.
            insertRelation(listOf(50001L, 50002L).map {
                ServerContactGroupRelation().apply {
                    serverContactId = it
                    serverGroupId = 700L
                    groupType = 1
                }
            })
        }
        // The relations give only ids; these contacts supply the names the screens show and the
        // test looks rows up by.
        ServerContactHelper().apply {
            insertOrReplace(ServerContact().apply { id = 50001L; name = "小明" })
            insertOrReplace(ServerContact().apply { id = 50002L; name = "小红" })
        }
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun aGroupSendIsMadeFromTheChatTabAndRenamedFromItsConversation() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The last shown child of the chat tab's title bar is the button tapped to open the popup
        // that holds the group-send entry.
        home.get().findViewById<ViewGroup>(R.id.session_list_title_bar).let { bar ->
            (0 until bar.childCount).map { bar.getChildAt(it) }.last { it.isShown }.performClick()
        }
        val popup = shadowOf(app).latestPopupWindow.contentView
        HomeTestEnv.waitUntil("the group-send entry") { ChatScreens.shows(popup, "发起群发") }
        popup.findViewById<View>(R.id.ll_create_group_send).performClick()

        val select = HomeTestEnv.next(home.get(), GroupSendSelectActivity::class.java).get()
        val classes = select.findViewById<RecyclerView>(R.id.rv_student)
        // Tapping the class's select mark picks all its students at once, so the count reads 已选 2
        // 人 for the two seeded students.
        ChatScreens.row(classes, "三年级二班").findViewById<View>(R.id.iv_select).performClick()
        HomeTestEnv.waitUntil("the class picked") { select.findViewById<TextView>(R.id.tv_select_count).text == "已选 2 人" }
        // the class opened: a tap on a picked student leaves them out, a second picks them again
        ChatScreens.row(classes, "三年级二班").performClick()
        ChatScreens.row(classes, "小明").performClick()
        HomeTestEnv.waitUntil("小明 left out") { select.findViewById<TextView>(R.id.tv_select_count).text == "已选 1 人" }
        ChatScreens.row(classes, "小明").performClick()
        HomeTestEnv.waitUntil("小明 picked again") { select.findViewById<TextView>(R.id.tv_select_count).text == "已选 2 人" }
        select.findViewById<View>(R.id.tv_confirm).performClick()

        val create = HomeTestEnv.next(select, GroupSendMoreDetailActivity::class.java).get()
        // The proposed name joins the picked students' names with 、, giving 小明、小红 here.
        assertEquals("小明、小红", create.findViewById<EditText>(R.id.et_group_name).text.toString())
        create.findViewById<View>(R.id.tv_confirm).performClick()
        val chat = HomeTestEnv.next(create, ChatDetailActivity::class.java).get()
        // single() requires exactly one group at the server after confirming. Its members are then
        // compared in order by userId.
        val group = ChatEndpoints.groups(HomeTestEnv.server.store()).values.single()
        assertEquals("NOTICE", group["type"])
        assertEquals(listOf(50001L, 50002L), ChatEndpoints.members(group).map { it["userId"] })

        // The conversation's right title icon opens the same details activity, this time for the
        // existing group.
        HomeTestEnv.tap(chat.findViewById(R.id.tb_iv_right))
        val edit = HomeTestEnv.next(chat, GroupSendMoreDetailActivity::class.java)
        val members = edit.get().findViewById<RecyclerView>(R.id.rv_member)
        // Four children are the two member tiles plus the add and remove tiles. Waiting for the
        // fourth to be shown makes sure the grid is laid out before the name is edited.
        HomeTestEnv.waitUntil("the members and the add and remove tiles") { members.childCount == 4 && members.getChildAt(3).isShown }
        edit.get().findViewById<EditText>(R.id.et_group_name).setText("三年级通知")
        // Pausing the screen is what sends the rename here. The wait polls the same group map at
        // the server until its name changes.
        edit.pause()
        HomeTestEnv.waitUntil("the new name at the server") { group["name"] == "三年级通知" }

        // the chat tab opened again with no session kept in memory, as after the app's next start
        home.pause().stop().destroy()
        // Clearing the DAO session drops greenDAO's cached entities, so the new home screen reads
        // the session and group back from the database.
        DataBaseManager.getInstance().daoSession.clear()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup()
        val row = ChatScreens.row(again.get().findViewById(R.id.rv_session_list), "三年级通知")
        // the group's avatar: one drawn slot for each of the two members
        assertEquals(listOf(true, true, false, false), listOf(R.id.wtv1, R.id.wtv2, R.id.wtv3, R.id.wtv4).map {
            // A slot counts as drawn only if it is both shown and has a background, so a shown but
            // empty slot counts as false.
            row.findViewById<View>(it).let { slot -> slot.isShown && slot.background != null }
        })

        // from its details, 小明 picked for removal, then a search that shows only 小红: 小明 is still removed
        row.performClick()
        val chatAgain = HomeTestEnv.next(again.get(), ChatDetailActivity::class.java).get()
        HomeTestEnv.tap(chatAgain.findViewById(R.id.tb_iv_right))
        val details = HomeTestEnv.next(chatAgain, GroupSendMoreDetailActivity::class.java).get()
        val tiles = details.findViewById<RecyclerView>(R.id.rv_member)
        HomeTestEnv.waitUntil("the members and the add and remove tiles") { tiles.childCount == 4 && tiles.getChildAt(3).isShown }
        // adding: the members come picked, and stay so when their class is picked and unpicked
        tiles.getChildAt(2).performClick()
        val add = HomeTestEnv.next(details, GroupSendSelectActivity::class.java).get().findViewById<RecyclerView>(R.id.rv_student)
        // The class mark is tapped twice, picking and then unpicking the class. The existing
        // members must still be selected afterwards.
        repeat(2) { ChatScreens.row(add, "三年级二班").findViewById<View>(R.id.iv_select).performClick() }
        ChatScreens.row(add, "三年级二班").performClick()
        assertEquals(true, ChatScreens.row(add, "小明").findViewById<View>(R.id.iv_select).isSelected)
        tiles.getChildAt(3).performClick()
        val remove = HomeTestEnv.next(details, GroupSendSelectActivity::class.java).get()
        ChatScreens.row(remove.findViewById(R.id.rv_student), "小明").performClick()
        // The search hides 小明's row before confirming, so the member check below shows that the
        // removal pick outlasts the filter.
        remove.findViewById<EditText>(R.id.et_search).setText("小红")
        remove.findViewById<View>(R.id.tv_confirm).performClick()
        // Members are compared as an ordered list, and only 50002 may remain.
        HomeTestEnv.waitUntil("小明 removed at the server") { ChatEndpoints.members(group).map { it["userId"] } == listOf(50002L) }
    }

    @Test
    fun theServersGroupSendsAreListedFromTheContactsTabAndOpenTheirDetails() {
        // The group exists only at the server, owned by the signed-in user's id, so the list
        // screen must fetch it.
        ChatEndpoints.addGroup(HomeTestEnv.server.store(), LoginManagerUtils.getUserId(), "NOTICE", "三年级通知", listOf(50001L, 50002L))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.rl_contact).performClick()
        // The safe call covers the row not being inflated yet while the contacts tab is still
        // being built.
        HomeTestEnv.waitUntil("the contacts tab") { home.findViewById<View>(R.id.cl_group_send)?.isShown == true }
        home.findViewById<View>(R.id.cl_group_send).performClick()

        val list = HomeTestEnv.next(home, GroupSendListActivity::class.java).get()
        // the title bar's menu, as shown, offers a new group send
        val menu = list.findViewById<RegularTitleBar>(R.id.titleBar).rightText
        // A width above zero means the menu button has been laid out, so the click lands on a
        // measured view.
        ServicesTestEnv.waitOn(list, "the menu button") { menu.isShown && menu.width > 0 }
        menu.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ll_create_group_send).performClick()
        // The selection screen opened from the menu is only checked for having started. The group
        // row is then tapped on the list screen itself.
        HomeTestEnv.next(list, GroupSendSelectActivity::class.java)
        ChatScreens.row(list.findViewById(R.id.rv_group_send_list), "三年级通知").performClick()
        val chat = HomeTestEnv.next(list, ChatDetailActivity::class.java).get()
        chat.findViewById<View>(R.id.tb_iv_right).performClick()
        val details = HomeTestEnv.next(chat, GroupSendMoreDetailActivity::class.java).get()
        // For an existing group send, the confirm button reads 删除并退出群发 instead of creating, and
        // the name field holds the name stored at the server.
        assertEquals("删除并退出群发", details.findViewById<TextView>(R.id.tv_confirm).text.toString())
        assertEquals("三年级通知", details.findViewById<EditText>(R.id.et_group_name).text.toString())
    }
}
