package com.xh.module.taskrewardpar.modules.quality

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.dialog
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskAddItemDialog
import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskSelectRangeDialog
import com.xh.xhcore.common.base.XhBaseApplication
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.TaskRewardEndpoints

/**
 * Quality-check tasks (job 115), through the provider found by its interface: a poem task over
 * the lesson the parent picks in the chosen range is kept; a range that does not match the number
 * of poems is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class QualityTaskAddItemServiceImplTest {

    @Before
    fun setUp() {
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    /** The poem task sheet with the lesson "第1单元第2课" picked as its range. */
    private fun sheetWithALesson(saved: () -> Unit = {}): Pair<FragmentActivity, View> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val service = ARouter.getInstance().navigation(IQualityTaskAddItemService::class.java)
        service.showQualityTaskAddItemDialog(
            host.supportFragmentManager, LocalDate.now(), QualityTaskTypeEnum.TASK_GU_SHI_TONG,
            QualityCreateFromEnum.FROM_DEFAULT, null, {}, saved
        )
        val sheet = dialog(host.supportFragmentManager, QualityTaskAddItemDialog::class.java).requireView()
        sheet.findViewById<View>(R.id.llSetScope).performClick()
        val range = dialog(host.supportFragmentManager, QualityTaskSelectRangeDialog::class.java).requireView()
        TaskRewardTestEnv.row(range.findViewById<RecyclerView>(R.id.catalogSelectView), "第1单元第2课").performClick()
        range.findViewById<View>(R.id.tvConfirm).performClick()
        return host to sheet
    }

    @Test
    fun aPoemTaskOverTheChosenLessonIsKept() {
        var saved = false
        val (_, sheet) = sheetWithALesson { saved = true }
        sheet.findViewById<View>(R.id.tvSave).performClick()

        waitUntil("the task to be kept") { saved }
        val task = TaskRewardTestEnv.store.list<Map<String, Any?>>(TaskRewardEndpoints.TASKS).single()
        assertEquals(1.0, task["type"])
        assertEquals(QualityTaskTypeEnum.TASK_GU_SHI_TONG.value.toDouble(), task["qualityType"])
        assertEquals("古诗通-1首", task["name"])
        assertEquals(listOf("第1单元第2课"), (task["catalogList"] as List<*>).map { (it as Map<*, *>)["catalogName"] })
    }

    @Test
    fun aRangeThatDoesNotMatchTheNumberOfPoemsIsRefused() {
        val (host, sheet) = sheetWithALesson()
        sheet.findViewById<View>(R.id.ivPlusCount).performClick()
        sheet.findViewById<View>(R.id.tvSave).performClick()

        assertEquals(host.getString(R.string.task_reward_par_inconsistent_target_range), TaskRewardTestEnv.toast())
        assertTrue(TaskRewardTestEnv.store.receivedAt("/create").isEmpty())
    }
}
