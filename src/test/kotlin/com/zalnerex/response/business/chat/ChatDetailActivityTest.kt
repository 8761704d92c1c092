package com.zalnerex.response.business.chat

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.R
import com.zalnerex.response.business.session.SessionListFragment
import com.zalnerex.response.db.bean.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ChatEndpoints
import server.Req

/**
 * The conversation screen: a text typed and sent reaches the server, and the chat list then shows
 * the conversation with it; a blank text is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailActivityTest {

    @Before
    fun setUp() {
        ChatTestEnv.start()
    }

    @After
    fun tearDown() {
        ChatTestEnv.stop()
    }

    private fun openConversation(): ChatDetailActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ChatDetailActivity.launch(app, ChatTestEnv.TEACHER, "SINGLE", "王老师")
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get()
    }

    private fun sendText(activity: ChatDetailActivity, text: String) {
        activity.findViewById<EditText>(R.id.et_msg_input).setText(text)
        activity.findViewById<View>(R.id.send_msg).performClick()
    }

    private fun sendRequests(): List<Req> =
        ChatTestEnv.server.store().received.filter { it.method == "POST" && it.path.trimEnd('/').endsWith("/messages") }

    @Test
    fun aSentTextReachesTheServerAndShowsInTheChatList() {
        sendText(openConversation(), "明天见")
        val sent = ChatEndpoints.messages(ChatTestEnv.server.store(), ChatTestEnv.PARENT, ChatTestEnv.TEACHER)
        ChatTestEnv.waitUntil("the message at the server") { sent.size == 1 }
        assertEquals("明天见", sent[0]["content"])

        val list = SessionListFragment()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val adapter = list.requireView().findViewById<RecyclerView>(R.id.rv_session_list).adapter as MultiTypeAdapter
        ChatTestEnv.waitUntil("the conversation in the chat list") {
            adapter.items.any { it is Session && it.id == ChatTestEnv.TEACHER && it.chatMsg?.content == "明天见" }
        }
    }

    @Test
    fun aBlankTextIsNotSent() {
        val activity = openConversation()
        sendText(activity, "   ")
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(sendRequests().isEmpty())
        assertEquals("   ", activity.findViewById<EditText>(R.id.et_msg_input).text.toString())
    }
}
