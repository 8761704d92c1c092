/*
 * Exercises the control tab's scene modes: the list opened from the dashboard, its ordering and
 * dimming, adding a mode through the dialog and giving it an app, re-adding after the last app is
 * deleted, and the title link to the description. setUp starts ControlTestEnv and tearDown stops
 * HomeTestEnv. Modes are seeded either straight into the server store through ControlEndpoints or
 * through AddModeViewModel, whose addModeState is passed to result before the list is opened.
 */
package com.zalnerex.response.pattern

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.ControlTestEnv.dashboard
import com.zalnerex.response.ControlTestEnv.popup
import com.zalnerex.response.ControlTestEnv.shown
import com.zalnerex.response.ControlTestEnv.tap
import com.zalnerex.response.ControlTestEnv.text
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.result
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.ServicesTestEnv.waitOn
import com.zalnerex.response.business.chat.ChatScreens
import com.zalnerex.response.pattern.adapter.holder.PatternAppEmptyHolder
import com.zalnerex.response.pattern.adapter.holder.PatternAppHolder
import com.zalnerex.response.pattern.adapter.holder.PatternFootHolder
import com.zalnerex.response.pattern.dialog.AddModeDialogFragment
import com.zalnerex.response.pattern.viewmodel.AddModeViewModel
import com.zalnerex.response.widget.RegularTitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.ControlEndpoints

/** Scene modes from the control tab: the list, adding a mode and its apps, the description. */
@RunWith(RobolectricTestRunner::class)
class PatternJobsTest {

    @Before
    fun setUp() {
        ControlTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /** The mode list, opened from the dashboard's mode panel. */
    private fun modes(): PatternListActivity {
        // Clicking the dashboard fragment's mode panel must start PatternListActivity. The
        // activity is taken from what ServicesTestEnv.started returns.
        val (_, dashboard) = dashboard()
        dashboard.requireView().findViewById<View>(R.id.ctl_mode).performClick()
        return ServicesTestEnv.started(PatternListActivity::class.java).get()
    }

    /**
     * Returns the view's on-screen y, index 1 of the pair filled by getLocationOnScreen. A smaller
     * value means the view sits higher.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    @Test
    fun theModesAreListedWithAnExpiredTrialLastAndDimmed() {
        // A disabled trial mode whose evaluateUntil lies one second in the past, so its trial has
        // already expired when the list loads.
        ControlEndpoints.modes(store, childId).add(mutableMapOf("modeId" to "1", "modeName" to "体验模式", "enabled" to false,
            "modeType" to 0, "apps" to mutableListOf<Any>(), "rule" to mutableMapOf("evaluateUntil" to System.currentTimeMillis() - 1000)))
        // The regular mode is added through the view model, so both modes exist before the list is
        // opened.
        result(AddModeViewModel().run { addMode("学习"); addModeState })
        val list = modes()
        waitOn(list, "the modes") { shown(list, "学习") && shown(list, "体验模式") }
        val (learning, trial) = listOf("学习", "体验模式").map { text(list.window.decorView, it)!! }
        // The expired trial must sort below the regular mode and be drawn at alpha 0.2.
        assertTrue(top(learning) < top(trial))
        assertEquals(0.2f, trial.alpha)
    }

    @Test
    fun aModeAddedFromTheListGetsAnApp() {
        val list = modes()
        // The title bar's right text opens a popup whose 添加模式 entry brings up
        // AddModeDialogFragment.
        list.findViewById<RegularTitleBar>(R.id.session_list_title_bar).getRightText().performClick()
        tap(popup(), "添加模式")
        val dialog = list.supportFragmentManager.fragments.filterIsInstance<AddModeDialogFragment>().single()
        tap(dialog.requireView(), "确定")
        // An empty name is refused with a toast and the dialog stays open, which the second tap
        // below relies on.
        assertEquals("请输入模式名称", ShadowToast.getTextOfLatestToast())
        // the button takes one tap a second
        Thread.sleep(1000)
        // With a name entered, 确定 creates the mode and opens PatternAddAppActivity for it.
        dialog.requireView().findViewById<android.widget.EditText>(R.id.et_mode_name).setText("学习")
        tap(dialog.requireView(), "确定")
        val apps = next(list, PatternAddAppActivity::class.java).get()
        waitOn(apps, "the child's apps") { shown(apps, "词典") }
        tap(apps, "添加")
        // The server's copy of the new mode is read back, and the wait passes once its com.dict
        // entry is marked added.
        val mode = ControlEndpoints.modes(store, childId).single { it["modeName"] == "学习" }
        waitUntil("the app in the mode") { (mode["apps"] as List<Map<String, Any>>).any { it["packageName"] == "com.dict" && it["added"] == true } }
    }

    @Test
    fun aModeWhoseLastAppIsDeletedCanTakeAnAppAgain() {
        result(AddModeViewModel().run { addMode("学习"); addModeState })
        // The new mode's first app is marked added directly in the store, so the list opens with
        // the mode holding one app.
        val mode = ControlEndpoints.modes(store, childId).single { it["modeName"] == "学习" }
        (mode["apps"] as List<MutableMap<String, Any>>).first()["added"] = true
        val list = modes()
        val rows = list.findViewById<RecyclerView>(R.id.rv_pattern)
        // Returns the first attached row whose view holder has the given type, or null while none
        // is laid out.
        fun <T> holder(type: Class<T>) = rows.children.map { rows.getChildViewHolder(it) }.filterIsInstance(type).firstOrNull()
        waitOn(list, "the mode's footer") { holder(PatternFootHolder::class.java) != null }
        // The footer's fold control expands the mode so its app rows get bound.
        HomeTestEnv.tap(holder(PatternFootHolder::class.java)!!.itemView.findViewById(R.id.tv_fold))
        waitOn(list, "the mode's app") { holder(PatternAppHolder::class.java) != null }
        val app = holder(PatternAppHolder::class.java)!!.itemView
        // Swiping left reveals the row's delete action. Deleting the only app leaves the empty
        // row, whose add button must open PatternAddAppActivity again.
        ChatScreens.swipeLeft(app)
        HomeTestEnv.tap(app.findViewById(R.id.tv_delete))
        waitOn(list, "the empty row") { holder(PatternAppEmptyHolder::class.java) != null }
        HomeTestEnv.tap(holder(PatternAppEmptyHolder::class.java)!!.itemView.findViewById(R.id.tvAdd))
        next(list, PatternAddAppActivity::class.java)
    }

    @Test
    fun theModeListsTitleOpensTheDescription() {
        val list = modes()
        // Clicking the title text, not the right text, must start PatternDescriptionActivity.
        list.findViewById<RegularTitleBar>(R.id.session_list_title_bar).getTitleText().performClick()
        next(list, PatternDescriptionActivity::class.java)
    }
}
