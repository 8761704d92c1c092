package com.zalnerex.response.datatraffic

import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.result
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.datatraffic.viewmodel.DataTrafficViewModel
import com.zalnerex.response.http.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mobile data limit (job 80): what the parent saves is what the page loads. */
@RunWith(RobolectricTestRunner::class)
class DataTrafficJobsTest {

    @Before
    fun setUp() {
        ServicesTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun job80_aSavedLimitIsLoadedBack() {
        val model = DataTrafficViewModel()
        model.saveLimitations(2.5f, 15)
        waitUntil("the limit") { store.get<Any>("control.limit.$childId") != null }
        model.getLimitations()
        val limit = (result(model.limitState) as ResultState.Success).data
        assertEquals(2560f to 15, limit.limit to limit.billPeriodDay)
    }
}
