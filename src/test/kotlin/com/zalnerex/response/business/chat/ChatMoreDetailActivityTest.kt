package com.zalnerex.response.business.chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.kyleduo.switchbutton.SwitchButton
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

/**
 * Single-chat settings: pinning a conversation is sent to the server and kept in the local session.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMoreDetailActivityTest {

    @Before
    fun setUp() {
        ChatTestEnv.start()
    }

    @After
    fun tearDown() {
        ChatTestEnv.stop()
    }

    @Test
    fun pinningIsSentToTheServerAndStored() {
        val sessions = SessionDaoHelper()
        sessions.putSession(ChatTestEnv.TEACHER, "SINGLE")
        val app = ApplicationProvider.getApplicationContext<Application>()
        RouteManager.toChatMoreDetailAct(app, ChatTestEnv.TEACHER, "王老师")
        val activity = Robolectric.buildActivity(ChatMoreDetailActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val switchTop = activity.findViewById<SwitchButton>(R.id.switch_top)
        ChatTestEnv.waitUntil("the loaded pin state") { switchTop.isEnabled }

        switchTop.performClick()

        ChatTestEnv.waitUntil("the pinned session") { sessions.load(ChatTestEnv.TEACHER, "SINGLE")?.isTop == 1 }
        assertEquals(1, ChatTestEnv.server.store().receivedAt("/sessions/${ChatTestEnv.TEACHER}/top").count { it.method == "PATCH" })
    }
}
