/*
 * Two tests drive group settings against the test server's store, after setUp starts the
 * environment and signs a parent in. The first calls the settings view model directly: it waits
 * for the server's silence flag for a group and then for the view model's switch state, and it
 * checks that lifting the silence reaches the cancel path exactly once. The second goes through
 * the screens. It opens home, then the group conversation, then its settings. It confirms the quit
 * dialog and then checks that the parent has left the group's members and that the conversation
 * has left the chat list.
 */
package com.zalnerex.response.business.chat

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.viewmodel.ChatGroupMoreDetailViewmodel
import com.zalnerex.response.business.session.StaleScreens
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
 * Group settings: silencing a group and lifting it are sent to the server, and the switch state
 * follows what the server accepted; a member quitting the group from its settings leaves it at the
 * server and in the chat list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowViewUtils::class])
class ChatGroupMoreDetailViewmodelTest {

    /**
     * The signed-in parent's user id, set in setUp and used as a group member and message sender.
     */
    private var parent = 0L

    @Before
    fun setUp() {
        // The environment must be started before signIn; the stale-screen forget resets what
        // earlier tests left behind.
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
        StaleScreens.forget()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun silencingAGroupIsSentAndLifted() {
        val viewModel = ChatGroupMoreDetailViewmodel()
        val store = HomeTestEnv.server.store()

        // No group 40001 is created in the store; this test only watches the silence key and the
        // cancel path for that id.
        viewModel.setGroupSlience(40001L, true)
        HomeTestEnv.waitUntil("the silenced group") { store.get<Boolean>("chat.silence.40001") == true }
        // The switch is checked only after the server flag, so it reflects what the server
        // accepted.
        HomeTestEnv.waitUntil("the switch on") { viewModel.slienceState.value == true }

        viewModel.setGroupSlience(40001L, false)
        HomeTestEnv.waitUntil("the silence lifted") { store.get<Boolean>("chat.silence.40001") == false }
        // Exactly one cancel request: lifting the silence must not be sent twice.
        assertEquals(1, store.receivedAt("/groups/40001/silence/cancel").size)
    }

    @Test
    fun aMemberQuitsTheGroupFromItsSettings() {
        val store = HomeTestEnv.server.store()
        val group = ChatEndpoints.addGroup(store, TEACHER, "TMP", "三年级家长群", listOf(TEACHER, parent))
        // A message from the parent gives the group a last message, so home lists it under that
        // text.
        ChatEndpoints.send(store, parent, group["id"].toString(), JsonObject().apply {
            addProperty("token", "t-hello")
            addProperty("sessionType", 1)
            addProperty("msgType", "GROUP_TEXT")
            addProperty("msgContent", "各位家长好")
        })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val sessions = home.get().findViewById<RecyclerView>(R.id.rv_session_list)
        ChatScreens.row(sessions, "各位家长好").performClick()

        val chat = HomeTestEnv.next(home.get(), ChatDetailActivity::class.java).get()
        // The settings button is waited for before the tap, because it shows only once the
        // conversation has loaded.
        HomeTestEnv.waitUntil("the settings button") { chat.findViewById<View>(R.id.tb_iv_right).isShown }
        HomeTestEnv.tap(chat.findViewById(R.id.tb_iv_right))
        val settings = HomeTestEnv.next(chat, ChatGroupMoreDetailActivity::class.java).get()
        settings.findViewById<View>(R.id.tv_delete_and_exit).performClick()
        HomeTestEnv.waitUntil("the quit dialog") { settings.supportFragmentManager.fragments.any { it is DialogFragment } }
        // single() fails if the quit dialog is shown more than once.
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireDialog().findViewById<View>(R.id.tv_confirm).performClick()

        HomeTestEnv.waitUntil("the parent out of the group") { ChatEndpoints.members(group).none { it["userId"] == parent } }
        HomeTestEnv.waitUntil("the settings closed") { settings.isFinishing }
        // Pausing and resuming home makes it refresh its list after the quit.
        home.pause().resume()
        HomeTestEnv.waitUntil("the group gone from the chat list") { !ChatScreens.shows(sessions, "各位家长好") }
    }
}
