package com.zalnerex.response.business.chat

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.zalnerex.response.main.MainActivity
import com.kyleduo.switchbutton.SwitchButton
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.viewmodel.ChatMoreDetailViewModel
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.other.ComplaintActivity
import com.zalnerex.response.util.RouteManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * Single-chat settings: pinning a conversation is sent to the server and kept in the local session.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMoreDetailActivityTest {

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
    fun pinningIsSentToTheServerAndStored() {
        val sessions = SessionDaoHelper()
        sessions.putSession(TEACHER, "SINGLE")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteManager.toChatMoreDetailAct(home, TEACHER, "王老师")
        val activity = HomeTestEnv.next(home, ChatMoreDetailActivity::class.java).get()
        val viewModel = ViewModelProvider(activity).get(ChatMoreDetailViewModel::class.java)
        HomeTestEnv.waitUntil("the loaded session") { viewModel.session != null }
        HomeTestEnv.waitUntil("the pin row") { ControlTestEnv.shown(activity, "置顶聊天") }
        val switchTop = activity.findViewById<SwitchButton>(R.id.switch_top)

        switchTop.performClick()

        HomeTestEnv.waitUntil("the pinned session") { sessions.load(TEACHER, "SINGLE")?.isTop == 1 }
        assertEquals(1, HomeTestEnv.server.store().receivedAt("/sessions/${TEACHER}/top").count { it.method == "PATCH" })
    }

    @Test
    fun job39_theSettingsOpenTheComplaintPage() {
        SessionDaoHelper().putSession(TEACHER, "SINGLE")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteManager.toChatMoreDetailAct(home, TEACHER, "王老师")
        val activity = HomeTestEnv.next(home, ChatMoreDetailActivity::class.java).get()
        ControlTestEnv.tap(activity, "投诉建议")
        HomeTestEnv.next(activity, ComplaintActivity::class.java)
    }
}
