package com.xh.module.taskrewardpar.modules.matter.ui

import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A confirmed task's detail (job 113): its name, the stars the child got and the parent's words.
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
        val id = TaskRewardTestEnv.addTask("背单词", 2)
        val task = server.TaskRewardEndpoints.taskNamed(TaskRewardTestEnv.store, "背单词")!!
        task["doneStatus"] = 3
        task["actualRewardStar"] = 2
        task["parentsMessage"] = "继续加油"

        RouterManager.openTaskDetail(BaseViewModel(), TaskRewardTestEnv.today(), id)
        val detail = TaskRewardTestEnv.started(TaskDetailAct::class.java).get()

        assertEquals("背单词", detail.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("X2", detail.findViewById<TextView>(R.id.tv_star_count).text.toString())
        assertEquals("继续加油", detail.findViewById<TextView>(R.id.tv_remake).text.toString())
    }
}
