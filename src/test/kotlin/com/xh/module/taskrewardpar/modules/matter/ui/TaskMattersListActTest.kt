/*
 * Opens TaskMattersListAct from the task card and works on the rows of its
 * TaskMattersListFragment, seeded through the test server's store. Marking uses each row's llMark
 * and is read back from the task's important field: addTask stores 2.0 there, and a mark is
 * expected to be the Int 1. The year view is reached by tapping the 年 text anywhere in the window.
 * A month is then chosen from the nested month list in that year's row, and the choice drives the
 * list's next request.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.task
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.calendar.year.MainYearView
import com.xh.response.libcommon.dialog.PhoneSimpleAlertDialog
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.joda.time.LocalDate
import org.robolectric.annotation.Config
import server.TaskRewardEndpoints

/**
 * The task list: a parent marks a task important; marking another asks first, as only
 * one task stays marked. The day's tasks are listed by their start time. A month picked in the year
 * view shows that month's tasks; the back arrow leaves the year view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class TaskMattersListActTest {

    @Before
    fun setUp() {
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    /**
     * Also returns the fragment, because the dialogs it shows are looked for in its child fragment
     * manager.
     */
    private fun openList(): Pair<TaskMattersListFragment, RecyclerView> {
        val screen = TaskRewardTestEnv.openTaskList()
        val list = TaskRewardTestEnv.fragment(screen.supportFragmentManager, TaskMattersListFragment::class.java)
        return list to list.requireView().findViewById(R.id.rlList)
    }

    @Test
    fun aMarkedTaskIsImportant() {
        TaskRewardTestEnv.addTask("读书", 1)
        val (_, rows) = openList()

        TaskRewardTestEnv.row(rows, "读书").findViewById<View>(R.id.llMark).performClick()

        waitUntil("the mark") { task("读书")!!["important"] == 1 }
    }

    @Test
    fun markingASecondTaskAsksAndMovesTheMark() {
        TaskRewardTestEnv.addTask("读书", 1)
        TaskRewardTestEnv.addTask("跑步", 1)
        val (list, rows) = openList()
        TaskRewardTestEnv.row(rows, "读书").findViewById<View>(R.id.llMark).performClick()
        waitUntil("the first mark") { task("读书")!!["important"] == 1 }
        // The second mark is only tried once the list has redrawn the first row with tvCancel
        // visible.
        waitUntil("the list to show it") { TaskRewardTestEnv.row(rows, "读书").findViewById<View>(R.id.tvCancel).visibility == View.VISIBLE }

        TaskRewardTestEnv.row(rows, "跑步").findViewById<View>(R.id.llMark).performClick()
        // Since only one task stays marked, the second mark asks first; the question is found in
        // the list fragment's child manager.
        val ask = TaskRewardTestEnv.dialog(list.childFragmentManager, PhoneSimpleAlertDialog::class.java)
        ask.requireView().findViewWithTag<View>("confirm").performClick()

        waitUntil("the mark to move") { task("跑步")!!["important"] == 1 }
        // The old mark goes back to 2. The value is read as a Number because it may be stored as
        // 2.0 or as 2.
        assertEquals(2, (task("读书")!!["important"] as Number).toInt())
    }

    @Test
    fun theDaysTasksAreListedByTheirStartTime() {
        TaskRewardTestEnv.addTask("跑步", 1)
        TaskRewardTestEnv.addTask("读书", 1)
        // Start times are in milliseconds: 10 h is 36,000,000 and 8 h is 28,800,000. So 读书, though
        // added second, must come first.
        TaskRewardEndpoints.taskNamed(TaskRewardTestEnv.store, "跑步")!!["startTaskTime"] = 10 * 3600_000.0
        TaskRewardEndpoints.taskNamed(TaskRewardTestEnv.store, "读书")!!["startTaskTime"] = 8 * 3600_000.0
        val (_, rows) = openList()

        val reading = rows.getChildAdapterPosition(TaskRewardTestEnv.row(rows, "读书"))
        assertTrue(reading < rows.getChildAdapterPosition(TaskRewardTestEnv.row(rows, "跑步")))
    }

    @Test
    fun theBackArrowLeavesTheYearViewAfterTwoTapsOnYear() {
        val (_, rows) = openList()
        val screen = rows.context as TaskMattersListAct
        val year = screen.findViewById<MainYearView>(R.id.mainYearView)
        TaskRewardTestEnv.tap(screen.window.decorView, "年")
        waitUntil("the year view") { year.isShown }
        // Real time passes between the two taps; waitUntil only moves the looper's clock in its
        // own steps.
        Thread.sleep(600)
        TaskRewardTestEnv.tap(screen.window.decorView, "年")

        // The back arrow must close the year view without finishing the screen.
        screen.findViewById<View>(R.id.ivLeftImage).performClick()
        waitUntil("the year view to close") { !year.isShown }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aMonthPickedInTheYearViewShowsItsTasks() {
        // Picks the first day of last month, or of February when it is January, so the month stays
        // in this year and differs from the current month. In March it is February 1; in January
        // it is also February 1.
        val month = LocalDate.now().withDayOfMonth(1).let { if (it.monthOfYear == 1) it.plusMonths(1) else it.minusMonths(1) }
        TaskRewardTestEnv.addTask("游泳", 1, month.toDate().time)
        val (_, rows) = openList()
        val screen = rows.context as TaskMattersListAct
        TaskRewardTestEnv.tap(screen.window.decorView, "年")

        val year = screen.findViewById<MainYearView>(R.id.mainYearView)
        // The year list's row whose text is the picked month's year followed by 年; its nested
        // rcv_month holds that year's months.
        val months = TaskRewardTestEnv.row(year.findViewById(R.id.rcv), "${month.year}年").findViewById<RecyclerView>(R.id.rcv_month)
        // Adapter positions count from 0, so February is at position 1.
        waitUntil("the months laid out") { months.findViewHolderForAdapterPosition(month.monthOfYear - 1)?.itemView?.let(TaskRewardTestEnv::shown) == true }
        months.findViewHolderForAdapterPosition(month.monthOfYear - 1)!!.itemView.performClick()

        waitUntil("the year view to close") { !year.isShown }
        TaskRewardTestEnv.row(rows, "游泳")
        // The last list request asks for the picked month's first day, in milliseconds since the
        // epoch, as its dayTime.
        assertEquals(month.toDate().time.toString(), TaskRewardTestEnv.store.receivedAt("/list").last().query("dayTime"))
    }
}
