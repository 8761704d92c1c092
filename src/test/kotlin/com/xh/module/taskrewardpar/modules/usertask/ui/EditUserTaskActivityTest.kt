/*
 * Tests the parent's own task library. A task is saved from the edit screen after a category is
 * chosen in its dialog. Saving without a category is refused with a toast and nothing stored. A
 * seeded library task is reached from the add-task page through the choose-task dialog's manager
 * icon. It is renamed in the edit screen and deleted from the library list after a confirm dialog.
 * Results are read back from the library list stored under the parent's id.
 */
package com.xh.module.taskrewardpar.modules.usertask.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.dialog.AddCustomChooseCategoryDialog
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.addtask.ui.AddTaskActivity
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.usertask.dialogs.ChooseTaskDialog
import com.xh.response.libcommon.dialog.PhoneSimpleAlertDialog
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.TaskRewardEndpoints

/**
 * The parent's own task library: a task named and put in a category is kept in the
 * library; one without a category is refused; a task of the library, opened from the add-task page,
 * is renamed and deleted there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class EditUserTaskActivityTest {

    @Before
    fun setUp() {
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    private fun openAdd(): EditUserTaskActivity {
        // The router needs a calling activity; a bare FragmentActivity, built and set up, serves
        // as that caller.
        RouterManager.addUserTask(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        return TaskRewardTestEnv.started(EditUserTaskActivity::class.java).get()
    }

    /**
     * Each parent has a library, stored under LIBRARY plus "." and the parent id.
     */
    private fun library() = TaskRewardTestEnv.store.list<Map<String, Any?>>(TaskRewardEndpoints.LIBRARY + "." + TaskRewardTestEnv.PARENT)

    @Test
    fun aNamedTaskInACategoryIsKeptInTheLibrary() {
        val edit = openAdd()
        edit.findViewById<EditText>(R.id.et_input).setText("洗碗")
        // Tapping the category row opens the dialog that the next step looks up in the activity's
        // fragment manager.
        edit.findViewById<View>(R.id.cl_category).performClick()
        val categories = TaskRewardTestEnv.dialog(edit.supportFragmentManager, AddCustomChooseCategoryDialog::class.java)
        TaskRewardTestEnv.row(categories.requireView().findViewById<RecyclerView>(R.id.rcv_task), "学习习惯").performClick()
        edit.findViewById<View>(R.id.tvSave).performClick()

        waitUntil("the page to close") { edit.isFinishing }
        val kept = library().single()
        // Name and category are compared as one pair, so a failure shows both.
        assertEquals("洗碗" to "学习习惯", kept["taskName"] to kept["taskLabelName"])
        assertEquals("常用任务添加成功", TaskRewardTestEnv.toast())
    }

    @Test
    fun aTaskWithoutACategoryIsRefused() {
        val edit = openAdd()
        edit.findViewById<EditText>(R.id.et_input).setText("洗碗")
        // No category was chosen, so the save must stop at the category check.
        edit.findViewById<View>(R.id.tvSave).performClick()

        assertEquals("请选择分类", TaskRewardTestEnv.toast())
        assertTrue(library().isEmpty())
    }

    @Test
    fun aTaskOfTheLibraryOpenedFromTheAddPageIsRenamedAndDeletedThere() {
        // Seeds one library task, 洗碗 in the category 生活习惯, before the add-task page opens.
        library().add(mutableMapOf("taskId" to "lib1", "taskName" to "洗碗", "rewardStar" to 1, "taskLabelId" to 2,
            "taskLabelName" to "生活习惯", "taskType" to 1))
        // The add-task page is opened for a task starting today.
        RouterManager.openAddTask(DailyTaskBean().apply { startDateTime = TaskRewardTestEnv.today() })
        val add = TaskRewardTestEnv.started(AddTaskActivity::class.java).get()
        TaskRewardTestEnv.tap(add.window.decorView, "从常用任务中选择")
        val manager = TaskRewardTestEnv.dialog(add.supportFragmentManager, ChooseTaskDialog::class.java).requireView().findViewById<View>(R.id.ivTaskManager)
        // The manager icon must both show and have an image, not just exist in the layout.
        assertTrue(TaskRewardTestEnv.shown(manager) && (manager as ImageView).drawable != null)
        manager.performClick()
        val screen = TaskRewardTestEnv.started(UserTaskActivity::class.java).get()
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerview)

        // Tapping the row's root opens the edit screen for that library task.
        TaskRewardTestEnv.row(rows, "洗碗").findViewById<View>(R.id.item_cl_root).performClick()
        val edit = TaskRewardTestEnv.started(EditUserTaskActivity::class.java).get()
        edit.findViewById<EditText>(R.id.et_input).setText("洗衣服")
        edit.findViewById<View>(R.id.tvSave).performClick()
        waitUntil("the page to close") { edit.isFinishing }
        // The list screen started the editor for a result, and Robolectric does not deliver that
        // result by itself. RESULT_OK is handed back with the started intent, so the list reloads
        // and shows the new name.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)

        TaskRewardTestEnv.row(rows, "洗衣服").findViewById<View>(R.id.item_tv_delete).performClick()
        // The alert's confirm button is found by its "confirm" tag.
        TaskRewardTestEnv.dialog(screen.supportFragmentManager, PhoneSimpleAlertDialog::class.java).requireView()
            .findViewWithTag<View>("confirm").performClick()

        // the page says so once it has the server's answer
        waitUntil("the task to leave the library, told by the page") { library().isEmpty() && TaskRewardTestEnv.toast() == "删除成功" }
    }
}
