package com.xh.letterpar.modules.create.text.edit

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.xh.letterpar.LettersTestEnv
import com.xh.letterpar.R
import com.xh.letterpar.dialogs.SimpleAlertDialog
import com.xh.letterpar.modules.create.text.helper.LetterTextDataHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Writing a text letter (job 106): what is written is kept as a draft when the parent leaves and
 * saves it; a letter without a head is refused before the preview.
 */
@RunWith(RobolectricTestRunner::class)
class LetterTextEditActTest {

    @Before
    fun setUp() {
        LettersTestEnv.start()
    }

    @After
    fun tearDown() {
        LettersTestEnv.stop()
    }

    @Test
    fun aWrittenLetterIsSavedAsADraftOnLeaving() {
        val edit = Robolectric.buildActivity(LetterTextEditAct::class.java).setup().get()
        edit.findViewById<EditText>(R.id.tv_content).setText("周末一起去公园")

        edit.onBackPressed()
        LettersTestEnv.click(LettersTestEnv.dialog(edit.supportFragmentManager, SimpleAlertDialog::class.java), R.id.confirm_tv)

        LettersTestEnv.waitUntil("the draft to be saved") { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals(16, shadowOf(edit).resultIntent.getIntExtra("letterModel", 0))
        val draft = LettersTestEnv.letters().single()
        assertEquals(draft["letterId"], shadowOf(edit).resultIntent.getStringExtra("letterId"))
        assertEquals(0, draft["publishStatus"])
        val text = LetterTextDataHelper.wordUrlToTextBean(draft["wordUrl"] as String)!!
        assertEquals("亲爱的孩子" to "周末一起去公园", text.rise to text.content)
    }

    @Test
    fun aLetterWithoutAHeadIsRefusedBeforeThePreview() {
        val edit = Robolectric.buildActivity(LetterTextEditAct::class.java).setup().get()
        edit.findViewById<EditText>(R.id.tv_rise).setText("")
        edit.findViewById<EditText>(R.id.tv_content).setText("周末一起去公园")

        edit.findViewById<View>(R.id.iv_nav_preview).performClick()

        LettersTestEnv.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("抬头不能为空", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(edit).nextStartedActivityForResult)
        assertTrue(LettersTestEnv.letters().isEmpty())
    }
}
