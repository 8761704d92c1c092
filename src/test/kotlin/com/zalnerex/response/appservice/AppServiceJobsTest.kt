/*
 * Drives the app market screens against the test server, each test starting from ServicesTestEnv's
 * signed-in parent with the bound child current. Screens are opened through the app's own launch
 * helpers from a fresh host activity, picked up with started(), laid out and polled with waitOn or
 * waitUntil until their rows appear. Actions click real views, and results are checked in the
 * server store, mostly through the child's install record that status() reads. rowOf, holds and
 * clickRow find rows by their exact text among laid-out children, and confirmInstall handles the
 * install dialog whether or not it needs a tap.
 */
package com.zalnerex.response.appservice

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.started
import com.zalnerex.response.ServicesTestEnv.waitOn
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.PadInstallRequestBean
import com.zalnerex.response.business.control.ControlMainFragment
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.pattern.viewmodel.AddModeViewModel
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ServicesEndpoints
import java.time.Duration
import android.os.Looper

/** The app market and its screens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppServiceJobsTest {

    /**
     * Each read builds a new host activity, so every launch helper starts from its own screen.
     */
    private val context: Context get() = ServicesTestEnv.host()

    @Before
    fun setUp() {
        // Runs before every test: it points ARouter at this test's application, signs in and binds
        // the child that childId and started() rely on.
        ServicesTestEnv.start()
    }

    @After
    fun tearDown() {
        // ServicesTestEnv has no stop of its own; HomeTestEnv.stop ends what its start began.
        HomeTestEnv.stop()
    }

    /**
     * The install record is read again on each call, so a poll sees the latest value written at
     * the server. The same install() call seeds and reads the record directly in other tests.
     */
    private fun status(packageName: String) = ServicesEndpoints.install(store, childId, packageName)["installationStatus"]

    /**
     * Assumes the list is backed by a MultiTypeAdapter; the cast throws for any other adapter.
     */
    private fun items(list: RecyclerView) = (list.adapter as MultiTypeAdapter).items

    /** The laid-out row of [list] showing [text], if there is one. */
    private fun rowOf(list: RecyclerView, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.isShown && it.height > 0 && holds(it, text) }

    /**
     * The view's y position in the window, filled in by getLocationInWindow, used to compare
     * vertical positions after layout.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** Clicks the view [id] of the row of [list] (on [screen], laid out) showing [text]. */
    private fun clickRow(screen: Activity, list: RecyclerView, text: String, id: Int) {
        // Laying out on each round makes the RecyclerView bind its rows. rowOf skips rows that are
        // not shown or have zero height, so a row that has not been laid out never matches.
        waitOn(screen, "a row showing $text") { rowOf(list, text) != null }
        // findViewById searches only inside that row, so the id picks this row's button even when
        // every row has one.
        rowOf(list, text)!!.findViewById<View>(id).performClick()
    }

    /**
     * Matches only the whole text of some TextView under the view, searched depth first. EditText
     * is a TextView, so it counts as well; any other leaf never matches.
     */
    private fun holds(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { holds(view.getChildAt(it), text) }
        else -> false
    }

    /** The install dialog: it confirms by itself when the child has no mode to set, else its Sure is pressed. */
    private fun confirmInstall(fragments: FragmentManager, done: () -> Boolean) {
        // Either the dialog appears, or the install is already done because the dialog confirmed
        // it without needing a tap.
        waitUntil("the install dialog") { fragments.fragments.any { it is InstallDialogFragment } || done() }
        // Each round clicks Sure only while it is shown and enabled, so a round in which the
        // dialog is not ready just waits. The wait ends on done() whatever the dialog does.
        waitUntil("the install") {
            val dialog = fragments.fragments.filterIsInstance<InstallDialogFragment>().firstOrNull()
            dialog?.view?.findViewById<View>(R.id.tv_sure)?.takeIf { it.isShown && it.isEnabled }?.performClick()
            done()
        }
    }

    /**
     * Takes the AppMarketActivity the app started, then waits for the list fragment nested in
     * AppServiceMainFragment's child fragments. list is assigned inside the condition, so it is
     * set before the wait returns.
     */
    private fun market(): AppServiceListFragment {
        val market = started(AppMarketActivity::class.java).get()
        lateinit var list: AppServiceListFragment
        waitOn(market, "the market list") {
            market.supportFragmentManager.fragments.filterIsInstance<AppServiceMainFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AppServiceListFragment>()
                .firstOrNull()?.let { list = it } != null
        }
        return list
    }

    @Test
    fun theControlTabOpensTheMarketWhichListsTheStoresApps() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_control).performClick()
        lateinit var control: ControlMainFragment
        // The tab's page is swapped in asynchronously; the wait keeps it once navFragment is a
        // ControlMainFragment.
        waitUntil("the control page") { (main.navFragment as? ControlMainFragment)?.let { control = it } != null }
        val functions = control.mainFunctionAdapter
        // The market entry is found by the app's own label rather than by its position, so the
        // order of the functions does not matter.
        val index = functions.data.indexOfFirst { it.name == main.getString(R.string.app_market) }
        // Calls the adapter's item click listener directly, as a tap on that item would.
        functions.getOnItemClickListener()!!.onItemClick(functions, control.requireView(), index)
        val list = market()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_content)
        // A row counts only once it is laid out and shown, so this also waits for the first page
        // to bind.
        waitOn(list.requireActivity(), "the apps shown") { rowOf(rows, "口算练习") != null }
        // the list starts below the store's tabs
        val tabs = list.requireView().findViewById<View>(R.id.tab_layout)
        assertTrue(top(rowOf(rows, "计算器")!!) >= top(tabs) + tabs.height)
        // the store's only page shows as the selected one
        assertEquals(0, list.requireParentFragment().requireView().findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
        // the tablet app comes first, then the category sections
        assertEquals("计算器", (list.adapter.items[0] as DistributeApp).appName)
        assertTrue(list.adapter.items.any { it is com.zalnerex.response.appservice.bean.AppStoreTitleBean && it.title == "数学" })
    }

    @Test
    fun theMarketRecreatedShowsItsStoreOnce() {
        // recreate() destroys and rebuilds the activity, and fragments come back from saved state.
        // Exactly one AppServiceMainFragment means the rebuilt screen did not add a second one on
        // top of the restored one.
        val market = Robolectric.buildActivity(AppMarketActivity::class.java).setup().recreate().get()
        assertEquals(1, market.supportFragmentManager.fragments.filterIsInstance<AppServiceMainFragment>().size)
    }

    @Test
    fun theDetailInstallsTheAppInTheModeSwitchedOn() {
        // Creates two modes through the view model, each waited to a Success or an Error, so the
        // install dialog below has rows to show.
        listOf("学习", "休息").forEach { name -> AddModeViewModel().run { addMode(name); ServicesTestEnv.result(addModeState) } }
        AppDetailActivity.launch(context, childId, "com.example.gushi", "古诗朗读")
        val detail = started(AppDetailActivity::class.java).get()
        val button = detail.findViewById<TextView>(R.id.tv_app_detail_install)
        // Waiting for this label also waits for the detail to be filled in before the button is
        // clicked.
        waitUntil("the detail") { button.text.toString() == "安装" }
        assertEquals("古诗朗读", detail.findViewById<TextView>(R.id.tv_app_name).text.toString())
        button.performClick()
        lateinit var dialog: InstallDialogFragment
        waitUntil("the install dialog") {
            detail.supportFragmentManager.fragments.filterIsInstance<InstallDialogFragment>().firstOrNull()?.let { dialog = it } != null
        }
        val modes = dialog.requireView().findViewById<RecyclerView>(R.id.rv_model)
        val sure = dialog.requireView().findViewById<TextView>(R.id.tv_sure)
        // The dialog has its own window, so it is laid out through its own decor view. The wait
        // ends once the last mode row and Sure are both shown.
        ServicesTestEnv.waitOn(dialog.requireDialog().window!!.decorView, "the modes") { rowOf(modes, "休息") != null && sure.isShown }
        // the new app is in no mode yet: one is switched on, its time can be set, and it is installed in that mode
        assertFalse(sure.isEnabled)
        // Switching a mode on is what enables Sure, as the assertions around this click check.
        rowOf(modes, "学习")!!.findViewById<View>(R.id.switch_mode).performClick()
        assertTrue(sure.isEnabled)
        // The row's settings entry opens a popup window, which is checked as the latest popup the
        // application saw.
        ControlTestEnv.tap(rowOf(modes, "学习")!!, "设置")
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow is InstallSettingTimeToAppPopupWindow)
        sure.performClick()
        // the install's answer is taken before the next poll of the child's apps
        waitUntil("the install") { status("com.example.gushi") == 2 && detail.mViewModel.viewModelScope.coroutineContext.job.children.none() }
        // The mode config sent with the install is read back from the store, and each mode's
        // modelName is listed.
        val config = ServicesEndpoints.install(store, childId, "com.example.gushi")["modeControlConfigRequest"] as JsonObject
        assertEquals(listOf("学习"), config.getAsJsonArray("modes").map { it.asJsonObject["modelName"].asString })
        // Runs the detail's refresh task by hand, so the installed state shows without waiting for
        // it to run by itself.
        detail.installAppTask.run()
        waitUntil("the installed state") { button.text.toString() == "已安装" }
    }

    @Test
    fun aCategorysMoreListsItsApps() {
        // The launcher takes the category's ids, name and code as the screen expects them; the
        // assertion below expects exactly one app for them.
        AppMoreActivity.launcher(context, childId, "1,2,3,4", "英语", "c2")
        val more = started(AppMoreActivity::class.java).get()
        val list = more.findViewById<RecyclerView>(R.id.rv_content)
        waitUntil("the category's apps") { items(list).isNotEmpty() }
        assertEquals(listOf("英语绘本"), items(list).map { (it as DistributeApp).appName })
    }

    @Test
    fun theInstalledListUninstallsAnApp() {
        // Seeds an installed record for the child directly in the store before the screen opens,
        // so the installed list has a row.
        ServicesEndpoints.install(store, childId, "com.example.kousuan").apply {
            put("installationStatus", 2)
            put("modifiedDate", System.currentTimeMillis())
        }
        FinishAppMainActivity.launch(context, childId)
        val activity = started(FinishAppMainActivity::class.java).get()
        lateinit var list: RecyclerView
        waitOn(activity, "the installed apps") {
            // The list fragment is added after the activity starts, so the fragment and its
            // RecyclerView are looked up again each round, and list is set only once they are
            // found.
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FinishAppListFragment>().firstOrNull()
            fragment?.view?.findViewById<RecyclerView>(R.id.rv_content)?.let { list = it } != null && items(list).isNotEmpty()
        }
        assertEquals(listOf("口算练习"), items(list).map { (it as DistributeApp).appName })
        // On this screen the row's tv_install view starts the uninstall; the wait below checks the
        // record's status for it.
        clickRow(activity, list, "口算练习", R.id.tv_install)
        waitUntil("the uninstall") { status("com.example.kousuan") == 4 }
    }

    @Test
    fun approvingAChildsRequestInstallsTheApp() {
        // Adds a pending install request from the child directly in the store.
        ServicesEndpoints.addInstallRequest(store, childId, "com.example.huiben")
        RequestInstallListActivity.launch(context)
        val activity = started(RequestInstallListActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_content)
        waitUntil("the request") { items(list).any { it is PadInstallRequestBean } }
        clickRow(activity, list, "英语绘本", R.id.tv_agree)
        confirmInstall(activity.supportFragmentManager) { status("com.example.huiben") == 2 }
        // The list's own bean must show the new status after its refresh, not only the server.
        waitUntil("the agreed request") { (items(list).single { it is PadInstallRequestBean } as PadInstallRequestBean).status == 2 }
        // Exactly one request exists at the server, and it holds the same status.
        assertEquals(2, store.list<Map<String, Any>>("services.requests").single()["status"])
    }

    @Test
    fun aSearchFindsAnAppAndInstallsIt() {
        SearchAppActivity.launcher(context, "1,2,3,4,0", childId)
        val search = started(SearchAppActivity::class.java).get()
        val input = search.findViewById<EditText>(R.id.et_search)
        input.setText("古诗")
        // Advances the main looper's clock by a second, so work that the text change posted with a
        // delay of up to a second gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val suggestions = search.findViewById<RecyclerView>(R.id.rv_search_list)
        waitOn(search, "the suggestion shown") { rowOf(suggestions, "古诗朗读") != null }
        // The search action on the keyboard is what opens the result screen, which started() then
        // picks up.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val result = started(SearchAppResultActivity::class.java).get()
        val list = result.findViewById<RecyclerView>(R.id.rv_search_list)
        waitUntil("the result") { items(list).isNotEmpty() }
        clickRow(result, list, "古诗朗读", R.id.tv_install)
        confirmInstall(result.supportFragmentManager) { status("com.example.gushi") == 2 }
    }

    @Test
    fun anEmptySearchIsRefused() {
        SearchAppActivity.launcher(context, "1,2,3,4,0", childId)
        val search = started(SearchAppActivity::class.java).get()
        // The search is sent while the box is still empty.
        search.findViewById<EditText>(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast())
        // started() has already taken the search screen's intent off the queue, so any intent left
        // here would be one that the refused search started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun anAlreadyHandledRequestIsReportedAsDone() {
        val id = ServicesEndpoints.addInstallRequest(store, childId, "com.example.huiben")
        // The request is marked with status 3 in the store before the model acts on it.
        store.list<MutableMap<String, Any>>("services.requests").single()["status"] = 3
        val model = com.zalnerex.response.appservice.model.RequestInstallViewModel()
        // Asks to change the request that the store already marks as handled.
        model.changeStatus(id, true)
        val answer = ServicesTestEnv.result(model.changeRequestStatus)
        // the server's "already refused" code is taken as the request being refused, not as a failure
        assertEquals(3, (answer as com.zalnerex.response.http.ResultState.Success).data.status)
        // No install was started for the app: its record still holds 0.
        assertEquals(0, status("com.example.huiben"))
    }
}
