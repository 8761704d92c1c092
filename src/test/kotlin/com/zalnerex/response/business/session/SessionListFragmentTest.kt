/*
 * Seeds one text message from the parent to a teacher into the server store, opens MainActivity so
 * the chat tab lists it, and mutes that conversation from the row's swipe menu. setUp signs in and
 * clears stale ContextMessage screens before anything is dispatched. The test then polls the
 * adapter until the teacher's Session shows the muted state, and checks that the server store
 * agrees.
 */
package com.zalnerex.response.business.session

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.JsonObject
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ChatScreens
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.main.MainActivity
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

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * The chat list tab: conversations the server reports appear with their last message, and muting
 * one from its swipe menu is sent to the server and shown on the row, without opening it.
 */
@RunWith(RobolectricTestRunner::class)
class SessionListFragmentTest {

    /**
     * Id of the signed-in parent, set again in each setUp from HomeTestEnv.signIn.
     */
    private var parent = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
        // Comes after sign-in and before MainActivity is built, so screens left by earlier tests
        // do not also receive this test's messages.
        StaleScreens.forget()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun serverConversationsAreListedAndOneCanBeMuted() {
        val store = HomeTestEnv.server.store()
        val earlier = JsonObject().apply {
            addProperty("token", "t-earlier")
            addProperty("sessionType", 0)
            addProperty("msgType", "SINGLE_TEXT")
            addProperty("msgContent", "作业写完了吗")
        }
        // Sent before the activity is built, so the first session list load already contains this
        // message.
        ChatEndpoints.send(store, parent, TEACHER, earlier)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val recycler = home.findViewById<RecyclerView>(R.id.rv_session_list)
        val row = ChatScreens.row(recycler, "作业写完了吗")
        ChatScreens.swipeLeft(row)
        val mute = row.findViewById<TextView>(R.id.tv_disturbing)
        assertTrue(ChatScreens.shows(mute, "消息免打扰"))
        mute.performClick()
        val adapter = recycler.adapter as MultiTypeAdapter

        // The row shows OPEN only after the server answers the mute, so the adapter is polled
        // rather than checked at once.
        HomeTestEnv.waitUntil("the muted conversation") {
            adapter.items.any { it is Session && it.id == TEACHER && it.muteNotifications == "OPEN" }
        }
        assertEquals("OPEN", ChatEndpoints.sessions(store, parent)[TEACHER]!!["muteNotifications"])
        // No activity was started, so tapping mute did not open the conversation.
        assertTrue(shadowOf(home).nextStartedActivity == null)
    }
}
