/*
 * Drives MainActivity on Robolectric to forward a chat text from one conversation to another. Two
 * conversations are seeded at the server that HomeTestEnv holds. The first is opened from the
 * session list, its message is long-pressed and 转发 is chosen from the popup menu. The other
 * teacher is then picked and confirmed in the dialog. The check reads that second conversation's
 * messages at the server, so it passes only once the forward request has been stored there.
 */
package com.zalnerex.response.forward

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.business.chat.ChatScreens
import com.zalnerex.response.business.chat.ShadowViewUtils
import com.zalnerex.response.business.session.StaleScreens
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.forward.widget.MsgForWardDialogFragment
import com.zalnerex.response.widget.RegularTitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ChatEndpoints

/** Two teachers the parent chats with. */
private const val TEACHER = "30001"
private const val OTHER = "30002"

/**
 * Forwarding a text from a conversation to another recent one: picked in the list, confirmed in the
 * dialog, sent to the server's forward endpoint and stored there in that conversation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowViewUtils::class])
class MsgForWardSessionActivityTest {

    /**
     * Id of the signed-in parent, set again by each setUp; the server keys both conversations by
     * it.
     */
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
    fun aTextForwardedFromAConversationToAnotherReachesIt() {
        val store = HomeTestEnv.server.store()
        // Each teacher gets a local contact carrying the name the forward list is later searched
        // for, and one text sent at the server. This gives two recent conversations whose last
        // texts differ only by name.
        mapOf(TEACHER to "王老师", OTHER to "李老师").forEach { (id, name) ->
            ServerContactHelper().insertOrReplace(ServerContact().apply { this.id = id.toLong(); this.name = name })
            ChatEndpoints.send(store, parent, id, JsonObject().apply {
                addProperty("token", "t-$id")
                addProperty("sessionType", 0)
                addProperty("msgType", "SINGLE_TEXT")
                addProperty("msgContent", "给$name：明天见")
            })
        }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ChatScreens.row(home.findViewById(R.id.rv_session_list), "给王老师：明天见").performClick()
        val chat = HomeTestEnv.next(home, ChatDetailActivity::class.java).get()
        // The long press goes to the message's content container, not the whole row; the menu it
        // opens is then read from the application's latest popup window.
        ChatScreens.row(chat.findViewById(R.id.rv_chat_msg_list), "给王老师：明天见").findViewById<View>(R.id.msg_content_container).performLongClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_menu_list)
        ChatScreens.row(menu, "转发").performClick()

        val activity = HomeTestEnv.next(chat, MsgForWardSessionActivity::class.java).get()
        ChatScreens.row(activity.findViewById(R.id.rv_forward), "李老师").performClick()
        activity.findViewById<RegularTitleBar>(R.id.title_bar).rightText.performClick()
        HomeTestEnv.waitUntil("the confirm dialog") {
            activity.supportFragmentManager.fragments.any { it is MsgForWardDialogFragment && it.view != null }
        }
        activity.supportFragmentManager.fragments.filterIsInstance<MsgForWardDialogFragment>().single()
            .requireView().findViewById<View>(R.id.tv_confirm).performClick()

        // The list is fetched once and then polled, so the same list object is expected to grow. A
        // size of 2 means the teacher's own text plus the forwarded one, which is at index 1.
        val forwarded = ChatEndpoints.messages(store, parent, OTHER)
        HomeTestEnv.waitUntil("the forwarded message at the server") { forwarded.size == 2 }
        assertEquals("给王老师：明天见", forwarded[1]["content"])
        HomeTestEnv.waitUntil("the forward screen to close") { activity.isFinishing }
    }
}
