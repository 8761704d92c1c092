/*
 * Registers a subscriber on the default EventBus and gives WXEntryActivity a successful SendAuth
 * response. It checks that exactly one WxLoginEvent with the same code and state arrives, and that
 * the activity is finishing. The subscriber is unregistered in finally, so the default bus holds
 * no test object afterwards.
 */
package com.zalnerex.response.wxapi

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zalnerex.response.event.WxLoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** WeChat's sign-in answer is handed on as a WxLoginEvent and the entry screen closes. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    @Test
    fun anAuthAnswerIsPostedAsAnEventAndTheScreenCloses() {
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            // errCode 0 marks success in WeChat's SDK responses.
            entry.onResp(SendAuth.Resp().apply { code = "wx-code"; state = "wx-state"; errCode = 0 })
            assertEquals(WxLoginEvent("wx-code", "wx-state"), events.received.single())
            assertTrue(entry.isFinishing)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    class Events {
        val received = mutableListOf<WxLoginEvent>()

        @Subscribe
        fun on(event: WxLoginEvent) {
            received.add(event)
        }
    }
}
