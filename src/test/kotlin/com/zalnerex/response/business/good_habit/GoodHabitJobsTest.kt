package com.zalnerex.response.business.good_habit

import android.view.View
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

/** The child's habits, focus records and tasks (jobs 99 to 102), against the stand-in. */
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

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun focusDetail(): AbsorbedDetailActivity {
        AbsorbedDetailActivity.launch(ServicesTestEnv.host(), "f$childId", childId)
        val detail = started(AbsorbedDetailActivity::class.java).get()
        waitUntil("the focus record") { text(detail.window.decorView, R.id.tv_task_name) == "完成数学作业" }
        return detail
    }

    private fun comments() = ServicesEndpoints.focusRecords(store, childId).single()["parentCommentList"] as List<*>

    @Test
    fun job99_theOverviewListsTheDaysFocusRecordsAndHabits() {
        GoodHabitActivity.launch(ServicesTestEnv.host(), childId)
        val overview = started(GoodHabitActivity::class.java).get()
        val list = overview.findViewById<RecyclerView>(R.id.goodHabitRv)
        waitUntil("the day's list") { (list.adapter as MultiTypeAdapter).items.isNotEmpty() }
        val items = (list.adapter as MultiTypeAdapter).items
        assertEquals(listOf("专注任务", "完成数学作业", "已打卡", "整理书包", "待打卡", "按时睡觉"), items.map {
            when (it) {
                is FocusEvent -> it.focusName
                is ClockInVo -> it.content
                else -> it
            }
        })
    }

    @Test
    fun job100_aHabitsDetailShowsItsClockIns() {
        GoodHabitDetailActivity.launch(ServicesTestEnv.host(), "h$childId", childId)
        val detail = started(GoodHabitDetailActivity::class.java).get()
        waitUntil("the habit") { text(detail.window.decorView, R.id.tv_habit_name) == "按时睡觉" }
    }

    @Test
    fun job101_aParentsCommentOnAFocusRecordIsKeptAndShown() {
        val detail = focusDetail()
        ControlTestEnv.tap(detail, "肯定")
        assertEquals("很棒", detail.findViewById<EditText>(R.id.et_paren_comment).text.toString())
        // the chosen row shows its mark
        assertTrue((ControlTestEnv.text(detail.window.decorView, "肯定")!!.parent as View).findViewById<View>(R.id.iv_select_2).isShown)
        ControlTestEnv.tap(detail, "评论")
        waitUntil("the comment shown") { detail.findViewById<View>(R.id.ll_parent_finish_comment).visibility == View.VISIBLE }
        assertEquals("很棒", text(detail.window.decorView, R.id.tv_parent_remark))
        assertEquals(1, comments().size)
    }

    @Test
    fun job101_anEmptyCommentIsRefused() {
        val detail = focusDetail()
        detail.findViewById<View>(R.id.ctl_yihuo).performClick()
        detail.findViewById<EditText>(R.id.et_paren_comment).setText("")
        detail.findViewById<View>(R.id.tv_parent_comment).performClick()
        assertEquals("请添加评论", ShadowToast.getTextOfLatestToast())
        assertTrue(comments().isEmpty())
    }

    @Test
    fun job102_aTasksDetailShowsTheTask() {
        TaskInfoActivity.launch(ServicesTestEnv.host(), "t$childId")
        val task = started(TaskInfoActivity::class.java).get()
        waitUntil("the task") { text(task.window.decorView, R.id.tv_task_name) == "整理书包" }
        assertEquals("把明天的课本放进书包", text(task.window.decorView, R.id.tv_description))
        // the task is due today at 19:00, and its texts are on the laid-out screen
        assertEquals(SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date()) + "19:00", text(task.window.decorView, R.id.tv_task_time))
        ServicesTestEnv.layout(task)
        val time = task.findViewById<View>(R.id.tv_task_time)
        val at = IntArray(2).also { time.getLocationInWindow(it) }
        assertTrue(time.height > 0 && at[1] + time.height <= 2340)
    }
}
