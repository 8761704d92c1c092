/*
 * Checks remote diagnostics from start to end. A command is queued in the server store under the
 * signed-in parent's diagnose list. Starting the home screen pulls it and starts
 * UploadReportService, with the command's id as an intent extra. The test then runs that service
 * itself from the captured intent, with the log folder removed. It waits for a report with the
 * same id to appear in the store's account reports, carrying the expected message. HomeTestEnv
 * start and stop wrap each test.
 */
package com.zalnerex.response.report

import com.xh.xhcore.common.statistic.XHEnvironment
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Remote diagnostics: a command the home screen pulls starts the report service, which
 * answers the command at the server, here with why no log was found.
 */
@RunWith(RobolectricTestRunner::class)
class UploadReportServiceTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun aPulledCommandIsAnsweredAtTheServer() {
        val parent = HomeTestEnv.signIn()
        val store = HomeTestEnv.server.store()
        // The id 42 is what both checks later match: it must come back as the service intent's
        // MESSAGE_ID extra and as the report's id.
        store.list<Map<String, Any>>("home.diagnose.$parent").add(mapOf("id" to 42L, "action" to "REPORT_LOG", "method" to "zip"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var started: android.content.Intent? = null
        waitUntil("the report service") {
            // skipping the other services home starts
            while (started?.component?.className != UploadReportService::class.java.name) {
                // Started services are taken one at a time. When none is left the loop breaks and
                // the check below is false, so waitUntil polls again and the loop resumes from the
                // last intent seen.
                started = shadowOf(main).nextStartedService ?: break
            }
            started?.component?.className == UploadReportService::class.java.name
        }
        assertEquals(42L, started!!.getLongExtra(UploadReportService.MESSAGE_ID, 0))

        // no log kept on this device
        File(XHEnvironment.getExternalStorageDirectory(), "zalnerex/log").deleteRecursively()
        // The service is built from the captured intent so its start command sees the same extras;
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(UploadReportService::class.java, started).create().startCommand(0, 1)
        val reports = store.list<com.google.gson.JsonObject>("account.reports")
        waitUntil("the report at the server") { reports.isNotEmpty() }
        assertEquals(42L, reports.single().get("id").asLong)
        assertTrue(reports.single().get("message").asString.contains("目录未找到"))
    }
}
