/*
 * Stores a confirmed task, opens it from the task list and checks the detail screen's fields and
 * the request the screen made. The detail's views are filled after the server answers, so the test
 * waits for tv_remake to be laid out before reading any text.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A confirmed task's detail, opened by a tap on it in the task list: its name, the stars
 * the child got and the parent's words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class TaskDetailActTest {

    @Before
    fun setUp() {
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    @Test
    fun aConfirmedTaskShowsItsStarsAndTheParentsWords() {
        // The returned id is kept so it can be matched against the detail request at the end.
        val id = TaskRewardTestEnv.addTask("背单词", 2)
        val task = server.TaskRewardEndpoints.taskNamed(TaskRewardTestEnv.store, "背单词")!!
        // Edits the task's map, as taskNamed returns it, before any screen asks for it; the list
        // and the detail then see a confirmed task with its stars and message.
        task["doneStatus"] = 3
        task["actualRewardStar"] = 2
        task["parentsMessage"] = "继续加油"

        val screen = TaskRewardTestEnv.openTaskList()
        val list = TaskRewardTestEnv.fragment(screen.supportFragmentManager, TaskMattersListFragment::class.java)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rlList)
        TaskRewardTestEnv.row(rows, "背单词").findViewById<View>(R.id.llTaskMattersItem).performClick()
        val detail = TaskRewardTestEnv.started(TaskDetailAct::class.java).get()

        TaskRewardTestEnv.waitUntil("the detail laid out") { TaskRewardTestEnv.shown(detail.findViewById(R.id.tv_remake)) }
        assertEquals("背单词", detail.findViewById<TextView>(R.id.tv_name).text.toString())
        // actualRewardStar 2 is shown with an X in front, as X2.
        assertEquals("X2", detail.findViewById<TextView>(R.id.tv_star_count).text.toString())
        assertEquals("继续加油", detail.findViewById<TextView>(R.id.tv_remake).text.toString())
        // The detail request is matched by its studentTaskId query against the id that addTask
        // returned.
        assertTrue(TaskRewardTestEnv.store.receivedAt("/detail").any { it.query("studentTaskId") == id })
    }
}
