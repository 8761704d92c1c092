/*
 * Runs two friend flows on Robolectric against the server store from HomeTestEnv. In the first, a
 * signed-in parent reaches the phone search through the contacts tab's menu, finds the parent
 * added by ContactsTestEnv and sends a request; the request's stored source, target and reason are
 * checked. In the second, a request is planted in the store, and the target parent, once signed
 * in, agrees to it from the friend-request list. The helpers wait for each view or fragment before
 * touching it, because these screens bind rows and attach dialogs after the click that asks for
 * them.
 */
package com.zalnerex.response.friend

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.ContactsTestEnv
import com.zalnerex.response.ContactsTestEnv.OTHER_NAME
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.onScreen
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.contact.ContactFragment
import com.zalnerex.response.dialog.CommonInputDialog
import com.zalnerex.response.friend.bean.FriendApplyInfoBean
import com.zalnerex.response.friend.bean.SearchFriendBean
import com.zalnerex.response.friend.ui.ApplyFriendListActivity
import com.zalnerex.response.friend.ui.SearchFriendActivity
import com.zalnerex.response.friend.widget.ApplyReasonDialog
import com.zalnerex.response.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.ContactsEndpoints

/** Adding a friend by phone number and agreeing to a friend request. */
@RunWith(RobolectricTestRunner::class)
class FriendJobsTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /**
     * A getter, so each use fetches the store of the server started in setUp instead of holding
     * one from before start.
     */
    private val store get() = HomeTestEnv.server.store()

    /**
     * RecyclerView binds rows lazily and returns a null holder for a position not laid out yet.
     * The wait guarantees the holder exists and is on screen, which is what the !! relies on.
     */
    private fun click(list: RecyclerView, position: Int) {
        waitUntil("the row on the screen") { list.findViewHolderForAdapterPosition(position)?.itemView?.let { onScreen(it) } == true }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Reified so the is-check and filter test T at run time. single() fails if no fragment of T is
     * attached, or if more than one is, so a dialog shown twice fails the test.
     */
    private inline fun <reified T> dialog(activity: FragmentActivity): T {
        waitUntil("the ${T::class.java.simpleName}") { activity.supportFragmentManager.fragments.any { it is T } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun searchScreen(): SearchFriendActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_contact).performClick()
        val contacts = main.navFragment as ContactFragment
        HomeTestEnv.tap(contacts.requireView().findViewById(R.id.tb_iv_right))
        // The search entry is the menu child tagged 2; single fails if no child, or several
        // children, carry that tag.
        HomeTestEnv.tap(contacts.menuDialog!!.viewGroup!!.children.single { it.tag == 2 })
        return next(main, SearchFriendActivity::class.java).get()
    }

    /**
     * The field is opened by tapping its hint. The query is then submitted through the editor's
     * search action, as a keyboard would submit it, rather than through a button.
     */
    private fun search(screen: SearchFriendActivity, text: String) {
        HomeTestEnv.tap(screen.findViewById(R.id.fl_hint))
        val input = screen.findViewById<EditText>(R.id.et_search_content)
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun fromHomeAParentFindsAnotherByPhoneAndAsksToBeFriends() {
        val parent = HomeTestEnv.signIn()
        val other = ContactsTestEnv.addParent()
        val screen = searchScreen()
        // The number is typed with spaces; the result asserted below shows the search still finds
        // the other parent.
        search(screen, "139 0000 2222")
        val list = screen.findViewById<RecyclerView>(R.id.rv_content)
        val adapter = list.adapter as MultiTypeAdapter
        waitUntil("the search result") { adapter.items.any { it is SearchFriendBean } }
        assertEquals(OTHER_NAME, (adapter.items.single() as SearchFriendBean).name)

        click(list, 0)
        val reason = dialog<CommonInputDialog>(screen)
        // Nothing is typed into the dialog, so the reason 我是家长 asserted below is what the dialog
        // sends when left as it is.
        reason.requireView().findViewById<View>(R.id.tv_dialog_sure).performClick()

        val requests = store.list<Map<String, Any>>("contacts.requests")
        waitUntil("the request at the server") { requests.isNotEmpty() }
        // Ids may come back as any Number type, so they are widened to Long before being compared
        // with the signed-in ids.
        assertEquals(parent, (requests.single()["sourceId"] as Number).toLong())
        assertEquals(other, (requests.single()["targetId"] as Number).toLong())
        assertEquals("我是家长", requests.single()["reason"])
    }

    @Test
    fun anEmptySearchIsRefusedWithoutAsking() {
        HomeTestEnv.signIn()
        val screen = searchScreen()
        // Only blanks are entered. The screen answers with a toast and the server's /search2 path
        // records nothing, so both checks run at once without waiting.
        search(screen, "   ")
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        assertTrue(store.receivedAt("/search2").isEmpty())
    }

    @Test
    fun theAskedParentSeesTheRequestAndAgrees() {
        val parent = HomeTestEnv.signIn()
        val other = ContactsTestEnv.addParent()
        // the request the first parent sends, as the search by phone above sends it
        store.list<MutableMap<String, Any>>("contacts.requests").add(mutableMapOf("id" to 7L, "sourceId" to parent,
            "sourceName" to "家长", "targetId" to other, "targetName" to OTHER_NAME, "reason" to "我是家长",
            "status" to 0, "createDate" to System.currentTimeMillis(), "deleted" to false))
        // The request is planted with status 0 while the first parent is signed in. The session
        // then switches to the target, so the list shown afterwards is the target's.
        ContactsTestEnv.signInAs(other)

        // from the contacts tab's friend-request row
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_contact).performClick()
        HomeTestEnv.tap(main.findViewById(R.id.cl_apply_friend))
        val screen = next(main, ApplyFriendListActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_content)
        val adapter = list.adapter as MultiTypeAdapter
        waitUntil("the friend request") { adapter.items.any { it is FriendApplyInfoBean } }
        assertEquals("我是家长", (adapter.items.single() as FriendApplyInfoBean).reason)

        click(list, 0)
        // The row opens ApplyReasonDialog, and its confirm button sends the agreement.
        HomeTestEnv.tap(dialog<ApplyReasonDialog>(screen).requireView().findViewById(R.id.tv_confirm))
        waitUntil("the agreement") { ShadowToast.getTextOfLatestToast() == "添加好友成功" }
        // Agreeing makes the requester the target's only friend at the server, and the single row
        // in the list now carries status 1.
        assertEquals(listOf(parent), ContactsEndpoints.friends(store, other))
        assertEquals(1, (adapter.items.single() as FriendApplyInfoBean).status)
    }
}
