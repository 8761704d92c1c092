/*
 * Hosts ControlMainFragment in a bare AppCompatActivity and walks the screens it leads to. setUp
 * starts ControlTestEnv and sets ResponseApplication.operatorUserId to childId before any view
 * model or page is created. page adds the fragment and waits for the child's guarded-days line.
 * Rules and a curfew are created through ControlRuleModel and NightForbidViewModel before a page
 * opens, so the server store already holds them. The tests then move from page to app list, rule,
 * rule editor, curfew page, tips and usage list with tap and next, checking shown text and the
 * store's records.
 */
package com.zalnerex.response.control

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.ControlTestEnv.shown
import com.zalnerex.response.ControlTestEnv.tap
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.result
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.ServicesTestEnv.waitOn
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.control.bean.ControlStatus
import com.zalnerex.response.control.bean.TimeAreaBean
import com.zalnerex.response.control.dialog.SwitchControlStatusDialog
import com.zalnerex.response.control.view.AppDetailAct
import com.zalnerex.response.control.view.ControlAppListAct
import com.zalnerex.response.control.view.ControlRuleAct
import com.zalnerex.response.control.view.ControlTipsAct
import com.zalnerex.response.control.view.NightForbidAct
import com.zalnerex.response.control.view.UseTimeListAct
import com.zalnerex.response.control.view.main.ControlMainFragment
import com.zalnerex.response.control.viewmodel.ControlMainModel
import com.zalnerex.response.control.viewmodel.ControlRuleModel
import com.zalnerex.response.control.viewmodel.NightForbidViewModel
import com.zalnerex.response.http.ResultState
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.ControlEndpoints

/** The old control page: summary, forbidden apps, app rules, night curfew, tips, usage list; nothing in the app opens it any more. */
@RunWith(RobolectricTestRunner::class)
class OldControlJobsTest {

    @Before
    fun setUp() {
        ControlTestEnv.start()
        ResponseApplication.operatorUserId = childId
    }

    /** The old control page, which nothing in the app opens any more, hosted as its own screen. */
    private fun page(screen: ActivityController<AppCompatActivity> = Robolectric.buildActivity(AppCompatActivity::class.java).setup()): AppCompatActivity {
        val host = screen.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ControlMainFragment.newInstance()).commitNow()
        // The fragment loads asynchronously. The guarded-days text showing means the child's
        // summary has arrived.
        waitOn(host, "the child's page") { shown(host, "已守护 1 天") }
        return host
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /**
     * getSummaryData fills ctlSummaryData. The cast fails on anything but Success, and single()
     * requires exactly one child in the summary.
     */
    private fun summary() = ControlMainModel().run {
        getSummaryData()
        (result(ctlSummaryData) as ResultState.Success).data.single().controlSummary
    }

    /**
     * Saves a new rule (null first argument) for packageName on days 1 and 2, from minute 1200 to
     * minute 1320, that is 20:00 to 22:00, and returns the save's ResultState.
     */
    private fun addRule(packageName: String = "com.dict"): ResultState<String> = ControlRuleModel().run {
        saveEditRule(null, true, mutableListOf(TimeAreaBean(1200, 1320, "20:00", "22:00")), mutableSetOf(1, 2), packageName)
        result(editRuleResult)
    }

    @Test
    fun theSummaryListsEachChildWithItsApps() {
        val child = summary()
        assertEquals("小明", child.userName)
        assertEquals(listOf("词典", "画板"), child.displayAppDetails.map { it.dataAppName })
    }

    /** The rules page of 词典, reached from the old page's app list. */
    private fun rules(): AppDetailAct {
        val host = page()
        tap(host, "管控中")
        val list = next(host, ControlAppListAct::class.java).get()
        // Both apps must be shown before tapping, so the tap on 词典 lands on a laid-out row.
        waitOn(list, "the apps with rules") { shown(list, "词典") && shown(list, "画板") }
        tap(list, "词典")
        return next(list, AppDetailAct::class.java).get()
    }

    @Test
    fun theAppsWithRulesAreListedAndOneShowsItsRule() {
        addRule("com.dict")
        addRule("com.paint")
        val rules = rules()
        // Days 1 and 2 appear as 周一、周二, and the 1200–1320 period as the daily forbidden interval
        // 20:00-22:00.
        waitOn(rules, "the rule") { shown(rules, "周一、周二") && shown(rules, "每日禁用时段: 20:00-22:00") }
    }

