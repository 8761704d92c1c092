package com.zalnerex.response.usagehistory

import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.result
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.http.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ControlEndpoints
import java.time.LocalDate

/** Usage history by day and one app's week (jobs 77 and 78), from the usage the stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class UsageJobsTest {

    @Before
    fun setUp() {
        ServicesTestEnv.start()
        val today = LocalDate.now().toString()
        ControlEndpoints.usage(store, childId).add(mutableMapOf("date" to today, "hour" to 9, "packageName" to "com.dict",
            "appName" to "词典", "icon" to "", "categoryName" to "学习", "duration" to 1800))
        ControlEndpoints.usage(store, childId).add(mutableMapOf("date" to today, "hour" to 20, "packageName" to "com.paint",
            "appName" to "画板", "icon" to "", "categoryName" to "娱乐", "duration" to 600))
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun job77_todaysHistoryShowsTheAppsAndHoursTheStandInHolds() {
        val model = UsageHistoryViewModel()
        model.loadData(childId)
        waitUntil("the day's usage") { model.usageTimeRes.value != null }
        val usage = model.usageTimeRes.value!!
        assertEquals(listOf("词典" to 30L, "画板" to 10L), usage.appData!!.map { it.appName to it.value })
        assertEquals("已用40分钟", model.getSummaryTime())
        assertEquals(listOf("9", "20"), usage.graphData!!.map { it.dateTime })
    }

    @Test
    fun job78_anAppsWeekEndsWithTodaysUse() {
        val model = UsageDetailViewModel()
        model.getAppUseTimeDetailByWeek(childId, "com.dict")
        val week = (result(model.recyclerData) as ResultState.Success).data
        assertEquals(7, week.size)
        assertEquals(1800, week.last().duration)
    }
}
