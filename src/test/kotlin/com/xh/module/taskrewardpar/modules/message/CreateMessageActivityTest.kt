/*
 * Covers the parent's message screens. A written message reaches the store with the child's id and
 * a success toast. A blank one is refused with a toast and nothing stored. On the reply screen, a
 * message from a parent id other than the signed-in one is signed 家长. Each test opens its screen
 * through RouterManager and reads what the server side received from the store.
 */
package com.xh.module.taskrewardpar.modules.message

import android.widget.EditText
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.message.model.MessageDto
import com.xh.module.taskrewardpar.modules.message.model.MessageListResp
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.joda.time.LocalDate
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.TaskRewardEndpoints

/**
 * A message to the child: what the parent writes is sent for the child; an empty one is
 * refused. On the reply page, a message of a parent whose relation is not known is signed 家长.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class CreateMessageActivityTest {

    @Before
    fun setUp() {
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    private fun openCreate(): CreateMessageActivity {
        // The create screen is opened for today's date; started() then gives the screen the router
        // launched.
        RouterManager.createMessage(TaskRewardTestEnv.today())
        return TaskRewardTestEnv.started(CreateMessageActivity::class.java).get()
    }

    /**
     * Read again at each call, so it reflects what the server side has stored by then.
     */
    private fun messages() = TaskRewardTestEnv.store.list<Map<String, Any?>>(TaskRewardEndpoints.MESSAGES)

    @Test
    fun aWrittenMessageIsSentToTheChild() {
        val create = openCreate()
        create.findViewById<EditText>(R.id.etInput).setText("今天表现很棒")
        TaskRewardTestEnv.tap(create.window.decorView, "发布")

        // The screen finishes only after sending, so once it is finishing the message should be in
        // the store.
        waitUntil("the page to close") { create.isFinishing }
        // single() also asserts that exactly one message was stored.
        val sent = messages().single()
        assertEquals("今天表现很棒", sent["content"])
        assertEquals(TaskRewardTestEnv.CHILD, sent["studentId"])
        assertEquals("添加留言成功", TaskRewardTestEnv.toast())
    }

    @Test
    fun aMessageOfAnotherParentIsSignedAsAParent() {
        // The author id is PARENT + 100, so it differs from the signed-in parent and the app has
        // no relation for it.
        val other = MessageDto("m1", TaskRewardTestEnv.PARENT + 100, "早点睡", TaskRewardTestEnv.today(), 1)
        RouterManager.replyMessage(MessageListResp(mutableListOf(other)), LocalDate.now())
        val reply = TaskRewardTestEnv.started(ReplyMessageActivity::class.java).get()

        // The row is found by the message's own text, "早点睡".
        val row = TaskRewardTestEnv.row(reply.findViewById(R.id.recyclerView), "早点睡")
        assertEquals("家长", row.findViewById<TextView>(R.id.tvDesc).text.toString())
    }

    @Test
    fun anEmptyMessageIsRefused() {
        val create = openCreate()
        // Only spaces: the screen must treat this as empty, not as content.
        create.findViewById<EditText>(R.id.etInput).setText("   ")
        TaskRewardTestEnv.tap(create.window.decorView, "发布")

        assertEquals("真的没有什么想说的吗~", TaskRewardTestEnv.toast())
        // The refusal happens before any request, so the store must hold no message.
        assertTrue(messages().isEmpty())
    }
}
