/*
 * Opens the text preview through RouterManager from a bare FragmentActivity, with a param that
 * already names the receiver, parent letter "501" and highest id "500", as a reply would. Once the
 * pages are laid out, tapping send goes through the permission hint only. No receiver dialog is
 * found, and the preview finishes with RESULT_OK. The server's single letter must be published to
 * the child as a reply to "501" on "paper-1", with one image for each page of the pager.
 */
package com.xh.letterpar.modules.create.text.preview

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.xh.letterpar.LettersTestEnv
import com.xh.letterpar.R
import com.xh.letterpar.bean.LetterWordUrlTextBean
import com.xh.letterpar.dialogs.LetterParReceiverSelectDialog
import com.xh.letterpar.modules.RouterManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Previewing and sending a text letter: a reply, whose receiver is known, is sent to it
 * without asking, as pictures of its pages on the default paper.
 */
@RunWith(RobolectricTestRunner::class)
class LetterTextPreviewActTest {

    @Before
    fun setUp() {
        LettersTestEnv.start()
    }

    @After
    fun tearDown() {
        LettersTestEnv.stop()
    }

    @Test
    fun aReplyIsSentToItsReceiverWithoutAsking() {
        // A plain FragmentActivity is enough as host; it only has to record the activity started
        // for a result.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val text = LetterWordUrlTextBean("亲爱的孩子", "收到你的信了", "妈妈", System.currentTimeMillis())
        RouterManager.openLetterTextPreview(
            host, TextPreviewPageParam(wordUrl = text.toJson(), parentId = "501", highestId = "500", receiverId = LettersTestEnv.CHILD), 1
        )
        val preview = LettersTestEnv.next(host, LetterTextPreviewAct::class.java)
        val pages = preview.findViewById<ViewPager>(R.id.vp)
        // Send is tapped only once the adapter reports pages, because the image count checked at
        // the end is compared with this page count.
        LettersTestEnv.waitUntil("the letter's pages") { (pages.adapter?.count ?: 0) > 0 }

        preview.findViewById<View>(R.id.tvNavSend).performClick()
        LettersTestEnv.acceptPermissionHint(preview)

        LettersTestEnv.waitUntil("the letter to be sent") { preview.isFinishing }
        // The receiver dialog is looked up by its class-name tag, as LettersTestEnv.dialog does;
        // null shows it was never added.
        assertNull(preview.supportFragmentManager.findFragmentByTag(LetterParReceiverSelectDialog::class.java.name))
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        assertEquals(17, shadowOf(preview).resultIntent.getIntExtra("letterModel", 0))
        val letter = LettersTestEnv.letters().single()
        assertEquals(listOf<Any?>(1, LettersTestEnv.CHILD, "501", "paper-1"),
            listOf(letter["publishStatus"], letter["receiverId"], letter["parentId"], letter["letterPaperId"]))
        // One uploaded image per preview page: a pager with 2 pages must give an imgList of size
        // 2.
        assertEquals(pages.adapter!!.count, (letter["content"] as JsonObject).getAsJsonArray("imgList").size())
    }
}
