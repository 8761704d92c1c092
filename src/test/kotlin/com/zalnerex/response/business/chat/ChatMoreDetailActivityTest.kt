package com.zalnerex.response.business.chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.kyleduo.switchbutton.SwitchButton
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.util.RouteManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * Single-chat settings: pinning a conversation is sent to the server and kept in the local session.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMoreDetailActivityTest {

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
    fun pinningIsSentToTheServerAndStored() {
        val sessions = SessionDaoHelper()
        sessions.putSession(TEACHER, "SINGLE")
        val app = ApplicationProvider.getApplicationContext<Application>()
        RouteManager.toChatMoreDetailAct(app, TEACHER, "王老师")
        val activity = Robolectric.buildActivity(ChatMoreDetailActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val switchTop = activity.findViewById<SwitchButton>(R.id.switch_top)
        HomeTestEnv.waitUntil("the loaded pin state") { switchTop.isEnabled }

        switchTop.performClick()

        HomeTestEnv.waitUntil("the pinned session") { sessions.load(TEACHER, "SINGLE")?.isTop == 1 }
        assertEquals(1, HomeTestEnv.server.store().receivedAt("/sessions/${TEACHER}/top").count { it.method == "PATCH" })
    }
}
