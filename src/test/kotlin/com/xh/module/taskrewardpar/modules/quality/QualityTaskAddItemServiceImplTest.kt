/*
 * Checks creating a poem quality task from the task list's menu. sheetWithALesson walks through
 * four dialogs on the list fragment's child fragment manager. The path runs type choice, quality
 * task kind, the item sheet, then the range picker, where one lesson is chosen. With the default
 * count, saving stores a task of type 1, quality type 古诗通 and that one lesson, which then shows in
 * the list with a toast. Raising the count to two poems against one lesson is refused before any
 * /create request.
 */
package com.xh.module.taskrewardpar.modules.quality

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.dialog
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.modules.matter.dialog.TaskRewardChoiceTypeDialog
import com.xh.module.taskrewardpar.modules.matter.ui.TaskMattersListFragment
import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskAddDialog
import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskAddItemDialog
import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskSelectRangeDialog
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.TaskRewardEndpoints

/**
 * Quality-check tasks, from the task list's menu: a poem task over the lesson the parent
 * picks in the chosen range is kept, listed on its day and announced; a range that does not match
 * the number of poems is refused.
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

    /**
     * The poem task sheet opened from the task list's menu, with the lesson "第1单元第2课" picked as
     * its range; and the day's list.
     */
    private fun sheetWithALesson(): Pair<View, RecyclerView> {
        val screen = TaskRewardTestEnv.openTaskList()
        val list = TaskRewardTestEnv.fragment(screen.supportFragmentManager, TaskMattersListFragment::class.java)
        val menu = screen.findViewById<View>(R.id.iv_menu)
        // The menu is tapped only once it is laid out and the list request has reached the server
        // side, so the menu acts on a loaded list.
        waitUntil("the menu") { TaskRewardTestEnv.shown(menu) && TaskRewardTestEnv.store.receivedAt("/list").isNotEmpty() }
        menu.performClick()
        // The dialogs are shown from the list fragment, so they are looked up in its child
        // fragment manager, not the activity's.
        val manager = list.childFragmentManager
        // The type-choice dialog comes first; ll_quality picks a quality task over an ordinary
        // one.
        dialog(manager, TaskRewardChoiceTypeDialog::class.java).requireView().findViewById<View>(R.id.ll_quality).performClick()
        TaskRewardTestEnv.tap(dialog(manager, QualityTaskAddDialog::class.java).requireView(), "古诗通")
        val sheet = dialog(manager, QualityTaskAddItemDialog::class.java).requireView()
        sheet.findViewById<View>(R.id.llSetScope).performClick()
        val range = dialog(manager, QualityTaskSelectRangeDialog::class.java).requireView()
        // The lesson row is found by its text in the catalogue list and selected before confirming
        // the range.
        TaskRewardTestEnv.row(range.findViewById<RecyclerView>(R.id.catalogSelectView), "第1单元第2课").performClick()
        range.findViewById<View>(R.id.tvConfirm).performClick()
        // The sheet is returned still open so each test can change it before saving; the list is
        // returned for finding the new row.
        return sheet to list.requireView().findViewById(R.id.rlList)
    }

    @Test
    fun aPoemTaskOverTheChosenLessonIsKept() {
        val (sheet, rows) = sheetWithALesson()
        sheet.findViewById<View>(R.id.tvSave).performClick()

        // The title "古诗通-1首" carries the poem count, which is one when the count is left
        // unchanged.
        waitUntil("the task to be kept") { TaskRewardTestEnv.task("古诗通-1首") != null }
        val task = TaskRewardTestEnv.store.list<Map<String, Any?>>(TaskRewardEndpoints.TASKS).single()
        // The stored numbers are compared as Doubles because that is the form in which the store
        // holds them.
        assertEquals(1.0, task["type"])
        assertEquals(QualityTaskTypeEnum.TASK_GU_SHI_TONG.value.toDouble(), task["qualityType"])
        // Only the names of the catalogue entries are compared: the list must hold just the picked
        // lesson.
        assertEquals(listOf("第1单元第2课"), (task["catalogList"] as List<*>).map { (it as Map<*, *>)["catalogName"] })
        // The saved task must also show as a row in the day's list.
        TaskRewardTestEnv.row(rows, "古诗通-1首")
        assertTrue(ShadowToast.showedToast("素养任务布置成功"))
    }

    @Test
    fun aRangeThatDoesNotMatchTheNumberOfPoemsIsRefused() {
        val (sheet, _) = sheetWithALesson()
        // One tap raises the poem count to two while the range still holds one lesson, so count
        // and range disagree.
        sheet.findViewById<View>(R.id.ivPlusCount).performClick()
        sheet.findViewById<View>(R.id.tvSave).performClick()

        assertEquals(sheet.context.getString(R.string.task_reward_par_inconsistent_target_range), TaskRewardTestEnv.toast())
        // The refusal must happen in the app: no create request reaches the server side.
        assertTrue(TaskRewardTestEnv.store.receivedAt("/create").isEmpty())
    }
}
