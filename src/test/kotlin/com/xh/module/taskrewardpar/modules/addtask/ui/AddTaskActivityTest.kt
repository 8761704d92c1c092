/*
 * Opens AddTaskActivity through RouterManager with a bean dated today, fills the page by view id
 * and checks what reaches the test server's store. Saves reach the server on another thread, so
 * results are read through waitUntil, which runs the main looper until the store or the page
 * changes. Each test starts a fresh server and store in setUp, so tasks from one test are not seen
 * by the next.
 */
package com.xh.module.taskrewardpar.modules.addtask.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.task
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.response.libcommon.dialog.PhoneSimpleAlertDialog
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.ControlTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Adding a task on its own page: a new task offers no 删除; the name, the reward and the
 * day are kept; a task without a name is refused before anything is sent; the same name twice on
 * a day asks first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class AddTaskActivityTest {

    @Before
    fun setUp() {
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    /**
     * The bean's startDateTime gives the page its day. The started intent is then taken from the
     * shadow application and built into a live activity.
     */
    private fun openAdd(): AddTaskActivity {
        RouterManager.openAddTask(DailyTaskBean().apply { startDateTime = TaskRewardTestEnv.today() })
        return TaskRewardTestEnv.started(AddTaskActivity::class.java).get()
    }

    @Test
    fun aNamedTaskIsKeptWithItsRewardOnItsDay() {
        val add = openAdd()
        // A new task has nothing to delete, so the 删除 text must not be on the page.
        assertFalse(ControlTestEnv.shown(add, "删除"))
        add.findViewById<EditText>(R.id.etTaskName).setText("练字")
        // One tap on the plus inside the reward row. The kept task's rewardStar is then expected
        // to be 2.0, a Double, as the store keeps its numbers.
        add.findViewById<View>(R.id.taskAward).findViewById<View>(R.id.ivPlus).performClick()
        add.findViewById<TextView>(R.id.tvSave).performClick()

        waitUntil("the task to be kept") { task("练字") != null }
        val kept = task("练字")!!
        assertEquals(2.0, kept["rewardStar"])
        assertEquals(listOf(TaskRewardTestEnv.today().toDouble()), kept["actualDayList"])
        waitUntil("the page to close") { add.isFinishing }
    }

    @Test
    fun aTaskWithoutANameIsRefused() {
        val add = openAdd()
        // The name is only spaces, so the refusal below shows that a blank name counts as no name.
        add.findViewById<EditText>(R.id.etTaskName).setText("  ")
        add.findViewById<TextView>(R.id.tvSave).performClick()

        assertEquals("请输入任务名称", TaskRewardTestEnv.toast())
        // No /create request reached the server, so the refusal happens on the page before
        // anything is sent.
        assertTrue(TaskRewardTestEnv.store.receivedAt("/create").isEmpty())
        assertFalse(add.isFinishing)
    }

    @Test
    fun theSameNameTwiceOnADayIsKeptOnlyOnceTheParentAgrees() {
        // A task with the same name already exists for today, so saving must ask before it creates
        // another.
        TaskRewardTestEnv.addTask("练字", 1)
        val add = openAdd()
        add.findViewById<EditText>(R.id.etTaskName).setText("练字")
        add.findViewById<TextView>(R.id.tvSave).performClick()

        val ask = TaskRewardTestEnv.dialog(add.supportFragmentManager, PhoneSimpleAlertDialog::class.java).requireView()
        assertEquals("当天已有任务“练字”，是否继续？", ask.findViewWithTag<TextView>("title").text.toString())
        // Nothing is sent while the question is open; only the confirm tap creates the second
        // task.
        assertTrue(TaskRewardTestEnv.store.receivedAt("/create").isEmpty())
        ask.findViewWithTag<View>("confirm").performClick()

        waitUntil("the second task") { TaskRewardTestEnv.store.list<Map<String, Any?>>(server.TaskRewardEndpoints.TASKS).size == 2 }
        waitUntil("the page to close") { add.isFinishing }
    }
}
