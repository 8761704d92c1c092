package com.xh.module.taskrewardpar.modules.matter.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTchManager
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.task
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.manager.PushDataRefreshManager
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
 * What waits for the parent (job 112): a task the child finished is confirmed and its stars go to
 * the child; a prize the child asked for is exchanged for the child's stars. The lists reload on
 * the push the child's request brings (the refresh layout has no header to pull here).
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

    private fun openWaiting(page: Int): MattersWaitHandleAct {
        ARouter.getInstance().build("/taskRewardPar/task/waitHandle").withInt("targetPage", page).navigation()
        return TaskRewardTestEnv.started(MattersWaitHandleAct::class.java).get()
    }

    private fun push(type: String) {
        TaskRewardTchManager.get().handlePushMsg(PushDataRefreshManager.TYPE_TASK_REWARD_REFRESH, "{\"type\":\"$type\"}")
    }

    @Test
    fun aFinishedTaskIsConfirmedAndItsStarsGoToTheChild() {
        TaskRewardEndpoints.finish(TaskRewardTestEnv.store, TaskRewardTestEnv.addTask("扫地", 2))
        val waiting = openWaiting(MattersWaitHandleAct.TYPE_TASK_PENDING)
        val tasks = TaskRewardTestEnv.fragment(waiting.supportFragmentManager, TaskWaitHandleFragment::class.java)
        val rows = tasks.requireView().findViewById<RecyclerView>(R.id.rlList)
        push("task_pending")
        TaskRewardTestEnv.row(rows, "扫地").findViewById<View>(R.id.tv_confirm).performClick()

        val award = TaskRewardTestEnv.dialog(waiting.supportFragmentManager, TaskAwardDialogFragment::class.java)
        award.requireView().findViewById<View>(R.id.tv_confirm).performClick()

        waitUntil("the confirmation") { task("扫地")!!["doneStatus"] == 3 }
        assertEquals(2, TaskRewardEndpoints.stars(TaskRewardTestEnv.store, TaskRewardTestEnv.CHILD))
        assertEquals("操作成功", TaskRewardTestEnv.toast())
    }

    @Test
    fun anAskedPrizeIsExchangedForTheChildsStars() {
        TaskRewardTestEnv.store.put("taskreward.stars.${TaskRewardTestEnv.CHILD}", 5)
        TaskRewardEndpoints.askPrize(TaskRewardTestEnv.store, TaskRewardTestEnv.CHILD, "看动画片", 3)
        val waiting = openWaiting(MattersWaitHandleAct.TYPE_PRIZE_EXCHANGE_REFRESH)
        val prizes = TaskRewardTestEnv.fragment(waiting.supportFragmentManager, PrizesWaitHandleFragment::class.java)
        val rows = prizes.requireView().findViewById<RecyclerView>(R.id.rlList)
        push("prize_exchange_refresh")
        TaskRewardTestEnv.row(rows, "宝物兑换·看动画片").findViewById<View>(R.id.tv_confirm).performClick()

        waitUntil("the exchange") { TaskRewardEndpoints.stars(TaskRewardTestEnv.store, TaskRewardTestEnv.CHILD) == 2 }
    }
}
