package com.zalnerex.response.push

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.JsonObject
import com.igexin.sdk.message.GTTransmitMessage
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.session.SessionListFragment
import com.zalnerex.response.business.session.StaleScreens
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * A new-message push handed to the push service the way the SDK hands it in shows in the chat list,
 * counted as unread and on the chat tab's badge; a push for another user is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class XyIntentServiceTest {

    private var parent = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
        StaleScreens.forget()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    private fun push(userId: Long, content: String): GTTransmitMessage {
        val chatMsg = JsonObject().apply {
            addProperty("sessionId", TEACHER)
            addProperty("sessionType", "SINGLE")
            addProperty("fromId", TEACHER.toLong())
            addProperty("msgId", 500L)
            addProperty("type", "SINGLE_TEXT")
            addProperty("content", content)
            addProperty("createdTime", System.currentTimeMillis())
            addProperty("msgRevokeStatus", "OK")
        }
        val typed = JsonObject().apply {
            addProperty("type", "newMessage")
            addProperty("payload", chatMsg.toString())
        }
        val wrapper = JsonObject().apply {
            addProperty("userId", userId.toString())
            addProperty("subMsgType", "transmission")
            addProperty("payload", typed.toString())
        }
        return GTTransmitMessage().apply {
            taskId = "task"
            messageId = "msg"
            payload = wrapper.toString().toByteArray()
        }
    }

    @Test
    fun aPushedNewMessageShowsInTheChatListAsUnread() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = home.navFragment as SessionListFragment
        val adapter = list.requireView().findViewById<RecyclerView>(R.id.rv_session_list).adapter as MultiTypeAdapter
        val service = Robolectric.buildService(XyIntentService::class.java).create().get()
        val context = RuntimeEnvironment.getApplication()

        service.onReceiveMessageData(context, push(parent + 1, "不是给你的"))
        service.onReceiveMessageData(context, push(parent, "老师：请查收作业"))

        HomeTestEnv.waitUntil("the pushed message in the list") {
            adapter.items.any { it is Session && it.chatMsg?.content == "老师：请查收作业" }
        }
        val session = adapter.items.filterIsInstance<Session>().single { it.id == TEACHER }
        assertEquals(1, session.unreadMsgCount)
        // the chat tab's badge counts the stored message as soon as the list shows it
        val badge = home.findViewById<TextView>(R.id.chat_msg_count)
        assertEquals(SessionDaoHelper().loadAllOrderByTime().sumOf { it.unreadMsgCount }.toString(), badge.text.toString())
        assertTrue(HomeTestEnv.onScreen(badge))
    }
}
