package com.zalnerex.response.business.session

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.JsonObject
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ChatEndpoints

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * The chat list tab: conversations the server reports appear with their last message, and muting
 * one from its swipe menu is sent to the server and shown on the row.
 */
@RunWith(RobolectricTestRunner::class)
class SessionListFragmentTest {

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

    @Test
    fun serverConversationsAreListedAndOneCanBeMuted() {
        val store = HomeTestEnv.server.store()
        val earlier = JsonObject().apply {
            addProperty("token", "t-earlier")
            addProperty("sessionType", 0)
            addProperty("msgType", "SINGLE_TEXT")
            addProperty("msgContent", "作业写完了吗")
        }
        ChatEndpoints.send(store, parent, TEACHER, earlier)

        val list = Robolectric.buildActivity(MainActivity::class.java).setup().get().navFragment as SessionListFragment
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.rv_session_list)
        val adapter = recycler.adapter as MultiTypeAdapter
        HomeTestEnv.waitUntil("the server's conversation in the list") {
            adapter.items.any { it is Session && it.id == TEACHER && it.chatMsg?.content == "作业写完了吗" }
        }

        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val row = recycler.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it is Session })!!.itemView
        row.findViewById<TextView>(R.id.tv_disturbing).performClick()

        HomeTestEnv.waitUntil("the muted conversation") {
            adapter.items.any { it is Session && it.id == TEACHER && it.muteNotifications == "OPEN" }
        }
        assertEquals("OPEN", ChatEndpoints.sessions(store, parent)[TEACHER]!!["muteNotifications"])
    }
}
