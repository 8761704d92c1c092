/*
 * Seeds the store with a finished task or a prize request, then walks from the task card to the
 * task list and on to MattersWaitHandleAct. There it confirms the item in the matching tab. Tasks
 * and prizes each live in their own fragment with an rlList, found through the activity's fragment
 * manager once that fragment has its view. Results are read back from the store, including the
 * star count kept for CHILD.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.task
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.modules.addtask.dialog.TaskAwardDialogFragment
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.TaskRewardEndpoints

/**
 * What waits for the parent, opened from the task list's pending requests: a task the
 * child finished is confirmed and its stars go to the child; a prize the child asked for is
 * exchanged for the child's stars.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class MattersWaitHandleActTest {

    @Before
    fun setUp() {
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    /**
     * Goes from the card to the task list and then to the list's llRemind entry. The waiting
     * screen is built from the intent the list started.
     */
    private fun openWaiting(): MattersWaitHandleAct {
        val list = TaskRewardTestEnv.openTaskList()
        list.findViewById<View>(R.id.llRemind).performClick()
        return TaskRewardTestEnv.started(MattersWaitHandleAct::class.java).get()
    }

    @Test
    fun aFinishedTaskIsConfirmedAndItsStarsGoToTheChild() {
        // The task is marked as finished by the child on the server before any screen loads, so
        // the first request already returns it.
        TaskRewardEndpoints.finish(TaskRewardTestEnv.store, TaskRewardTestEnv.addTask("扫地", 2))
        val waiting = openWaiting()
        val tasks = TaskRewardTestEnv.fragment(waiting.supportFragmentManager, TaskWaitHandleFragment::class.java)
        val rows = tasks.requireView().findViewById<RecyclerView>(R.id.rlList)
        TaskRewardTestEnv.row(rows, "扫地").findViewById<View>(R.id.tv_confirm).performClick()

        val award = TaskRewardTestEnv.dialog(waiting.supportFragmentManager, TaskAwardDialogFragment::class.java)
        // The award dialog's own confirm sends the confirmation; the row's confirm only opens this
        // dialog.
        award.requireView().findViewById<View>(R.id.tv_confirm).performClick()

        // The comparison is with an Int 3, so only an Int written by the confirmation matches; a
        // stored 3.0 would not.
        waitUntil("the confirmation") { task("扫地")!!["doneStatus"] == 3 }
        // The child is expected to hold 2 stars, the reward that addTask gave the task.
        assertEquals(2, TaskRewardEndpoints.stars(TaskRewardTestEnv.store, TaskRewardTestEnv.CHILD))
        assertEquals("操作成功", TaskRewardTestEnv.toast())
    }

    @Test
    fun anAskedPrizeIsExchangedForTheChildsStars() {
        // The child starts with 5 stars and the prize costs 3, so 5 − 3 = 2 is expected once the
        // prize is exchanged.
        TaskRewardTestEnv.store.put("taskreward.stars.${TaskRewardTestEnv.CHILD}", 5)
        TaskRewardEndpoints.askPrize(TaskRewardTestEnv.store, TaskRewardTestEnv.CHILD, "看动画片", 3)
        val waiting = openWaiting()
        // Taps the second child of lstl, which brings up PrizesWaitHandleFragment; that fragment
        // is then waited for.
        waiting.findViewById<ViewGroup>(R.id.lstl).getChildAt(1).performClick()
        val prizes = TaskRewardTestEnv.fragment(waiting.supportFragmentManager, PrizesWaitHandleFragment::class.java)
        val rows = prizes.requireView().findViewById<RecyclerView>(R.id.rlList)
        // The row's text joins the 宝物兑换· prefix and the prize name.
        TaskRewardTestEnv.row(rows, "宝物兑换·看动画片").findViewById<View>(R.id.tv_confirm).performClick()

        waitUntil("the exchange") { TaskRewardEndpoints.stars(TaskRewardTestEnv.store, TaskRewardTestEnv.CHILD) == 2 }
    }
}
