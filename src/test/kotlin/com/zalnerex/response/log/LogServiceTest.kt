/*
 * Checks that a signed-in MainActivity starts LogService, then binds that service with two crash
 * log files placed in ConstStatistics.CRASH_LOG_PATH. The test waits until both files are gone. It
 * then expects the server's /logs requests to carry exactly the non-empty file's content, which
 * shows the empty file was removed without being sent. HomeTestEnv supplies the server and the
 * user, and setUp calls start before signIn.
 */
package com.zalnerex.response.log

import com.xh.xhcore.common.statistic.ConstStatistics
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Log upload: the signed-in home binds the log service, which sends the crash logs it
 * finds to the stand-in and drops an empty one unsent.
 */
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
    fun theHomeBindsTheLogServiceWhichSendsACrashLogAndDropsAnEmptyOne() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first service the home starts must be LogService; its intent is kept and reused
        // below to bind the service.
        val bound = shadowOf(home).nextStartedService
        assertEquals(LogService::class.java.name, bound.component?.className)

        val crash = log("crash#com.zalnerex.response#1.log", "java.lang.IllegalStateException: boom")
        val empty = log("crash#com.zalnerex.response#2.log", "")
        // The files are written before create() and bind(), so they already exist when the service
        // looks for logs.
        val service = Robolectric.buildService(LogService::class.java, bound).create().bind()
        try {
            waitUntil("the crash log at the stand-in") { !crash.exists() && !empty.exists() }
        } finally {
            // Unbinding in finally ends the service even when the wait times out.
            service.unbind()
        }
        val sent = HomeTestEnv.server.store().receivedAt("/logs").map { it.json().get("logContent").asString }
        assertEquals(setOf("java.lang.IllegalStateException: boom"), sent.toSet())
    }

    /** A log file as the crash handler leaves it, written a while ago. */
    private fun log(name: String, content: String) = File(ConstStatistics.CRASH_LOG_PATH, name).apply {
        parentFile!!.mkdirs()
        writeText(content)
        // The modified time is set 60,000 ms, one minute, before now.
        setLastModified(System.currentTimeMillis() - 60_000)
    }
}
