/*
 * Starts the long-text preview from a plain host activity and checks that its content view shows
 * the passed text unchanged.
 */
package com.zalnerex.response.business.chat

import android.widget.TextView
import android.app.Activity
import com.zalnerex.response.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The long-text preview shows the whole text of the message it was opened with.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTextMsgPreviewActivityTest {

    @Test
    fun showsTheWholeText() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Repeated 20 times, the text is long enough that any cutting would change it.
        val text = "请家长于周五前签字确认。".repeat(20)
        ChatTextMsgPreviewActivity.launch(host, text)
        // The preview is built from the intent the host started, so the launch helper's extras are
        // what it reads.
        val activity = Robolectric.buildActivity(ChatTextMsgPreviewActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        assertEquals(text, activity.findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
