/*
 * Puts TaskMattersCardFragment into a bare FragmentActivity through its ARouter path, then works
 * with the TaskMattersCardListFragment the card nests in its child fragment manager. The add flow
 * runs through dialogs held by the list fragment's own child manager: first the choice of type,
 * then the add form. The second test detaches and reattaches the card, so its view is destroyed
 * and built again while the fragment instance stays.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.dialog
import com.xh.module.taskrewardpar.TaskRewardTestEnv.task
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.event.TaskRewardMenuViewClickEvent
import com.xh.module.taskrewardpar.modules.addtask.dialog.AddTaskDialogFragment
import com.xh.module.taskrewardpar.modules.matter.dialog.TaskRewardChoiceTypeDialog
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The task card of the control tab: it lists the child's tasks of the day, and its
 * menu adds a task with the reward the parent picks; it keeps its list when its view is rebuilt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class TaskMattersCardFragmentTest {

    @Before
    fun setUp() {
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    @Test
    fun aTaskAddedFromTheCardIsKeptWithItsRewardAndListed() {
        // A seeded task shows that the list has loaded before the menu is used.
        TaskRewardTestEnv.addTask("晨读", 1)
        val (_, card) = TaskRewardTestEnv.showTaskCard()
        val list = TaskRewardTestEnv.fragment(card.childFragmentManager, TaskMattersCardListFragment::class.java)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rlList)
        TaskRewardTestEnv.row(rows, "晨读")

        // Posts the menu-click event on the event bus instead of tapping a view. The type dialog
        // is then found in the list fragment's child manager.
        EventBusUtil.send(TaskRewardMenuViewClickEvent())
        dialog(list.childFragmentManager, TaskRewardChoiceTypeDialog::class.java).requireView()
            .findViewById<View>(R.id.ll_task).performClick()
        val add = dialog(list.childFragmentManager, AddTaskDialogFragment::class.java).requireView()
        add.findViewById<EditText>(R.id.et_name).setText("整理书包")
        add.findViewById<View>(R.id.ll_star).performClick()
        // Picks the second star option, at index 1; the kept rewardStar of 2.0 checked below
        // depends on that choice.
        add.findViewById<ViewGroup>(R.id.select_star).getChildAt(1).performClick()
        TaskRewardTestEnv.tap(add, "保存")

        waitUntil("the task to be kept") { task("整理书包") != null }
        assertEquals(2.0, task("整理书包")!!["rewardStar"])
        assertEquals(TaskRewardTestEnv.CHILD.toDouble(), task("整理书包")!!["studentId"])
        // The new task appears in the same RecyclerView, so the list reloads after the save.
        TaskRewardTestEnv.row(rows, "整理书包")
    }

    @Test
    fun theCardKeepsItsListWhenItsViewIsRebuilt() {
        val (host, card) = TaskRewardTestEnv.showTaskCard()
        TaskRewardTestEnv.fragment(card.childFragmentManager, TaskMattersCardListFragment::class.java)

        // Detaching tears the view down without removing the fragment; attaching builds the view
        // again.
        host.supportFragmentManager.beginTransaction().detach(card).commitNow()
        host.supportFragmentManager.beginTransaction().attach(card).commitNow()

        val list = TaskRewardTestEnv.fragment(card.childFragmentManager, TaskMattersCardListFragment::class.java)
        // There is exactly one list fragment, so rebuilding the view must not add a second one.
        assertEquals(listOf(list), card.childFragmentManager.fragments.filterIsInstance<TaskMattersCardListFragment>())
        // The surviving list's view must sit inside the rebuilt card's contentView, not in the
        // view that was torn down.
        assertEquals(card.requireView().findViewById<View>(R.id.contentView), list.requireView().parent)
    }
}
