/*
 * Sets up a class group of the teacher and the parent and registers the teacher's name among the
 * platform users. A message makes the group show on home; the test opens the group conversation
 * and taps its audio-call button. It then checks the member picker: the adapter's first member is
 * the signed-in parent, and the first laid-out row shows the parent's label.
 */
package com.zalnerex.response.business.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.session.StaleScreens
import com.zalnerex.response.business.session.bean.Member
import com.zalnerex.response.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ChatEndpoints

/** A teacher who made a class group. */
private const val TEACHER = 30001L

/**
 * Picking the members of a group voice call, from the group's conversation: the group's members
 * are listed by name with the current user first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowViewUtils::class])
class SelectMemberAudioActivityTest {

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
    fun theGroupMembersAreListedWithTheUserFirst() {
        val store = HomeTestEnv.server.store()
        // Platform users are keyed by phone number; getOrCreate adds the map if no earlier step
        // made it.
        val users = store.getOrCreate("platform.users") { LinkedHashMap<String, MutableMap<String, Any>>() }
        // Without this entry the teacher would have no name for the member list to show.
        users["13900002222"] = mutableMapOf("userId" to TEACHER, "userName" to "王老师", "mobilePhone" to "13900002222")
        val group = ChatEndpoints.addGroup(store, TEACHER, "TMP", "三年级家长群", listOf(TEACHER, parent))
        ChatEndpoints.send(store, parent, group["id"].toString(), JsonObject().apply {
            addProperty("token", "t-hello")
            addProperty("sessionType", 1)
            addProperty("msgType", "GROUP_TEXT")
            addProperty("msgContent", "各位家长好")
        })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ChatScreens.row(home.findViewById(R.id.rv_session_list), "各位家长好").performClick()
        val chat = HomeTestEnv.next(home, ChatDetailActivity::class.java).get()
        // The audio-call button leads to the member picker.
        chat.findViewById<View>(R.id.txt_audio_chat).performClick()

        val activity = HomeTestEnv.next(chat, SelectMemberAudioActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_member)
        // Waits for the teacher's row, so the list has loaded before the order is checked.
        ChatScreens.row(list, "王老师")
        // The first data item must be the signed-in parent.
        assertEquals(parent, ((list.adapter as BaseQuickAdapter<*, *>).data[0] as Member).userId)
        // The row showing 家长 must also be the first child on screen, not only first in the adapter
        // data.
        assertEquals(0, list.indexOfChild(ChatScreens.row(list, "家长")))
    }
}
