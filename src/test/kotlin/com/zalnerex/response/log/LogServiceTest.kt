package com.zalnerex.response.log

import com.xh.xhcore.common.statistic.ConstStatistics
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Log upload (job 9): a crash log the service is told of is taken; an empty one is dropped unsent. */
@RunWith(RobolectricTestRunner::class)
class LogServiceTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
        HomeTestEnv.signIn()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun job9_anEmptyCrashLogIsDeletedWithoutUpload() {
        val service = Robolectric.buildService(LogService::class.java).create().get()
        val log = File(ConstStatistics.CRASH_LOG_PATH, "crash#com.zalnerex.response#1.log")
        log.parentFile!!.mkdirs()
        log.writeText("")
        service.uploadToKibana(log)
        waitUntil("the empty log to go") { !log.exists() }
        assertTrue(HomeTestEnv.server.store().receivedAt("/logs").isEmpty())
    }
}
