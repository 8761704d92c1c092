/*
 * Tests the chat conversation screen against the test server, starting from a signed-in parent and
 * the home screen's chat tab. Earlier messages are seeded through ChatEndpoints.send with a short
 * pause between sends. The conversation is opened by clicking the session row that shows the last
 * text, and what the app sent is read back from the store through sent(). A push is built in the
 * shape GTTransmitMessage carries and fed to XyIntentService as an arriving message, and read
 * receipts are found among the PATCH requests the server recorded.
 */
package com.zalnerex.response.business.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.igexin.sdk.message.GTTransmitMessage
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.session.StaleScreens
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.push.XyIntentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ChatEndpoints
import server.Req
import java.io.File

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * The conversation, opened from its row on the chat tab: texts, a quote and an image reach the
 * server and show; opening it and a message arriving in it are acknowledged as read; older
 * history loads at the list's top; a blank text is not sent; messages whose content does not
 * parse show as unsupported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowViewUtils::class])
class ChatDetailActivityTest {

    /**
     * The signed-in parent's id, set anew in each setUp.
     */
    private var parent = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
        StaleScreens.forget()
        // Uploads go to the test server through this system property; tearDown clears it so that
        // later tests do not inherit it.
        System.setProperty("upload.server", HomeTestEnv.server.baseUrl())
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
        System.clearProperty("upload.server")
    }

    /** Texts of the parent's at the server, sent one after another. */
    private fun earlier(vararg texts: String) = texts.forEachIndexed { i, text ->
        Thread.sleep(2)
        ChatEndpoints.send(HomeTestEnv.server.store(), parent, TEACHER, JsonObject().apply {
            addProperty("token", "t-earlier-$i")
            addProperty("sessionType", 0)
            addProperty("msgType", "SINGLE_TEXT")
            addProperty("msgContent", text)
        })
    }

    /** The home screen (its chat tab), from which the parent opens the conversation's row. */
    private val home by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }

    /**
     * Clicks the session row showing lastText and takes the ChatDetailActivity it starts. home is
     * built lazily on first use, so the seeded messages are already at the server when its list
     * loads.
     */
    private fun openConversation(lastText: String): ChatDetailActivity {
        val list = home.get().findViewById<RecyclerView>(R.id.rv_session_list)
        ChatScreens.row(list, lastText).performClick()
        return HomeTestEnv.next(home.get(), ChatDetailActivity::class.java).get()
    }

    private fun sendText(activity: ChatDetailActivity, text: String) {
        activity.findViewById<EditText>(R.id.et_msg_input).setText(text)
        activity.findViewById<View>(R.id.send_msg).performClick()
    }

    /**
     * The parent's messages with the teacher at the server, in the order the tests assert: index 0
     * is the seeded message.
     */
    private fun sent() = ChatEndpoints.messages(HomeTestEnv.server.store(), parent, TEACHER)

    /**
     * Every PATCH to a path ending in /readAck that the server received, read again on each call.
     */
    private fun readAcks(): List<Req> = HomeTestEnv.server.store().received.filter { it.method == "PATCH" && it.path.endsWith("/readAck") }

    @Test
    fun textsAQuoteAndAnImageReachTheServerAndShow() {
        earlier("作业写完了吗")
        val chat = openConversation("作业写完了吗")
        val list = chat.findViewById<RecyclerView>(R.id.rv_chat_msg_list)
        sendText(chat, "明天见")
        // Waiting on the count between the two sends keeps them in order at the server; after
        // this, sent() holds the seed and the first text.
        HomeTestEnv.waitUntil("the first text at the server") { sent().size == 2 }
        sendText(chat, "记得带伞")
        HomeTestEnv.waitUntil("the second text at the server") { sent().size == 3 }
        ChatScreens.row(list, "记得带伞")
        // a message is quoted once the server has taken it, when its row no longer shows it sending
        HomeTestEnv.waitUntil("both texts shown as sent") {
            (0 until list.childCount).none { list.getChildAt(it).findViewById<View>(R.id.pb_msg_sending_flag)?.isShown == true }
        }

        // The long click on the bubble opens the message menu as a popup window, whose list is
        // taken from the latest popup the application saw.
        ChatScreens.row(list, "明天见").findViewById<View>(R.id.msg_content_container).performLongClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_menu_list)
        // Choosing the quote entry makes the next text sent carry the long-clicked message as its
        // quote.
        ChatScreens.row(menu, "引用").performClick()
        sendText(chat, "好的")

        // Storage permission is granted before the tap on the album, which needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        HomeTestEnv.tap(chat.findViewById(R.id.iv_more))
        ControlTestEnv.tap(chat, "相册")
        // A 40 by 30 PNG is written to the cache, and its file Uri is returned below as the
        // picker's result.
        val photo = File(chat.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The picker intent is taken from the activity's queue of started-for-result intents, so
        // that the result answers that very request.
        val pick = shadowOf(chat).nextStartedActivityForResult.intent
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // Five messages in all: the seed, the two texts, the quote and the image.
        HomeTestEnv.waitUntil("the quote and the image at the server") { sent().size == 5 }
        assertEquals(listOf("作业写完了吗", "明天见", "记得带伞", "好的"), sent().take(4).map { it["content"] })
        // The quote travels as a JSON string inside the message, and its content is the quoted
        // text.
        assertEquals("明天见", JsonParser.parseString(sent()[3]["quote"] as String).asJsonObject["content"].asString)
        assertEquals("SINGLE_IMAGE", sent()[4]["type"])
        // The image's content is the uploaded file's path, which contains chat/.
        assertTrue((sent()[4]["content"] as String).contains("chat/"))
        assertTrue(ChatScreens.shows(ChatScreens.row(list, "好的"), "明天见"))
        HomeTestEnv.waitUntil("the image on screen") {
            // The last child of the list is the newest message; it counts once its image view is
            // shown with a height.
            list.getChildAt(list.childCount - 1).findViewById<View>(R.id.iv_image)?.let { it.isShown && it.height > 0 } == true
        }
    }

    @Test
    fun openingAConversationAndAMessageArrivingInItAreAcknowledged() {
        earlier("作业写完了吗")
        openConversation("作业写完了吗")
        // The seeded message's id, which the read receipt for the opened conversation names in its
        // path.
        val opened = sent().single()["msgId"]
        HomeTestEnv.waitUntil("the read receipt of the opened conversation") { readAcks().any { it.path.endsWith("/messages/$opened/readAck") } }

        // The push service is built and created, as Android would do before a message reaches it.
        val service = Robolectric.buildService(XyIntentService::class.java).create().get()
        // The arriving message's id is 100 above the opened one, so its read receipt can be told
        // apart.
        service.onReceiveMessageData(RuntimeEnvironment.getApplication(), push(opened as Long + 100, "收到，谢谢"))
        HomeTestEnv.waitUntil("the read receipt of the arrived message") { readAcks().any { it.path.endsWith("/messages/${opened + 100}/readAck") } }
        // The seeded message is also marked read at the server.
        assertEquals(true, sent().single()["read"])
    }

    @Test
    fun olderMessagesLoadWhenTheListIsDraggedToItsTop() {
        // 25 messages: five more than the 20 that the first page shows.
        earlier(*Array(25) { "第${it + 1}条" })
        val list = openConversation("第25条").findViewById<RecyclerView>(R.id.rv_chat_msg_list)
        HomeTestEnv.waitUntil("the newest page") { list.adapter!!.itemCount == 20 }

        // Up to 20 pulls, stopping once the first message is shown, so a pull that loads nothing
        // is simply followed by another.
        repeat(20) { if (!ChatScreens.shows(list, "第1条")) drag(list) }
        assertEquals(25, list.adapter!!.itemCount)
        ChatScreens.row(list, "第1条")
    }

    @Test
    fun aBlankTextIsNotSent() {
        earlier("作业写完了吗")
        val activity = openConversation("作业写完了吗")
        sendText(activity, "   ")
        // A short real pause and then a drained main looper give any send the app might start time
        // to reach the server before the count is read.
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, sent().size)
        assertEquals("   ", activity.findViewById<EditText>(R.id.et_msg_input).text.toString())
    }

    @Test
    fun messagesWhoseContentDoesNotParseShowAsUnsupported() {
        earlier("作业写完了吗")
        // Three messages whose content cannot be parsed for their type: one cut-off JSON and two
        // empty contents.
        listOf("MODE" to "{", "SINGLE_RES" to "", "SINGLE_VOICE_CALL" to "").forEachIndexed { i, (type, content) ->
            ChatEndpoints.send(HomeTestEnv.server.store(), parent, TEACHER, JsonObject().apply {
                addProperty("token", "t-unparsed-$i")
                addProperty("sessionType", 0)
                addProperty("msgType", type)
                addProperty("msgContent", content)
            })
        }
        // The session row shows the unknown-type label as its last text, so the row is found by
        // that label.
        val list = openConversation("[未知消息类型]").findViewById<RecyclerView>(R.id.rv_chat_msg_list)
        // Four rows: the readable seed and the three that cannot be parsed.
        HomeTestEnv.waitUntil("the four messages") { list.adapter!!.itemCount == 4 }
        ChatScreens.row(list, "作业写完了吗")
        // Only the laid-out children are counted, so all three rows must be on screen at once.
        assertEquals(3, (0 until list.childCount).count { ChatScreens.shows(list.getChildAt(it), "[该消息类型不支持]") })
    }

    /** A finger pulling the list down. */
    private fun drag(list: RecyclerView) {
        // All four events share one down time, and the moves go from y 100 to 600, so the list is
        // pulled down by 500 pixels.
        val time = SystemClock.uptimeMillis()
        val x = list.width / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, 300f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, 600f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x, 600f, 0))
        // Waits for any fling to end, so the next check sees the list at rest.
        HomeTestEnv.waitUntil("the list settled") { list.scrollState == RecyclerView.SCROLL_STATE_IDLE }
    }

    /** The teacher's message [msgId] as the push SDK hands it to the app. */
    private fun push(msgId: Long, content: String) = GTTransmitMessage().apply {
        val chatMsg = JsonObject().apply {
            addProperty("sessionId", TEACHER)
            addProperty("sessionType", "SINGLE")
            addProperty("fromId", TEACHER.toLong())
            addProperty("msgId", msgId)
            addProperty("type", "SINGLE_TEXT")
            addProperty("content", content)
            addProperty("createdTime", System.currentTimeMillis())
            addProperty("msgRevokeStatus", "OK")
        }
        // The message is wrapped twice, each inner layer sent as a JSON string in a payload field:
        // the message inside a newMessage event, then that event inside a transmission to the
        // parent's user id. The outer JSON is turned into bytes.
        val typed = JsonObject().apply {
            addProperty("type", "newMessage")
            addProperty("payload", chatMsg.toString())
        }
        taskId = "task"
        messageId = "msg"
        payload = JsonObject().apply {
            addProperty("userId", parent.toString())
            addProperty("subMsgType", "transmission")
            addProperty("payload", typed.toString())
        }.toString().toByteArray()
    }
}
