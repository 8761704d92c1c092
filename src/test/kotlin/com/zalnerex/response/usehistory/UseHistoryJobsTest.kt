package com.zalnerex.response.usehistory

import android.os.Bundle
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.result
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.http.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ControlEndpoints
import java.time.LocalDate

/** The old use history: a day's apps with bars against the longest (job 79). */
@RunWith(RobolectricTestRunner::class)
class UseHistoryJobsTest {

    @Before
    fun setUp() {
        ServicesTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun job79_aDaysAppsAreListedWithTheirShareOfTheLongest() {
        val today = LocalDate.now().toString()
        for ((name, seconds) in listOf("词典" to 1800, "画板" to 900)) {
            ControlEndpoints.usage(store, childId).add(mutableMapOf("date" to today, "hour" to 9, "packageName" to "com.$name",
                "appName" to name, "icon" to "", "categoryName" to "学习", "duration" to seconds))
        }
        val model = UseHistoryFragmentViewModel()
        val start = DateTimeUtils.getStartOfDay()
        model.initData(Bundle().apply { putLong("stuId", childId); putLong("startTime", start); putLong("endTime", start + 1000) })
        model.requestData()
        val apps = (result(model.listData) as ResultState.Success).data
        assertEquals(listOf("词典" to 100, "画板" to 50), apps.map { it.name to it.progress })
    }
}
