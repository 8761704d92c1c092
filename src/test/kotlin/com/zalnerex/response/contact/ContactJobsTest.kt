/*
 * Adds a second parent as the signed-in parent's friend in the contacts store, then checks what
 * ContactFragment lists after its sync. The list is checked both on MainActivity's contacts tab
 * and inside ContactActivity. names waits until the sync has put at least one ChildBean in the
 * adapter, then returns the display names of all of them. The tab test also binds a child, so the
 * list holds two ChildBeans. It then checks that the child's row is on screen and that tapping the
 * friend's delete button opens a confirmation.
 */
package com.zalnerex.response.contact

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.ContactsTestEnv
import com.zalnerex.response.ContactsTestEnv.OTHER_NAME
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.onScreen
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.contact.bean.ChildBean
import com.zalnerex.response.contact.bean.ParenBean
import com.zalnerex.response.dialog.CommonDoubleDialog
import com.zalnerex.response.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ContactsEndpoints

/** The contacts tab and the contacts page list what the contacts sync brought. */
@RunWith(RobolectricTestRunner::class)
class ContactJobsTest {

    private var parent = 0L
    /**
     * Id from ContactsTestEnv.addParent, put on the parent's friend list before any screen opens.
     */
    private var friend = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
        friend = ContactsTestEnv.addParent()
        ContactsEndpoints.friends(HomeTestEnv.server.store(), parent).add(friend)
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    private fun names(fragment: ContactFragment): List<String?> {
        // Returns as soon as any ChildBean is present. A caller that expects more rows must wait
        // for them first, as the tab test does for two.
        waitUntil("the synced contacts") { fragment.adapter.items.any { it is ChildBean } }
        return fragment.adapter.items.filterIsInstance<ChildBean>().map { it.content }
    }

    @Test
    fun theContactsTabListsTheFriendsAndChildrenFromTheSync() {
        HomeTestEnv.bindChild(parent, "小明")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_contact).performClick()
        val contacts = main.navFragment as ContactFragment
        // The friend and the child bound above arrive as two ChildBeans.
        waitUntil("both groups") { contacts.adapter.items.filterIsInstance<ChildBean>().size == 2 }
        assertEquals(setOf(OTHER_NAME, "小明"), names(contacts).toSet())
        val list = contacts.requireView().findViewById<RecyclerView>(R.id.rv_contact)
        // A row being in the adapter does not mean it is laid out. The child's name view must also
        // be on screen.
        waitUntil("the child's row on the screen") {
            list.children.mapNotNull { it.findViewById<TextView>(R.id.tv_contact_name) }.any { it.text == "小明" && onScreen(it) }
        }
        assertTrue(contacts.adapter.items.filterIsInstance<ParenBean>().any { it.content == "家庭朋友" })
        // a friend (not a child) can be swiped away
        assertEquals(true, contacts.adapter.items.filterIsInstance<ChildBean>().single { it.content == OTHER_NAME }.isFriend)
        // one tap on its delete button asks to confirm
        list.children.single { it.findViewById<TextView>(R.id.tv_contact_name)?.text == OTHER_NAME }
            .findViewById<View>(R.id.text_delete).performClick()
        // The confirmation is a child fragment of ContactFragment, not a fragment of the activity.
        waitUntil("the delete confirmation") { contacts.childFragmentManager.fragments.any { it is CommonDoubleDialog } }
    }

    @Test
    fun theContactsPageHostsTheSameList() {
        val page = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        // With no child bound, the friend is the only ChildBean.
        assertEquals(listOf(OTHER_NAME), names(page.contactFragment as ContactFragment))
        // turned, the page keeps one list
        val turned = Robolectric.buildActivity(ContactActivity::class.java).setup().recreate().get()
        // After recreate, exactly one fragment may sit in fl_content. A restored fragment plus a
        // newly added one would make this count 2.
        assertEquals(1, turned.supportFragmentManager.fragments.count { it.id == R.id.fl_content })
        assertEquals(listOf(OTHER_NAME), names(turned.contactFragment as ContactFragment))
    }
}
