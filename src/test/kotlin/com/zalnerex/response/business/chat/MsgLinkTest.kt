package com.zalnerex.response.business.chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalnerex.response.HomeTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Message links: a web link opens the web page with the user's id appended to its query.
 */
@RunWith(RobolectricTestRunner::class)
class MsgLinkTest {

    private var parent = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun aWebLinkOpensThePageWithTheUserId() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MsgLink.parse("https://example.org/notice", app)
        MsgLink.parse("https://example.org/notice?id=7", app)

        assertEquals("https://example.org/notice?userIdParam=${parent}", shadowOf(app).nextStartedActivity.getStringExtra("url"))
        assertEquals("https://example.org/notice?id=7&userIdParam=${parent}", shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }
}
