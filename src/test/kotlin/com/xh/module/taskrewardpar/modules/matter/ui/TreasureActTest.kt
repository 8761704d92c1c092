/*
 * Opens the treasure screen by tapping "宝箱" on the task list. It then checks that its WebView
 * loads an address ending in /h5/taskreward/treasure, and that a cookie with the test child's
 * studentID is set for that exact address.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.webkit.CookieManager
import android.webkit.WebView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The treasure page, opened from the task list: its address comes from the server, and the page learns whose it is
 * from its cookies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class TreasureActTest {

    @Before
    fun setUp() {
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    @Test
    fun theTreasurePageOpensAtTheServersAddressForTheChild() {
        TaskRewardTestEnv.tap(TaskRewardTestEnv.openTaskList().window.decorView, "宝箱")
        val treasure = TaskRewardTestEnv.started(TreasureAct::class.java).get()
        val web = treasure.findViewById<WebView>(R.id.web_view)

        // The address is only loaded after the screen gets it, so lastLoadedUrl is polled until it
        // is set.
        waitUntil("the page") { shadowOf(web).lastLoadedUrl != null }
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.endsWith("/h5/taskreward/treasure"))
        // Cookies are read for the loaded URL itself, so they must have been set for that
        // address's domain and path.
        val cookies = CookieManager.getInstance().getCookie(url)
        // The cookie string is passed as the message, so a failure shows what was set.
        assertTrue(cookies, cookies.contains("studentID=${TaskRewardTestEnv.CHILD}"))
    }
}
