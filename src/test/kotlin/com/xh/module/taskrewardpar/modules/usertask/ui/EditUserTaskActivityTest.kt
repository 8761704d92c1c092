package com.xh.module.taskrewardpar.modules.usertask.ui

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.dialog.AddCustomChooseCategoryDialog
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.xhcore.common.base.XhBaseApplication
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
 * The parent's own task library (job 116): a task named and put in a category is kept in the
 * library; one without a category is refused.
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
        RouterManager.addUserTask(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        return TaskRewardTestEnv.started(EditUserTaskActivity::class.java).get()
    }

    private fun library() = TaskRewardTestEnv.store.list<Map<String, Any?>>(TaskRewardEndpoints.LIBRARY + "." + TaskRewardTestEnv.PARENT)

    @Test
    fun aNamedTaskInACategoryIsKeptInTheLibrary() {
        val edit = openAdd()
        edit.findViewById<EditText>(R.id.et_input).setText("洗碗")
        edit.findViewById<View>(R.id.cl_category).performClick()
        val categories = TaskRewardTestEnv.dialog(edit.supportFragmentManager, AddCustomChooseCategoryDialog::class.java)
        TaskRewardTestEnv.row(categories.requireView().findViewById<RecyclerView>(R.id.rcv_task), "学习习惯").performClick()
        edit.findViewById<View>(R.id.tvSave).performClick()

        waitUntil("the page to close") { edit.isFinishing }
        val kept = library().single()
        assertEquals("洗碗" to "学习习惯", kept["taskName"] to kept["taskLabelName"])
        assertEquals("常用任务添加成功", TaskRewardTestEnv.toast())
    }

    @Test
    fun aTaskWithoutACategoryIsRefused() {
        val edit = openAdd()
        edit.findViewById<EditText>(R.id.et_input).setText("洗碗")
        edit.findViewById<View>(R.id.tvSave).performClick()

        assertEquals("请选择分类", TaskRewardTestEnv.toast())
        assertTrue(library().isEmpty())
    }
}
