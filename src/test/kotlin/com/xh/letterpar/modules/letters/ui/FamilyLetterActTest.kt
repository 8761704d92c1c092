/*
 * Exercises the letters home, FamilyLetterAct, whose ViewPager takes its tabs from
 * TabViewPagerAdapter: received at index 0, sent at 1 and drafts at 2. Tests seed letters on the
 * server with LettersTestEnv.letter or write them through the screens. Robolectric does not
 * deliver activity results, so writeAndSend chains passResult from preview to editor and from
 * editor to home, and the home reacts as after a real send. List contents are read from the
 * adapters' data or from laid-out rows and are awaited with waitUntil, since loads come back
 * asynchronously. The draft test also counts smartStateData emissions so that the delete does not
 * race a pending load.
 */
package com.xh.letterpar.modules.letters.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.xh.letterpar.LettersTestEnv
import com.xh.letterpar.R
import com.xh.letterpar.consts.LetterListTypeEnum
import com.xh.letterpar.dialogs.LetterParSelectCreateTypeDialog
import com.xh.letterpar.dialogs.SimpleAlertDialog
import com.xh.letterpar.modules.create.text.edit.LetterTextEditAct
import com.xh.letterpar.modules.create.text.helper.LetterTextDataHelper
import com.xh.letterpar.modules.create.text.preview.LetterTextPreviewAct
import com.xh.letterpar.modules.letters.adapter.LetterSentAdapter
import com.xh.letterpar.modules.letters.adapter.LetterUnSendAdapter
import com.xh.letterpar.modules.letters.adapter.TabViewPagerAdapter
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.business.session.LetterEntranceItemViewBinder
import com.zalnerex.response.business.session.bean.LetterEntranceBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The letters home: opened from the chat list's letter entry; a letter written, previewed
 * and sent from it is listed in the sent tab; one saved from the editor is listed as a draft and
 * deleted there.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyLetterActTest {

    @Before
    fun setUp() {
        LettersTestEnv.start()
    }

    @After
    fun tearDown() {
        LettersTestEnv.stop()
    }

    @Test
    fun aTextLetterWrittenFromTheLetterEntryIsListedAsSent() {
        val app = RuntimeEnvironment.getApplication()
        // The chat list's letter-entry binder is used outside any list: a view holder is created
        // with a FrameLayout parent and bound to LetterEntranceBean(0) before its view is clicked.
        val entry = LetterEntranceItemViewBinder()
        val holder = entry.onCreateViewHolder(LayoutInflater.from(app), FrameLayout(app))
        entry.onBindViewHolder(holder, LetterEntranceBean(0))
        holder.itemView.performClick()
        // The entry's intent is read from the application's shadow rather than from an activity's.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FamilyLetterAct::class.java.name, opened?.component?.className)
        // The home is built from the very intent the entry started, so any extras it set reach the
        // activity.
        val home = Robolectric.buildActivity(FamilyLetterAct::class.java, opened).setup().get()

        writeAndSend(home, "今天在学校开心吗？")

        val pager = home.findViewById<ViewPager>(R.id.vpPager)
        // After the send, the home shows the tab at LETTER_SENT.position.
        assertEquals(LetterListTypeEnum.LETTER_SENT.position, pager.currentItem)
        // Index 1 of the pager adapter is the sent tab's fragment, and its view holds the list.
        val sentList = list((pager.adapter as TabViewPagerAdapter).getItem(1).requireView())
        val sent = sentList.adapter as LetterSentAdapter
        LettersTestEnv.waitUntil("the sent tab to list the letter") { sent.data.size == 1 }
        assertEquals(LettersTestEnv.CHILD, sent.data[0].receiverId)
        // wordUrl holds the letter as JSON; wordUrlToTextBean parses it back so the body can be
        // compared.
        assertEquals("今天在学校开心吗？", LetterTextDataHelper.wordUrlToTextBean(sent.data[0].wordUrl)?.content)

        // a second letter in the same session is previewed on the default paper and sent too
        writeAndSend(home, "周末一起去公园", permitted = true)
        LettersTestEnv.waitUntil("the sent tab to list both letters") { sent.data.size == 2 }
        // Index 0 now holds the second letter, so the newer letter is listed first.
        assertEquals("周末一起去公园", LetterTextDataHelper.wordUrlToTextBean(sent.data[0].wordUrl)?.content)
        // row also waits until the row is laid out and visible, not only present in the adapter's
        // data.
        LettersTestEnv.row(sentList, "周末一起去公园")
    }

    @Test
    fun theChildsLetterIsListedAsReceivedAndReadOnATap() {
        // Seeded before the home is built, so the received tab's first load already includes it.
        LettersTestEnv.letter("我考了一百分")
        val home = Robolectric.buildActivity(FamilyLetterAct::class.java).setup().get()
        val received = (home.findViewById<ViewPager>(R.id.vpPager).adapter as TabViewPagerAdapter).getItem(0).requireView()
        val row = LettersTestEnv.row(list(received), "我考了一百分")
        assertEquals("小明来信", row.findViewById<TextView>(R.id.tvLetterTitle).text.toString())
        // The red dot shows before the tap; the wait below ends only once it is hidden.
        assertTrue(row.findViewById<View>(R.id.redDotView).isShown)

        row.findViewById<View>(R.id.llLetterItem).performClick()

        LettersTestEnv.waitUntil("the letter to show as read") { !row.findViewById<View>(R.id.redDotView).isShown }
    }

    @Test
    fun aDraftTappedInTheDraftsTabIsReopenedAndSent() {
        // The draft goes from parent to child with publishStatus 0; its id is kept to show that
        // sending updates this letter.
        val id = LettersTestEnv.letter("记得带伞", draft = true)
        val home = Robolectric.buildActivity(FamilyLetterAct::class.java).setup().get()
        // The drafts tab is chosen by clicking its tab view; index 2 of the adapter is that tab's
        // fragment.
        home.findViewById<TabLayout>(R.id.tlTableLayout).getTabAt(LetterListTypeEnum.LETTER_DRAFT.position)!!.view.performClick()
        val drafts = (home.findViewById<ViewPager>(R.id.vpPager).adapter as TabViewPagerAdapter).getItem(2).requireView()

        LettersTestEnv.row(list(drafts), "记得带伞").findViewById<View>(R.id.llLetterItem).performClick()
        // Tapping the draft's row opens the editor for a result, with the draft's text filled in.
        val edit = LettersTestEnv.next(home, LetterTextEditAct::class.java)
        assertEquals("记得带伞", edit.findViewById<EditText>(R.id.tv_content).text.toString())
        edit.findViewById<View>(R.id.iv_nav_preview).performClick()
        val preview = LettersTestEnv.next(edit, LetterTextPreviewAct::class.java)
        LettersTestEnv.waitUntil("the letter's pages") { (preview.findViewById<ViewPager>(R.id.vp).adapter?.count ?: 0) > 0 }
        preview.findViewById<View>(R.id.tvNavSend).performClick()
        LettersTestEnv.acceptPermissionHint(preview)
        LettersTestEnv.waitUntil("the draft to be sent") { preview.isFinishing }

        // single() shows that sending left one letter on the server: the draft itself, now
        // published, not a new one beside it.
        val letter = LettersTestEnv.letters().single()
        assertEquals(listOf<Any?>(id, 1, LettersTestEnv.CHILD), listOf(letter["letterId"], letter["publishStatus"], letter["receiverId"]))
    }

    /**
     * Writes a text letter from [home], previews it (its pages shown) and sends it to the child; the
     * permission hint shows unless the parent [permitted] it before.
     */
    private fun writeAndSend(home: FamilyLetterAct, text: String, permitted: Boolean = false) {
        HomeTestEnv.tap(home.findViewById(R.id.ivWriteLetter))
        // v_text in the create-type dialog picks a text letter.
        LettersTestEnv.click(LettersTestEnv.dialog(home.supportFragmentManager, LetterParSelectCreateTypeDialog::class.java), R.id.v_text)
        val edit = LettersTestEnv.next(home, LetterTextEditAct::class.java)
        edit.findViewById<EditText>(R.id.tv_content).setText(text)
        HomeTestEnv.tap(edit.findViewById(R.id.iv_nav_preview))
        val preview = LettersTestEnv.next(edit, LetterTextPreviewAct::class.java)
        LettersTestEnv.waitUntil("the letter's pages") { (preview.findViewById<ViewPager>(R.id.vp).adapter?.count ?: 0) > 0 }
        preview.findViewById<View>(R.id.tvNavSend).performClick()
        // On a second send the parent already accepted the hint, so none opens; calling
        // acceptPermissionHint then would fail its assertion.
        if (!permitted) LettersTestEnv.acceptPermissionHint(preview)
        // Confirming the receiver dialog with the child preselected sends the letter and finishes
        // the preview.
        LettersTestEnv.sendToTheChild(preview)
        // Results go innermost first, preview to editor and then editor to home, in the order the
        // activities finished.
        LettersTestEnv.passResult(preview, edit)
        LettersTestEnv.passResult(edit, home)
    }

    @Test
    fun aLetterSavedFromTheEditorIsListedAsADraftAndDeletedThere() {
        val home = Robolectric.buildActivity(FamilyLetterAct::class.java).setup().get()
        val pager = home.findViewById<ViewPager>(R.id.vpPager)
        // Cast to LetterUnSendFragment to reach its view model.
        val drafts = (pager.adapter as TabViewPagerAdapter).getItem(2) as LetterUnSendFragment
        var loaded = 0
        // observeForever needs no lifecycle owner; each emission of smartStateData counts one
        // finished load of the drafts.
        drafts.mViewModel.smartStateData.observeForever { loaded++ }
        home.findViewById<View>(R.id.ivWriteLetter).performClick()
        LettersTestEnv.click(LettersTestEnv.dialog(home.supportFragmentManager, LetterParSelectCreateTypeDialog::class.java), R.id.v_text)
        val edit = LettersTestEnv.next(home, LetterTextEditAct::class.java)
        edit.findViewById<EditText>(R.id.tv_content).setText("早点睡")
        // With text written, back asks in a SimpleAlertDialog; confirming saves the draft on the
        // server and finishes the editor.
        edit.onBackPressed()
        LettersTestEnv.click(LettersTestEnv.dialog(edit.supportFragmentManager, SimpleAlertDialog::class.java), R.id.confirm_tv)
        LettersTestEnv.waitUntil("the draft to be saved") { edit.isFinishing }
        // the saved text carries the time it was signed
        assertNotNull(LetterTextDataHelper.wordUrlToTextBean(LettersTestEnv.letters().single()["wordUrl"] as String)?.inscribeTime)
        LettersTestEnv.passResult(edit, home)

        // The editor's result switches the home to the drafts tab.
        assertEquals(LetterListTypeEnum.LETTER_DRAFT.position, pager.currentItem)
        val list = list(drafts.requireView())
        val adapter = list.adapter as LetterUnSendAdapter
        // The tab's first resume and the editor's result each load the drafts: both have come back before the delete.
        LettersTestEnv.waitUntil("the drafts tab to list the draft") { adapter.data.size == 1 && loaded == 2 }
        // The tab name is the letterpar_letter_draft string with the draft count appended: "1" for
        // one draft, and the bare string once it is deleted.
        assertEquals(home.getString(R.string.letterpar_letter_draft) + "1", draftTabName(home))

        // The row's delete button opens its confirm dialog in the fragment's child fragment
        // manager, not the activity's.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvDelete).performClick()
        LettersTestEnv.click(LettersTestEnv.dialog(drafts.childFragmentManager, SimpleAlertDialog::class.java), R.id.confirm_tv)

        LettersTestEnv.waitUntil("the draft to be deleted") { adapter.data.isEmpty() }
        // The delete also removes the draft on the server, which leaves no letters.
        assertTrue(LettersTestEnv.letters().isEmpty())
        assertEquals(home.getString(R.string.letterpar_letter_draft), draftTabName(home))
    }

    private fun list(page: View) = page.findViewById<RecyclerView>(R.id.rlList)

    /**
     * The name sits in tvTabName inside the tab's custom view; the !! fails the test if the tab or
     * its custom view is missing.
     */
    private fun draftTabName(home: FamilyLetterAct) = home.findViewById<TabLayout>(R.id.tlTableLayout)
        .getTabAt(LetterListTypeEnum.LETTER_DRAFT.position)!!.customView!!.findViewById<TextView>(R.id.tvTabName).text.toString()
}
