package com.zalnerex.response.push

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.JsonObject
import com.igexin.sdk.message.GTTransmitMessage
import com.zalnerex.agora.AgoraUtils
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ChatScreens
import com.zalnerex.response.business.session.SessionListFragment
import com.zalnerex.response.business.session.StaleScreens
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.db.dao.SignalDaoHelper
import com.zalnerex.response.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/** A class group the parent is in. */
private const val GROUP = "40010"

/**
 * A new-message push handed to the push service the way the SDK hands it in shows in the chat list,
 * counted as unread and on the chat tab's badge; a push for another user is dropped. The badge keeps
 * to the stored unread sum when a group is disbanded and when a conversation is deleted. A group call
 * for other members is not taken up, neither from the home screen's call check nor from its push.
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

    private fun push(userId: Long, content: String, sessionId: String = TEACHER, sessionType: String = "SINGLE"): GTTransmitMessage {
        val chatMsg = JsonObject().apply {
            addProperty("sessionId", sessionId)
            addProperty("sessionType", sessionType)
            addProperty("fromId", TEACHER.toLong())
            addProperty("msgId", 500L)
            addProperty("type", sessionType + "_TEXT")
            addProperty("content", content)
            addProperty("createdTime", System.currentTimeMillis())
            addProperty("msgRevokeStatus", "OK")
        }
        return push(userId, if (sessionType == "GROUP") "newGroupMessage" else "newMessage", chatMsg)
    }

    private fun push(userId: Long, type: String, body: JsonObject): GTTransmitMessage {
        val typed = JsonObject().apply {
            addProperty("type", type)
            addProperty("payload", body.toString())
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

    /** A group call's invitation from the teacher, for the members listed in [receivers]. */
    private fun invite(channel: String, receivers: String) = mutableMapOf<String, Any>("channelName" to channel,
        "fromId" to TEACHER.toLong(), "token" to "token", "inviteTimestamp" to System.currentTimeMillis(),
        "extra" to JsonObject().apply { addProperty("needReceiverIds", receivers) }.toString())

    private fun unreadSum() = SessionDaoHelper().loadAllOrderByTime().sumOf { it.unreadMsgCount }.toString()

    @Test
    fun aPushedNewMessageShowsInTheChatListAsUnread() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = home.navFragment as SessionListFragment
        val adapter = list.requireView().findViewById<RecyclerView>(R.id.rv_session_list).adapter as MultiTypeAdapter
        val service = Robolectric.buildService(XyIntentService::class.java).create().get()
        val context = RuntimeEnvironment.getApplication()

        service.onReceiveMessageData(context, push(parent + 1, "不是给你的"))
        service.onReceiveMessageData(context, push(parent, "老师：请查收作业"))
        service.onReceiveMessageData(context, push(parent, "明天春游", "30008"))
        service.onReceiveMessageData(context, push(parent, "各位家长好", GROUP, "GROUP"))

        HomeTestEnv.waitUntil("the pushed message in the list") {
            adapter.items.filterIsInstance<Session>().size == 3
        }
        val session = adapter.items.filterIsInstance<Session>().single { it.id == TEACHER }
        assertEquals(1, session.unreadMsgCount)
        // the chat tab's badge counts the stored message as soon as the list shows it
        val badge = home.findViewById<TextView>(R.id.chat_msg_count)
        assertEquals(unreadSum(), badge.text.toString())
        assertTrue(HomeTestEnv.onScreen(badge))

        // the group disbanded, then the teacher's conversation deleted from its row: the badge follows the stored sum
        service.onReceiveMessageData(context, push(parent, "groupDisbanded", JsonObject().apply { addProperty("groupId", GROUP.toLong()) }))
        HomeTestEnv.waitUntil("the group gone and the badge at the stored sum") {
            adapter.items.none { it is Session && it.id == GROUP } && badge.text.toString() == unreadSum()
        }
        val row = ChatScreens.row(list.requireView().findViewById(R.id.rv_session_list), "老师：请查收作业")
        ChatScreens.swipeLeft(row)
        HomeTestEnv.tap(row.findViewById<TextView>(R.id.text_delete))
        HomeTestEnv.waitUntil("the teacher's row gone and the badge at the stored sum") {
            adapter.items.none { it is Session && it.id == TEACHER } && badge.text.toString() == unreadSum()
        }
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun aGroupCallForAnotherMemberWhoseIdHoldsTheParentsIsNotTakenUp() {
        val signals = SignalDaoHelper()
        // the home screen's call check finds one call for the parent and one for member "<parent>7"
        HomeTestEnv.server.store().list<Any>("home.calls.$parent").addAll(listOf(invite("mine", "$parent"), invite("theirs", "${parent}7")))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeTestEnv.waitUntil("the parent's call taken up") { signals.loadSignal("mine") != null }
        assertNull(signals.loadSignal("theirs"))

        val signaling = JsonObject().apply {
            addProperty("type", "INVITE")
            add("signaling", com.google.gson.Gson().toJsonTree(invite("pushed", "${parent}7") + ("type" to "INVITE")))
        }
        Robolectric.buildService(XyIntentService::class.java).create().get()
            .onReceiveMessageData(RuntimeEnvironment.getApplication(), push(parent, "signaling", signaling))
        assertNull(signals.loadSignal("pushed"))
        AgoraUtils.getInstance().destory()
    }
}
