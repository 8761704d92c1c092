package com.xh.module.taskrewardpar.modules.message

import android.widget.EditText
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.TaskRewardEndpoints

/**
 * A message to the child (job 117): what the parent writes is sent for the child; an empty one is
 * refused.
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
        RouterManager.createMessage(TaskRewardTestEnv.today())
        return TaskRewardTestEnv.started(CreateMessageActivity::class.java).get()
    }

    private fun messages() = TaskRewardTestEnv.store.list<Map<String, Any?>>(TaskRewardEndpoints.MESSAGES)

    @Test
    fun aWrittenMessageIsSentToTheChild() {
        val create = openCreate()
        create.findViewById<EditText>(R.id.etInput).setText("今天表现很棒")
        TaskRewardTestEnv.tap(create.window.decorView, "发布")

        waitUntil("the page to close") { create.isFinishing }
        val sent = messages().single()
        assertEquals("今天表现很棒", sent["content"])
        assertEquals(TaskRewardTestEnv.CHILD, sent["studentId"])
        assertEquals("添加留言成功", TaskRewardTestEnv.toast())
    }

    @Test
    fun anEmptyMessageIsRefused() {
        val create = openCreate()
        create.findViewById<EditText>(R.id.etInput).setText("   ")
        TaskRewardTestEnv.tap(create.window.decorView, "发布")

        assertEquals("真的没有什么想说的吗~", TaskRewardTestEnv.toast())
        assertTrue(messages().isEmpty())
    }
}
