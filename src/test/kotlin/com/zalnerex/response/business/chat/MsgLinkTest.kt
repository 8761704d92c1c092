package com.zalnerex.response.business.chat

import android.app.Activity
import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.zalnerex.response.HomeTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Message links: a web link opens the web page with the user's id appended to its query; a
 * cloud-viewer link opens the viewer with its whole url.
 */
@RunWith(RobolectricTestRunner::class)
class MsgLinkTest {

    private var parent = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
        // ARouter inits once a process and keeps the first test's application, through which it
        // starts routes opened without a screen
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply {
            isAccessible = true
            set(null, RuntimeEnvironment.getApplication())
        }
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun aWebLinkOpensThePageWithTheUserId() {
        val app = RuntimeEnvironment.getApplication()
        MsgLink.parse("https://example.org/notice", app)
        assertEquals("https://example.org/notice?userIdParam=${parent}", shadowOf(app).nextStartedActivity.getStringExtra("url"))

        MsgLink.parse("https://example.org/notice?id=7", app)
        assertEquals("https://example.org/notice?id=7&userIdParam=${parent}", shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun aCloudViewerLinkOpensTheViewerWithItsWholeUrl() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MsgLink.parse("component://cloudViewer", activity)
        MsgLink.parse("component://cloudViewer?url=https://example.org/bean?id=7", activity)
        assertEquals("https://example.org/bean?id=7", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }
}
