/*
 * Two tests on single-chat settings. The first sends a message from the parent to a teacher and
 * opens it from home. It then goes from the conversation to settings, reads the settings view
 * model and flips the pin switch. It checks the local session's isTop and a single PATCH to the
 * server, then clears the history through its confirm dialog. The clear must empty the server's
 * messages, the local message table and the still-open conversation's list. The second opens
 * settings by route from a session stored only locally and follows the complaint entry.
 */
package com.zalnerex.response.business.chat

import android.app.Application
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zalnerex.response.main.MainActivity
import com.kyleduo.switchbutton.SwitchButton
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.viewmodel.ChatMoreDetailViewModel
import com.zalnerex.response.business.session.StaleScreens
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.other.ComplaintActivity
import com.zalnerex.response.util.RouteManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ChatEndpoints

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * Single-chat settings, opened from the conversation: pinning it is sent to the server and kept in
 * the local session; clearing its history empties it at the server, here and in the open conversation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowViewUtils::class])
class ChatMoreDetailActivityTest {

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
    fun pinningAndClearingTheHistoryReachTheServerAndTheOpenConversation() {
        // Reads the local session table, which the pin must update.
        val sessions = SessionDaoHelper()
        ChatEndpoints.send(HomeTestEnv.server.store(), parent, TEACHER, JsonObject().apply {
            addProperty("token", "t-earlier")
            // sessionType 0 with SINGLE_TEXT makes this a one-to-one conversation with the
            // teacher.
            addProperty("sessionType", 0)
            addProperty("msgType", "SINGLE_TEXT")
            addProperty("msgContent", "作业写完了吗")
        })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ChatScreens.row(home.findViewById(R.id.rv_session_list), "作业写完了吗").performClick()
        val chat = HomeTestEnv.next(home, ChatDetailActivity::class.java).get()
        val messages = chat.findViewById<RecyclerView>(R.id.rv_chat_msg_list)
        // Waits until the message shows in the conversation, so the later empty list proves the
        // clear and not a list that had not loaded yet.
        ChatScreens.row(messages, "作业写完了吗")
        HomeTestEnv.tap(chat.findViewById(R.id.tb_iv_right))
        val activity = HomeTestEnv.next(chat, ChatMoreDetailActivity::class.java).get()
        // ViewModelProvider on the activity returns the same view model the settings screen uses,
        // so its session can be watched.
        val viewModel = ViewModelProvider(activity).get(ChatMoreDetailViewModel::class.java)
        // The switch is clicked only after the session has loaded and the pin row shows; before
        // that the click would act on no session.
        HomeTestEnv.waitUntil("the loaded session") { viewModel.session != null }
        HomeTestEnv.waitUntil("the pin row") { ControlTestEnv.shown(activity, "置顶聊天") }
        val switchTop = activity.findViewById<SwitchButton>(R.id.switch_top)

        switchTop.performClick()

        HomeTestEnv.waitUntil("the pinned session") { sessions.load(TEACHER, "SINGLE")?.isTop == 1 }
        // Only PATCH requests to the pin path are counted, and exactly one is expected.
        assertEquals(1, HomeTestEnv.server.store().receivedAt("/sessions/${TEACHER}/top").count { it.method == "PATCH" })

        ControlTestEnv.tap(activity, "清空聊天记录")
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        HomeTestEnv.tap(dialog.requireView().findViewById(R.id.tv_confirm))

        // Both the server's messages for the pair and the local messages under the teacher's
        // session id must be empty.
        HomeTestEnv.waitUntil("the history cleared at the server and here") {
            ChatEndpoints.messages(HomeTestEnv.server.store(), parent, TEACHER).isEmpty() &&
                ChatMsgDaoHelper().getChatMsgBySessionId(TEACHER).isEmpty()
        }
        // The conversation left open behind settings must drop its rows too, not only the stored
        // data.
        assertEquals(0, messages.adapter!!.itemCount)
        assertFalse(ChatScreens.shows(messages, "作业写完了吗"))
    }

    @Test
    fun theSettingsOpenTheComplaintPage() {
        // A local session is enough for the settings screen here; nothing is sent to the server.
        SessionDaoHelper().putSession(TEACHER, "SINGLE")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteManager.toChatMoreDetailAct(home, TEACHER, "王老师")
        val activity = HomeTestEnv.next(home, ChatMoreDetailActivity::class.java).get()
        ControlTestEnv.tap(activity, "投诉建议")
        // next fails unless the complaint page was started from settings.
        HomeTestEnv.next(activity, ComplaintActivity::class.java)
    }
}