    @Test
    fun aRuleEditedToEveryDayIsKept() {
        addRule("com.dict")
        addRule("com.paint")
        val rules = rules()
        waitOn(rules, "the rule") { shown(rules, "每日禁用时段: 20:00-22:00") }
        tap(rules, "每日禁用时段: 20:00-22:00")
        val edit = next(rules, ControlRuleAct::class.java).get()
        waitOn(edit, "the period") { shown(edit, "20:00 - 22:00") }
        tap(edit, "每天")
        tap(edit, "保存")
        // The days are expected as the Doubles 1.0 to 7.0, every weekday, after 每天 is chosen and
        // the rule saved.
        val rule = store.get<List<Map<String, Any>>>("control.rules.$childId.com.dict").single()
        waitUntil("the edited rule") { rule["days"] == listOf(1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0) }
    }

    @Test
    fun aNightCurfewPausedOnItsPageShowsOnTheSummary() {
        NightForbidViewModel().run {
            // 1320 and 420 minutes are 22:00 and 07:00, the text the page is then expected to
            // show.
            updateNightForbidTime(1320, 420)
            result(updateForbidTime)
        }
        val host = page()
        waitOn(host, "the curfew") { shown(host, "22:00-07:00") }
        tap(host, "22:00-07:00")
        val night = next(host, NightForbidAct::class.java).get()
        night.findViewById<SwitchButton>(R.id.switchButton).performClick()
        waitUntil("the status dialog") { night.supportFragmentManager.fragments.any { it is SwitchControlStatusDialog } }
        // The pause choice is tapped inside the view of the single SwitchControlStatusDialog on
        // the curfew page.
        tap(night.supportFragmentManager.fragments.filterIsInstance<SwitchControlStatusDialog>().single().requireView(), "暂停管控")
        // the curfew page's answer refreshes the summary page behind it
        waitOn(host, "the paused curfew") { shown(host, "禁用已暂停") }
        // The store's curfew status must equal ControlStatus.PAUSE_CONTROL.value after the pause.
        assertEquals(ControlStatus.PAUSE_CONTROL.value, store.get<Map<String, Any>>("control.curfew.$childId")["status"])
    }

    @Test
    fun theChildsPageShowsAgainWhenItsScreenIsRecreated() {
        // The controller is kept so this same screen can be recreated below.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = page(screen)
        // The update line appearing shows the week's usage has loaded before the screen is
        // recreated.
        waitOn(host, "the week's usage") { host.findViewById<TextView>(R.id.tv_updateInfo).text.startsWith("信息更新于") }
        // After recreate, screen.get() is a new activity. The restored fragment must load and show
        // the child again.
        screen.recreate()
        waitOn(screen.get(), "the child's page again") { shown(screen.get(), "已守护 1 天") }
    }

    @Test
    fun theTipsNameWhoControlsTheDevice() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ControlTipsAct::class.java).putExtra("key_control_role", "parents")
        val tips = Robolectric.buildActivity(ControlTipsAct::class.java, intent).setup().get()
        assertEquals("家长正在管控该设备", tips.findViewById<TextView>(R.id.tv_control_tip).text.toString())
    }

    @Test
    fun theUsageListShowsEachAppOnce() {
        // Adds four apps, a3 to a6, each used today for 60 * i, from 180 for 应用3 up to 360 for
        // 应用6. With the environment's two apps that makes the six rows asserted below.
        for (i in 3..6) {
            ControlEndpoints.apps(store, childId).add(mutableMapOf("appId" to "a$i", "appName" to "应用$i", "packageName" to "com.app$i", "icon" to "", "categoryName" to "学习"))
            ControlEndpoints.usage(store, childId).add(mutableMapOf("date" to LocalDate.now().toString(), "hour" to 10, "packageName" to "com.app$i",
                "appName" to "应用$i", "icon" to "", "categoryName" to "学习", "duration" to 60 * i))
        }
        val host = page()
        // The 查看更多 entry is waited for together with 应用6, so the day's list has loaded before it
        // is tapped.
        waitOn(host, "the day's apps and 'look more'") { shown(host, "应用6") && shown(host, "查看更多") }
        tap(host, "查看更多")
        val list = next(host, UseTimeListAct::class.java).get()
        waitOn(list, "the list") { shown(list, "应用6") }
        val rows = list.findViewById<RecyclerView>(R.id.rv_control_list)
        assertEquals(6, rows.adapter!!.itemCount)
        // The first three rows in order are 画板, 词典, then 应用6, which has the largest added duration
        // at 360.
        assertEquals(listOf("画板", "词典", "应用6"), (0..2).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_appName).text.toString() })
    }
}
