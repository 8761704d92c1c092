/*
 * Opens usage history from the dashboard's recent-apps entry, after adding one more usage record
 * for the child, then follows one app into its week view. ControlTestEnv prepares the control data
 * and the dashboard. The waits use ServicesTestEnv's waitOn with a shown check that looks for a
 * text on the given activity.
 */
package com.zalnerex.response.usagehistory

import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.ControlTestEnv.dashboard
import com.zalnerex.response.ControlTestEnv.shown
import com.zalnerex.response.ControlTestEnv.tap
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.waitOn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ControlEndpoints
import java.time.LocalDate

/** Usage history by day and one app's week, opened from the dashboard's recent apps. */
@RunWith(RobolectricTestRunner::class)
class UsageJobsTest {

    @Before
    fun setUp() {
        ControlTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun todaysHistoryListsTheAppsAndOneOpensItsWeek() {
        // one more minute of 词典 today: 21 minutes in the week, 3 a day
        ControlEndpoints.usage(ServicesTestEnv.store, ServicesTestEnv.childId).add(mutableMapOf("date" to LocalDate.now().toString(),
            "hour" to 11, "packageName" to "com.dict", "appName" to "词典", "icon" to "", "categoryName" to "学习", "duration" to 60))
        val (_, dashboard) = dashboard()
        dashboard.requireView().findViewById<android.view.View>(R.id.rl_recent_app).performClick()
        val history = ServicesTestEnv.started(UsageHistoryActivity::class.java).get()
        waitOn(history, "the day's apps") { shown(history, "画板") && shown(history, "词典") }
        tap(history, "词典")
        val detail = HomeTestEnv.next(history, UsageDetailActivity::class.java).get()
        // Seven rows are required, one per day, and the daily average checked below divides the
        // week's total by that count.
        waitOn(detail, "the app's week") { shown(detail, "词典") && detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rc_content).childCount == 7 }
        assertTrue(shown(detail, "日均用时3分钟"))
    }
}
