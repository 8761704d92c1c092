package com.zalnerex.response.business.chat

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.session.SessionListFragment
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.business.session.StaleScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import server.ChatEndpoints
import server.Req

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * The conversation screen opened from the home screen: a text typed and sent reaches the server,
 * and the chat list then shows the conversation with it; a blank text is not sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowViewUtils::class])
class ChatDetailActivityTest {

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

    /** The home screen, from which the parent opens the conversation with the teacher. */
    private val home by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }

    private fun openConversation(): ChatDetailActivity {
        ChatDetailActivity.launch(home.get(), TEACHER, "SINGLE", "王老师")
        return HomeTestEnv.next(home.get(), ChatDetailActivity::class.java).get()
    }

    private fun sendText(activity: ChatDetailActivity, text: String) {
        activity.findViewById<EditText>(R.id.et_msg_input).setText(text)
        activity.findViewById<View>(R.id.send_msg).performClick()
    }

    private fun sendRequests(): List<Req> =
        HomeTestEnv.server.store().received.filter { it.method == "POST" && it.path.trimEnd('/').endsWith("/messages") }

    @Test
    fun aSentTextReachesTheServerAndShowsInTheChatList() {
        sendText(openConversation(), "明天见")
        val sent = ChatEndpoints.messages(HomeTestEnv.server.store(), parent, TEACHER)
        HomeTestEnv.waitUntil("the message at the server") { sent.size == 1 }
        assertEquals("明天见", sent[0]["content"])

        home.pause().resume()
        val list = home.get().navFragment as SessionListFragment
        val adapter = list.requireView().findViewById<RecyclerView>(R.id.rv_session_list).adapter as MultiTypeAdapter
        HomeTestEnv.waitUntil("the conversation in the chat list") {
            adapter.items.any { it is Session && it.id == TEACHER && it.chatMsg?.content == "明天见" }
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
