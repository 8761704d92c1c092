/*
 * Navigates by ARouter to the use-history route, passing the environment's child id under STU_ID.
 * It waits on the started UseHistoryActivity until both apps from the prepared usage data are
 * shown. The wait itself is the only check.
 */
package com.zalnerex.response.usehistory

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.ControlTestEnv.shown
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.waitOn
import com.zalnerex.response.util.RoutePaths
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The old use history, opened by its route (nothing in the app links to it): today's apps. */
@RunWith(RobolectricTestRunner::class)
class UseHistoryJobsTest {

    @Before
    fun setUp() {
        ControlTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun todaysAppsAreListed() {
        ARouter.getInstance().build(RoutePaths.USE_HISTORY).withLong("STU_ID", childId).navigation()
        val history = ServicesTestEnv.started(UseHistoryActivity::class.java).get()
        waitOn(history, "today's apps") { shown(history, "画板") && shown(history, "词典") }
    }
}
