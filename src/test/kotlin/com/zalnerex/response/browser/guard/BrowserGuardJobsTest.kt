/*
 * Exercises the browser guard pages reached from the control dashboard: the home screen's counts,
 * the child's bookmarks and the list of website requests. setUp starts ControlTestEnv and seeds
 * one pending website request from the bound child directly in the store, so home() can wait for a
 * pending count of 1. Each test then moves on by tapping visible texts, picks up the next activity
 * with next() and fills dialogs through the latest dialog's window. It checks the store through
 * ControlEndpoints before waiting for the screen to drop a removed entry.
 */
package com.zalnerex.response.browser.guard

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.ControlTestEnv.dashboard
import com.zalnerex.response.ControlTestEnv.shown
import com.zalnerex.response.ControlTestEnv.tap
import com.zalnerex.response.ControlTestEnv.text
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.parentId
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.ServicesTestEnv.waitOn
import com.zalnerex.response.browser.guard.bookmarks.BookmarksActivity
import com.zalnerex.response.browser.guard.browse_info.BrowseInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.ControlEndpoints

/** The browser guard from the control tab: the pending count, the child's bookmarks, approving and deleting websites. */
@RunWith(RobolectricTestRunner::class)
class BrowserGuardJobsTest {

    @Before
    fun setUp() {
        ControlTestEnv.start()
        // This is the only website in the store, so the pending count that home() waits for is 1.
        ControlEndpoints.websites(store, parentId).add(mutableMapOf("id" to 31L, "websiteName" to "百科", "websiteUrl" to "https://baike.example",
            "applicantId" to childId, "applicantName" to "小明", "status" to 0))
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /** The browser guard's home, opened from the dashboard, once it shows the pending count. */
    private fun home(): Activity {
        // dashboard() returns a pair; only the main activity is needed here.
        val (main, _) = dashboard()
        tap(main, "浏览器")
        val home = next(main, HomeActivity::class.java).get()
        waitOn(home, "the pending count") { shown(home, "1") }
        return home
    }

    /**
     * Reads the newest dialog again on each call, so it follows whichever dialog the last tap
     * opened.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun theHomeShowsHowManyWebsitesWait() {
        val home = home()
        // The expected text is also the assertion's message, so a failure names the label that is
        // missing.
        for (text in listOf("待审核", "已同意", "孩子的书签")) assertEquals(text, true, shown(home, text))
    }

    @Test
    fun aBookmarkAddedByTheParentIsListedAndDeleted() {
        val home = home()
        tap(home, "孩子的书签")
        val bookmarks = next(home, BookmarksActivity::class.java).get()
        waitOn(bookmarks, "the child's tab") { shown(bookmarks, "小明") }
        tap(bookmarks, "添加")
        // The add dialog's two fields take the name and the address before it is confirmed.
        dialog().findViewById<EditText>(R.id.etName).setText("百科")
        dialog().findViewById<EditText>(R.id.etWebAddress).setText("baike.com")
        tap(dialog(), "确定")
        waitOn(bookmarks, "the bookmark") { shown(bookmarks, "百科") }
        // it is the shown child's bookmark
        assertEquals(childId, ControlEndpoints.bookmarks(store, parentId).single()["applicantId"])
        // The text's own view may not take long clicks, so the walk climbs its parents up to the
        // first one that does, the row that holds the handler.
        var row = text(bookmarks.window.decorView, "百科")!!
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        // The long click opens an AlertDialog list. Its entry is clicked with performItemClick at
        // the entry view's position, as a tap on it would be.
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        waitUntil("the menu") { text(menu, "删除") != null }
        val delete = text(menu, "删除")!!
        menu.performItemClick(delete, menu.getPositionForView(delete), 0)
        tap(dialog(), "确定")
        waitUntil("the delete") { ControlEndpoints.bookmarks(store, parentId).isEmpty() }
        waitOn(bookmarks, "the list without it") { !shown(bookmarks, "百科") }
    }

    @Test
    fun anApprovedWebsiteMovesToTheAgreedListWithItsReviewer() {
        val home = home()
        tap(home, "待审核")
        val waiting = next(home, BrowseInfoActivity::class.java).get()
        waitOn(waiting, "the request") { shown(waiting, "申请人：小明") }
        tap(waiting, "百科")
        tap(dialog(), "允许")
        waitOn(waiting, "the approval") { !shown(waiting, "百科") }
        // After the approval, the store's single website holds status 1.
        assertEquals(1, ControlEndpoints.websites(store, parentId).single()["status"])
        tap(home, "已同意")
        val agreed = next(home, BrowseInfoActivity::class.java).get()
        waitOn(agreed, "the approved website") { shown(agreed, "申请人：小明   审核人：家长") }
        // Edit, then delete, then the confirm dialog: the steps the screen takes to remove an
        // approved website.
        tap(agreed, "编辑")
        tap(agreed, "删除")
        tap(dialog(), "确定")
        waitUntil("the delete") { ControlEndpoints.websites(store, parentId).isEmpty() }
        waitOn(agreed, "the list without it") { !shown(agreed, "百科") }
    }
}
