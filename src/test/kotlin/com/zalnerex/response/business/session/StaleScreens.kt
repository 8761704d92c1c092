package com.zalnerex.response.business.session

import com.zalnerex.response.util.ContextMessage

/**
 * ContextMessage keeps the screens it dispatches to in static lists, which outlive a Robolectric
 * test: screens an earlier test left open would get this test's messages too (and count a pushed
 * message as unread once each). A test that dispatches messages forgets them first.
 */
internal object StaleScreens {
    fun forget() {
        ContextMessage.getActivityList().clear()
        (ContextMessage::class.java.getDeclaredField("fragmentList").apply { isAccessible = true }
            .get(null) as MutableList<*>).clear()
    }
}
