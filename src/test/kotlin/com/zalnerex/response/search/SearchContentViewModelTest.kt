/*
 * Drives chat-record search through four screens. The setup signs in and lets the account's search
 * cover every conversation. It stores the teacher as a contact, puts one older text at the server
 * and sends four texts that share a word. The test opens home and finds the teacher's row, types
 * the word into the search screen and lets the main looper run past the typing pause. It then
 * follows the chat-records section to the result list and the per-conversation records, and opens
 * one record into the chat screen. ShadowViewUtils is installed as a shadow for every test here.
 */
package com.zalnerex.response.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.business.chat.ChatScreens
import com.zalnerex.response.business.chat.ShadowViewUtils
import com.zalnerex.response.business.session.ChatMessageModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.main.MainActivity
import kotlinx.coroutines.runBlocking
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
import java.time.Duration

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * Search looks in the local database: texts sent in a conversation are found by a word of them,
 * listed in full and then by conversation, and a record opens its conversation at that message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowViewUtils::class])
class SearchContentViewModelTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
        HomeTestEnv.signIn()
        // an account whose search covers every conversation
        LoginManagerUtils.saveUserInfo(LoginManagerUtils.getUserInfo()!!.apply { schoolMessagePermission = true })
        // The contact gives the teacher's id the name by which the home list row is found.
        ServerContactHelper().insertOrReplace(ServerContact().apply { id = TEACHER.toLong(); name = "王老师" })
        // an older text the server keeps and this device has not loaded
        ChatEndpoints.send(HomeTestEnv.server.store(), LoginManagerUtils.getUserId()!!, TEACHER, JsonObject().apply {
            addProperty("token", "t-older")
            addProperty("sessionType", 0)
            addProperty("msgType", "SINGLE_TEXT")
            addProperty("msgContent", "本周作业已布置")
        })
        val model = ChatMessageModel()
        // runBlocking finishes each send before setUp returns, so four local records hold the
        // searched word. The older server text does not contain that word, and the counts asserted
        // below are 4.
        runBlocking {
            listOf("周五下午开家长会", "家长会带上作业本", "家长会在三楼", "家长会五点结束").forEach {
                model.sendChatMessage(model.obtainTextMsg(it, TEACHER, "SINGLE"))
            }
        }
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun chatRecordsAreFoundListedAndShownByConversation() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Locating the teacher's row on the home list first means the conversation is present
        // before the search screen opens.
        ChatScreens.row(home.findViewById(R.id.rv_session_list), "王老师")
        val search = Robolectric.buildActivity(SearchContentActivity::class.java, Intent(app, SearchContentActivity::class.java)).setup().get()
        search.findViewById<EditText>(R.id.search_et).setText("家长会")
        // the search starts once typing pauses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sections = search.findViewById<RecyclerView>(R.id.recycler_search)
        // Clicking the more link of the chat-records section is what starts SearchResultActivity,
        // which next then returns.
        ChatScreens.row(sections, "聊天记录").findViewById<View>(R.id.txt_more).performClick()

        val result = HomeTestEnv.next(search, SearchResultActivity::class.java).get()
        assertEquals("聊天记录", result.titleBar.titleText.text.toString())
        // The result row sums up the matching sends in one conversation, so the count in its text
        // must equal the sends made in setUp.
        ChatScreens.row(result.findViewById(R.id.recycle_list), "4条与\"家长会\"相关聊天记录").performClick()

        val records = HomeTestEnv.next(result, SearchChatRecordsActivity::class.java).get()
        assertEquals(true, ChatScreens.shows(records.window.decorView, "4条与\"家长会\"相关的记录"))
        // The last text sent must be listed among the records.
        ChatScreens.row(records.findViewById(R.id.recycle_item), "家长会五点结束")

        // a record opens its conversation at that message
        ChatScreens.row(records.findViewById(R.id.recycle_item), "家长会带上作业本").performClick()
        val chat = HomeTestEnv.next(records, ChatDetailActivity::class.java).get()
        ChatScreens.row(chat.findViewById(R.id.rv_chat_msg_list), "家长会带上作业本")
    }
}
