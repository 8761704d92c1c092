/*
 * Exercises the learning services screens against the server data ServicesTestEnv prepares. Some
 * tests open the services activity through RouteManager for the environment's child; others host
 * ServiceFragment directly on the home activity. Two private helpers carry most tests. page moves
 * a ViewPager2 to an index and waits until a fragment of the wanted type has a view, searching one
 * level into child fragment managers. shown waits until a visible, laid-out row holds a given
 * text. Each test waits for its adapter to fill before checking titles, clicks or drawn rows.
 */
package com.zalnerex.response.service

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.started
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.plan.MyPlanFragment
import com.zalnerex.response.service.bean.LessonRow
import com.zalnerex.response.service.bean.ResourceRow
import com.zalnerex.response.service.bean.StudyPlanReadingBean
import com.zalnerex.response.util.RouteManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ServicesEndpoints

/** The learning services, study plans and lessons, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest {

    @Before
    fun setUp() {
        ServicesTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /**
     * A page's fragment may not exist yet when the index changes, so the lookup is repeated under
     * waitOn. Only fragments with a created view count. The children of each fragment are searched
     * as well, since the pager can sit inside another fragment. Passing false jumps to the page
     * without smooth scrolling.
     */
    private inline fun <reified T : Fragment> page(activity: FragmentActivity, pager: ViewPager2, index: Int): T {
        pager.setCurrentItem(index, false)
        lateinit var found: T
        ServicesTestEnv.waitOn(activity, "page $index") {
            activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull { it.view != null }?.let { found = it } != null
        }
        // found is set by the check above at the moment that check succeeds.
        return found
    }

    /** Waits until [list] on [activity], laid out, shows a row whose [id] says [text]. */
    private fun shown(activity: FragmentActivity, list: RecyclerView, id: Int, text: String) =
        ServicesTestEnv.waitOn(activity, "$text shown") {
            (0 until list.childCount).map { list.getChildAt(it) }
                .any { it.isShown && it.height > 0 && it.findViewById<TextView>(id)?.text?.toString() == text }
        }

    /** The learning services page (resources and plans) as the home screen hosts it. */
    private fun servicePage(): Pair<MainActivity, ServiceFragment> {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = ServiceFragment()
        // commitNow adds the fragment at once, so its view exists for requireView when the pair is
        // returned.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun theServicesScreenShowsThePlansAndLessonsTabs() {
        // The route starts from the environment's host context; started returns the controller of
        // the activity that this launched.
        RouteManager.toServiceActivity(ServicesTestEnv.host(), childId)
        val activity = started(ServiceActivity::class.java).get()
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        waitUntil("the tabs") { tabs.tabCount == 2 }
        assertEquals(listOf("已加计划", "已购资料"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun theReadingPlansListAndOpenTheirPage() {
        val (host, fragment) = servicePage()
        // Index 1 of the services pager holds the study plans and index 0 holds the resources, as
        // the next test uses.
        val plans = page<StudyPlanFragment>(host, fragment.requireView().findViewById(R.id.vp_service), 1)
        val adapter = plans.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rc_content).adapter
            as com.zalnerex.response.service.adapter.StudyPlanAdapter
        waitUntil("the plans") { adapter.data.isNotEmpty() }
        assertEquals(listOf("共读《小王子》", "共读《西游记》"), adapter.data.map { (it as StudyPlanReadingBean).planTitle })
        // Calling the adapter's click listener for position 0 opens the first plan, whose detail
        // page gets a url extra carrying the ids of the plan and its sub-plan.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, plans.requireView(), 0)
        val detail = started(StudyPlanDetailActivity::class.java)
        assertTrue(detail.intent.getStringExtra("url")!!.contains("/h5/plan/read?planId=p1&subPlanId=p1-1"))
    }

    @Test
    fun theLearningResourcesListWhatTheServiceSells() {
        val (host, fragment) = servicePage()
        val resources = page<StudyResourceFragment>(host, fragment.requireView().findViewById(R.id.vp_service), 0)
        waitUntil("the resources") { resources.adapter.data.isNotEmpty() }
        assertEquals(listOf("一年级语文同步课", "一年级数学同步课"), resources.adapter.data.map { (it as ResourceRow).title })
        shown(host, resources.recyclerView, R.id.tv_title, "一年级数学同步课")
        // The stage label is in ServiceFragment's own view, outside the pager's pages.
        assertEquals("小学", fragment.requireView().findViewById<TextView>(R.id.tv_stage).text.toString())
    }

    @Test
    fun theStudyingTabListsTheChildsLessons() {
        RouteManager.toServiceActivity(ServicesTestEnv.host(), childId)
        val screen = started(ServiceActivity::class.java)
        // recreated, as on a rotation, the tab comes back
        page<StudyingFragment>(screen.get(), screen.get().findViewById(R.id.viewPager), 1)
        val activity = screen.recreate().get()
        val studying = page<StudyingFragment>(activity, activity.findViewById(R.id.viewPager), 1)
        waitUntil("the lessons") { studying.adapter.data.isNotEmpty() }
        assertEquals("一年级语文同步课", (studying.adapter.data.single() as LessonRow).name)
        shown(activity, studying.recyclerView, R.id.tv_title, "一年级语文同步课")
        // bought for a year: its dates, and no expiry hint
        val row = studying.recyclerView.getChildAt(0)
        // The line must read as a start and an end date, each with a four-digit year and a
        // two-digit month and day joined by dots; no particular dates are fixed.
        assertTrue(row.findViewById<TextView>(R.id.tv_term_of_validity).text.matches(Regex("有效期：\\d{4}\\.\\d\\d\\.\\d\\d~\\d{4}\\.\\d\\d\\.\\d\\d")))
        assertTrue(!row.findViewById<View>(R.id.tv_validity_hint).isShown)
    }

    @Test
    fun myPlansListThePlansTheChildJoined() {
        // Joining p2 at the server before the screen opens is what the list must then show as its
        // only title.
        ServicesEndpoints.joinPlan(store, childId, "p2")
        RouteManager.toServiceActivity(ServicesTestEnv.host(), childId)
        val activity = started(ServiceActivity::class.java).get()
        val mine = page<MyPlanFragment>(activity, activity.findViewById(R.id.viewPager), 0)
        waitUntil("the joined plans") { mine.adapter?.data?.isNotEmpty() == true }
        assertEquals(listOf("共读《西游记》"), mine.adapter!!.data.map { it.planTitle })
        // This row's text view id comes from the com.yzy.http module's resources, not from this
        // app's R.
        shown(activity, mine.requireView().findViewById(R.id.rc_content), com.yzy.http.R.id.tv_content, "共读《西游记》")
    }
}
