package com.zalnerex.response.groupsend

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.groupsend.bean.StuBean
import com.zalnerex.response.groupsend.viewmodel.GroupSendMoreDetailViewModel
import com.zalnerex.response.http.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Group sending: a group-send created with its members is made at the server and kept as a NOTICE
 * group session with those members, and the group-send list then shows it.
 */
@RunWith(RobolectricTestRunner::class)
class GroupSendMoreDetailViewModelTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
        HomeTestEnv.signIn()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    private fun create(): Session {
        val viewModel = GroupSendMoreDetailViewModel()
        viewModel.createGroupSend(listOf(StuBean(content = "小明", userId = "50001"), StuBean(content = "小红", userId = "50002")), "三年级通知")
        HomeTestEnv.waitUntil("the created group") { viewModel.createResult.value is ResultState.Success }
        val id = (viewModel.createResult.value as ResultState.Success).data.id.toString()
        var session: Session? = null
        HomeTestEnv.waitUntil("the group-send session") {
            session = SessionDaoHelper().load(id, "GROUP")
            session?.groupMemberCount == 2
        }
        return session!!
    }

    @Test
    fun aCreatedGroupSendIsKeptWithItsMembers() {
        val session = create()
        assertEquals("三年级通知", session.name)
        assertEquals("NOTICE", session.groupMenuType)
    }

    @Test
    fun theGroupSendListShowsIt() {
        val session = create()
        val activity = Robolectric.buildActivity(GroupSendListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GroupSendListActivity::class.java)).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_group_send_list).adapter as BaseQuickAdapter<*, *>
        HomeTestEnv.waitUntil("the group-send row") { adapter.data.any { (it as Session).id == session.id } }
    }
}
