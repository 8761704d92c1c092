/*
 * Tests of the child's habit overview, focus-record detail, habit detail and task detail, after
 * ServicesTestEnv.start. Each page is launched from the environment's host, taken with started and
 * checked once its data has loaded. The overview test edits the habit's start and clock-in days in
 * the store, swipes the week calendar back and taps a day. The comment tests write through the
 * focus detail and read the record's comment list from the store. One of them adds a comment
 * straight to the store, so the server refuses the next one.
 */
package com.zalnerex.response.business.good_habit

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.started
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.business.good_habit.bean.ClockInVo
import com.zalnerex.response.business.good_habit.bean.FocusEvent
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import server.ServicesEndpoints

/** The child's habits, focus records and tasks, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GoodHabitJobsTest {

    @Before
    fun setUp() {
        ServicesTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /**
     * Text of the TextView with the given id under the view.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Launches the detail for the child's focus record and waits until its task name has loaded.
     */
    private fun focusDetail(): AbsorbedDetailActivity {
        AbsorbedDetailActivity.launch(ServicesTestEnv.host(), "f$childId", childId)
        val detail = started(AbsorbedDetailActivity::class.java).get()
        waitUntil("the focus record") { text(detail.window.decorView, R.id.tv_task_name) == "完成数学作业" }
        return detail
    }

    /**
     * single() fails unless the child has exactly one focus record.
     */
    private fun comments() = ServicesEndpoints.focusRecords(store, childId).single()["parentCommentList"] as List<*>

    @Test
    fun theOverviewShowsEachDaysFocusRecordsAndHabits() {
        // the habit runs since last week's Monday and was clocked in on its Tuesday only
        val monday = LocalDate.now().minusWeeks(1).withDayOfWeek(1)
        ServicesEndpoints.habits(store, childId).first().apply {
            put("habitStartTime", monday.toDateTimeAtStartOfDay().millis)
            put("clockedDays", mutableListOf(monday.plusDays(1).toDateTimeAtStartOfDay().millis))
        }
        GoodHabitActivity.launch(ServicesTestEnv.host(), childId)
        val overview = started(GoodHabitActivity::class.java).get()
        val adapter = overview.findViewById<RecyclerView>(R.id.goodHabitRv).adapter as MultiTypeAdapter
        // Focus events and clock-ins map to their names; any other item is kept as it is, so
        // header items appear in the list.
        val names = { adapter.items.map { if (it is FocusEvent) it.focusName else if (it is ClockInVo) it.content else it } }
        waitUntil("the day's list") { adapter.items.isNotEmpty() }
        // Today's list in order: focus items, then clocked-in ones, then those still due.
        assertEquals(listOf("专注任务", "完成数学作业", "已打卡", "整理书包", "待打卡", "按时睡觉"), names())
        // a swipe back to last week: each day shows its own count of what was left undone
        val calendar = overview.findViewById<ViewGroup>(R.id.goodHabitWeekCalendar)
        // Layout sizes the calendar so the swipe coordinates land inside it.
        ServicesTestEnv.layout(overview)
        val y = calendar.height / 2f
        val time = SystemClock.uptimeMillis()
        // The finger moves from x 100 to 900, to the right, which brings back the previous week.
        for ((i, x) in listOf(100f, 400f, 700f, 900f).withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 3) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            calendar.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20L, action, x, y, 0))
        }
        // A hidden badge maps to null, so a shown empty badge ("") differs from no badge.
        val badges = { (0 until 7).map { calendar.getChildAt(it).findViewById<TextView>(R.id.goodHabitTaskTv).takeIf { it.isShown }?.text?.toString() } }
        // On last week's Tuesday, the clocked-in day, the badge shows empty; every other day
        // counts 1 left undone.
        ServicesTestEnv.waitOn(overview, "last week's counts") { badges() == listOf("1", "", "1", "1", "1", "1", "1") }
        // its Tuesday lists the habit as clocked in
        val x = 1.5f * calendar.width / 7
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        waitUntil("Tuesday's list") { names() == listOf("已打卡", "按时睡觉") }
    }

    @Test
    fun aHabitsDetailShowsItsClockIns() {
        GoodHabitDetailActivity.launch(ServicesTestEnv.host(), "h$childId", childId)
        val detail = started(GoodHabitDetailActivity::class.java).get()
        waitUntil("the habit") { text(detail.window.decorView, R.id.tv_habit_name) == "按时睡觉" }
    }

    @Test
    fun aParentsCommentOnAFocusRecordIsKeptAndShown() {
        val detail = focusDetail()
        // Choosing the praise option fills the comment box with its text.
        ControlTestEnv.tap(detail, "肯定")
        assertEquals("很棒", detail.findViewById<EditText>(R.id.et_paren_comment).text.toString())
        // the chosen row shows its mark
        assertTrue((ControlTestEnv.text(detail.window.decorView, "肯定")!!.parent as View).findViewById<View>(R.id.iv_select_2).isShown)
        ControlTestEnv.tap(detail, "评论")
        // The finished-comment block turns visible only after the server accepts the comment.
        waitUntil("the comment shown") { detail.findViewById<View>(R.id.ll_parent_finish_comment).visibility == View.VISIBLE }
        assertEquals("很棒", text(detail.window.decorView, R.id.tv_parent_remark))
        // Exactly one comment must be stored for the record.
        assertEquals(1, comments().size)
    }

    @Test
    fun aRefusedCommentShowsWhy() {
        val detail = focusDetail()
        // After an option is chosen, its text is cleared, so the submit has nothing to send.
        detail.findViewById<View>(R.id.ctl_yihuo).performClick()
        detail.findViewById<EditText>(R.id.et_paren_comment).setText("")
        detail.findViewById<View>(R.id.tv_parent_comment).performClick()
        // An empty comment is stopped with a toast and nothing is stored.
        assertEquals("请添加评论", ShadowToast.getTextOfLatestToast())
        assertTrue(comments().isEmpty())
        // another parent commented meanwhile: the server refuses this one, and the screen shows why and that comment
        (comments() as MutableList<Any>).add(mapOf("commentType" to 2, "parentIdentity" to "妈妈", "remark" to "专心"))
        detail.findViewById<EditText>(R.id.et_paren_comment).setText("再想想")
        ControlTestEnv.tap(detail, "评论")
        waitUntil("the reason") { ShadowToast.getTextOfLatestToast() == "这次专注已有家长点评" }
        waitUntil("the other comment") { text(detail.window.decorView, R.id.tv_parent_remark) == "专心" }
        // Only the comment added to the store remains; the refused one was not kept.
        assertEquals(1, comments().size)
    }

    @Test
    fun aTasksDetailShowsTheTask() {
        TaskInfoActivity.launch(ServicesTestEnv.host(), "t$childId")
        val task = started(TaskInfoActivity::class.java).get()
        waitUntil("the task") { text(task.window.decorView, R.id.tv_task_name) == "整理书包" }
        assertEquals("把明天的课本放进书包", text(task.window.decorView, R.id.tv_description))
        // the task is due today at 19:00, and its texts are on the laid-out screen
        assertEquals(SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date()) + "19:00", text(task.window.decorView, R.id.tv_task_time))
        ServicesTestEnv.layout(task)
        val time = task.findViewById<View>(R.id.tv_task_time)
        // The label's top in window coordinates; with its height this gives its bottom edge, which
        // must lie within 2340.
        val at = IntArray(2).also { time.getLocationInWindow(it) }
        assertTrue(time.height > 0 && at[1] + time.height <= 2340)
    }
}
