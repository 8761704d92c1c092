/*
 * End-to-end tests of the control pages against the server's store, after ControlTestEnv.start.
 * Helpers seed a confirmed app agreement, wait for and return an agreement by package name, and
 * find and confirm the agreement dialog. The tests cover the dashboard's mode, apps and habits and
 * their links, and a temporary silence that keeps counting down when the dashboard is reopened.
 * They also cover eye care, a pad agreement signed from a tapped calendar day, an agreed app's
 * week detail and disabling, and an unset app's agreement signed after a recreate.
 */
package com.zalnerex.response.business.control

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.ControlTestEnv.dashboard
import com.zalnerex.response.ControlTestEnv.popup
import com.zalnerex.response.ControlTestEnv.shown
import com.zalnerex.response.ControlTestEnv.tap
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.parentId
import com.zalnerex.response.ServicesTestEnv.result
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.ServicesTestEnv.waitOn
import com.zalnerex.response.business.control.bean.ControlDuration
import com.zalnerex.response.business.control.bean.SignAppControlReq
import com.zalnerex.response.business.good_habit.GoodHabitActivity
import com.zalnerex.response.business.good_habit.GoodHabitDetailActivity
import com.zalnerex.response.util.selecttime.view.WheelView
import org.joda.time.Days
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ControlEndpoints

/** The control dashboard, its silence and eye care, the pad's time agreement and the apps' agreements. */
@RunWith(RobolectricTestRunner::class)
class ControlJobsTest {

