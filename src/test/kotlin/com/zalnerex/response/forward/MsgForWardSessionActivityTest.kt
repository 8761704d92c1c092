package com.zalnerex.response.forward

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.main.MainActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.forward.bean.SessionItem
import com.zalnerex.response.forward.widget.MsgForWardDialogFragment
import com.zalnerex.response.widget.RegularTitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ChatEndpoints

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * Forwarding a text to a recent conversation: picked in the list, confirmed in the dialog, sent to
 * the server's forward endpoint and stored there in that conversation.
 */
@RunWith(RobolectricTestRunner::class)
class MsgForWardSessionActivityTest {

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
    fun aTextForwardedToARecentConversationIsStoredThere() {
        SessionDaoHelper().putSession(TEACHER, "SINGLE")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MsgForWardSessionActivity.launch(home, "明天见", "SINGLE_TEXT")
        val activity = HomeTestEnv.next(home, MsgForWardSessionActivity::class.java).get()
        val recycler = activity.findViewById<RecyclerView>(R.id.rv_forward)
        val adapter = recycler.adapter as MultiTypeAdapter
        HomeTestEnv.waitUntil("the recent conversations") { adapter.items.any { it is SessionItem } }

        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        recycler.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it is SessionItem })!!.itemView.performClick()
        activity.findViewById<RegularTitleBar>(R.id.title_bar).rightText.performClick()
        HomeTestEnv.waitUntil("the confirm dialog") {
            activity.supportFragmentManager.fragments.any { it is MsgForWardDialogFragment && it.view != null }
        }
        activity.supportFragmentManager.fragments.filterIsInstance<MsgForWardDialogFragment>().single()
            .requireView().findViewById<View>(R.id.tv_confirm).performClick()

        val forwarded = ChatEndpoints.messages(HomeTestEnv.server.store(), parent, TEACHER)
        HomeTestEnv.waitUntil("the forwarded message at the server") { forwarded.isNotEmpty() }
        assertEquals("明天见", forwarded.single()["content"])
        HomeTestEnv.waitUntil("the forward screen to close") { activity.isFinishing }
    }
}