    /**
     * The control environment is started here, but HomeTestEnv.stop tears it down.
     */
    @Before
    fun setUp() {
        ControlTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /** An agreement for 画板 the parent signed earlier and the child confirmed on the pad. */
    private fun paintAgreed() {
        // The view model is used directly to sign, so no screen is needed for the seed.
        val model = SetupPadControlViewModel()
        model.setupAppControlDuration(SignAppControlReq(childId, parentId, "1234", "com.paint", 7,
            listOf(ControlDuration(listOf(1, 2, 3, 4, 5, 6, 7), 3600)), null), false)
        // result waits on signResult, so the agreement is stored before the store is edited.
        result(model.signResult)
        // single() fails unless exactly one agreement was stored for the child.
        store.list<MutableMap<String, Any>>("control.contracts.$childId").single()["signed"] = 2
    }

    /**
     * Waits until an agreement for the package exists, then single() fails if there is more than
     * one.
     */
    private fun contract(packageName: String): Map<String, Any> {
        val contracts = store.list<Map<String, Any>>("control.contracts.$childId")
        waitUntil("the agreement") { contracts.any { it["packageName"] == packageName } }
        return contracts.single { it["packageName"] == packageName }
    }

    /** The agreement dialog a page of [activity] shows, once it shows. */
    private fun dialog(activity: FragmentActivity): DialogFragment {
        // The dialog is looked up by tag in each top fragment's child fragment manager, not in the
        // activity's own manager.
        fun dialog() = activity.supportFragmentManager.fragments.firstNotNullOfOrNull {
            it.childFragmentManager.findFragmentByTag("SignAgreementDialogFragment") as DialogFragment?
        }
        waitUntil("the agreement dialog") { dialog() != null }
        // The lookup runs again because waitUntil keeps no value.
        return dialog()!!
    }

    /** Signs in the agreement dialog a page of [activity] shows. */
    private fun sign(activity: FragmentActivity) {
        dialog(activity).requireView().findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun theDashboardShowsTheModeTheAppsAndTheHabits() {
        // The mode is added before the dashboard opens, so its first load lists it.
        ControlEndpoints.modes(store, childId).add(mutableMapOf("modeId" to "7", "modeName" to "学习模式",
            "enabled" to true, "modeType" to 4, "apps" to mutableListOf<Any>()))
        paintAgreed()
        val (main, _) = dashboard("学习模式")
        waitOn(main, "the habits") { shown(main, "按时睡觉") }
        // Each text is passed as the assertion message, so a failure names the missing one.
        for (text in listOf("词典", "设置可用时长", "画板", "今日已用40分钟", "完成数学作业")) assertTrue(text, shown(main, text))
        tap(main, "按时睡觉")
        next(main, GoodHabitDetailActivity::class.java)
        tap(main, "好习惯")
        next(main, GoodHabitActivity::class.java)
    }

    @Test
    fun aSilenceSetOnTheDashboardCountsDownFromWhatTheServerKeeps() {
        val (main, _) = dashboard()
        tap(main, "更多")
        tap(main, "临时静音")
        val pop = popup()
        // Day 0, hour 0 and 20 on the last wheel give a 20:00 countdown, and the server keeps
        // 1200, which is 20 × 60.
        listOf(R.id.wheel_day_view to 0, R.id.wheel_hour_view to 0, R.id.wheel_second_view to 20)
            .forEach { (id, item) -> pop.findViewById<WheelView>(id).currentItem = item }
        pop.findViewById<View>(R.id.tv_dialog_confirm).performClick()
        waitOn(main, "the silence") { shown(main, "20:00") }
        assertEquals(1200, store.get<Map<String, Any>>("control.device.$childId")["tmpCommitted"])
        // A second dashboard reads the silence back from the server rather than from the first
        // screen.
        val (again, _) = dashboard()
        waitOn(again, "the silence left") { again.findViewById<View>(R.id.group_tmp_control_on).isShown }
        // A few seconds may pass between the two screens, so any 19:5x is accepted as well as
        // 20:00.
        assertTrue(again.findViewById<TextView>(R.id.tv_tmp_control_count_down).text.matches(Regex("19:5\\d|20:00")))
    }

    @Test
    fun eyeCareSetOnTheDashboardIsKept() {
        val (main, _) = dashboard()
        tap(main, "更多")
        tap(main, "临时静音")
        val pop = popup()
        tap(pop, "护眼")
        // Item index 29 is expected to be stored as firstNotify 30, one above the index.
        pop.findViewById<WheelView>(R.id.wheel_use_min_view).currentItem = 29
        pop.findViewById<View>(R.id.tv_dialog_confirm).performClick()
        waitUntil("eye care") { store.get<Map<String, Any>>("control.eyeshield.$childId")?.get("firstNotify") == 30 }
    }

    @Test
    fun aPadAgreementIsSignedFromTheUsagePeriod() {
        val (main, dashboard) = dashboard()
        dashboard.requireView().findViewById<View>(R.id.tv_usage_period).performClick()
        val setup = next(main, SetupPadControlActivity::class.java).get()
        // Layout gives the page sizes before its rows are tapped.
        ServicesTestEnv.layout(setup)
        setup.findViewById<View>(R.id.tv_effect_days).performClick()
        val calendar = popup().findViewById<View>(R.id.month_calendaer)
        // The calendar needs a size before a cell's position can be computed.
        waitUntil("the month") { calendar.height > 0 }
        // today's cell in the month's grid of weeks starting on Monday
        val today = LocalDate.now()
        // from is the Monday on or before the 1st, and last is the Sunday on or after the month's
        // end. For example, take a 30-day month starting on a Thursday: from is 3 days before the
        // 1st, and last is 2 days after the 30th, a Friday. That makes 35 cells and 5 rows; on the
        // 10th, day = 12, so the cell is column 5, row 1.
        val from = today.withDayOfMonth(1).let { it.minusDays(it.dayOfWeek - 1) }
        val last = today.dayOfMonth().withMaximumValue().let { it.plusDays(7 - it.dayOfWeek) }
        val day = Days.daysBetween(from, today).days
        // Centre of the cell: column day % 7 across seven columns, row day / 7 across the grid's
        // row count.
        val x = (day % 7 + 0.5f) * calendar.width / 7
        val y = (day / 7 + 0.5f) * calendar.height * 7 / (Days.daysBetween(from, last).days + 1)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        popup().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        setup.findViewById<View>(R.id.tv_setting).performClick()
        // Confirming on the setup page starts the agreement dialog; sign confirms it.
        sign(setup)
        val agreement = contract(ControlEndpoints.PAD_DEVICE)
        // Only the effect days are changed, so the duration and period are those the page sends by
        // default.
        assertEquals(listOf(57600.0, mapOf("beginTime" to 360.0, "endTime" to 1320.0)),
            listOf((agreement["durations"] as List<Map<*, *>>).single()["duration"], agreement["period"]))
    }

    @Test
    fun anAgreedAppsDetailShowsItsWeekAndDisablesIt() {
        paintAgreed()
        val (main, _) = dashboard()
        tap(main, "画板")
        val detail = next(main, ControlAppDetailActivity::class.java).get()
        // 40 minutes today, over the week's 7 days
        waitOn(detail, "the week") { shown(detail, "周日") && shown(detail, "开启禁用") && shown(detail, "平均每天使用 5分钟") }
        tap(detail, "开启禁用")
        popup().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        // A positive forceDisableLeft in the app's config shows the disabling reached the server.
        waitUntil("the disabling") { (store.get<Map<String, Any>>("control.config.$childId.com.paint")["forceDisableLeft"] as Long) > 0 }
    }

    @Test
    fun anUnsetAppsAgreementIsSetAndSigned() {
        val (main, _) = dashboard("设置可用时长")
        tap(main, "词典")
        val screen = next(main, ControlAppSettingActivity::class.java)
        // Adds one entry in each of the three setting sections, then saves, which starts the
        // agreement dialog.
        fun save(setting: FragmentActivity) {
            waitOn(setting, "the setting page") { setting.findViewById<View>(R.id.tv_save)?.isShown == true }
            for (id in listOf(R.id.setting_weekdays, R.id.setting_restday, R.id.setting_take_effect)) {
                setting.findViewById<View>(id).findViewById<View>(R.id.iv_add_icon).performClick()
            }
            setting.findViewById<View>(R.id.tv_save).performClick()
        }
        save(screen.get())
        // the phone is turned while the agreement dialog shows, and the parent sets it again
        dialog(screen.get())
        // recreate builds a new activity, as a rotation would; the same steps must work again on
        // it.
        val setting = screen.recreate().get()
        save(setting)
        sign(setting)
        // Signing after the recreate must leave one agreement for the app, marked signed 1.
        assertEquals(1, contract("com.dict")["signed"])
    }
}
