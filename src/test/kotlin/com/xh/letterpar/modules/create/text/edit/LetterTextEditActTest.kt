/*
 * Checks the text editor's preview step. In the first test only the body is typed, so the head and
 * signature keep the text the editor filled in. The preview intent's pageParam JSON is parsed with
 * Gson back into a TextPreviewPageParam, whose letter bean must also carry a sign time. In the
 * second test the head is cleared, and the tap must raise a toast and start no activity.
 */
package com.xh.letterpar.modules.create.text.edit

import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.xh.letterpar.LettersTestEnv
import com.xh.letterpar.R
import com.xh.letterpar.modules.create.text.preview.LetterTextPreviewAct
import com.xh.letterpar.modules.create.text.preview.TextPreviewPageParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Writing a text letter: what is written (the head and signature come filled in) goes to
 * the preview, dated; a letter without a head is refused before the preview.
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
    fun aWrittenLetterGoesToThePreview() {
        val edit = Robolectric.buildActivity(LetterTextEditAct::class.java).setup().get()
        // Only the content is set; the head and signature keep the editor's initial text, which
        // the assertion below checks.
        edit.findViewById<EditText>(R.id.tv_content).setText("周末一起去公园")

        edit.findViewById<View>(R.id.iv_nav_preview).performClick()

        // The started intent is read right after the click, without running the looper.
        val preview = shadowOf(edit).nextStartedActivityForResult
        assertEquals(LetterTextPreviewAct::class.java.name, preview.intent.component?.className)
        val param = Gson().fromJson(preview.intent.getStringExtra("pageParam"), TextPreviewPageParam::class.java)
        val text = param.getLetterWordUrlTextBean()!!
        assertEquals(listOf("亲爱的孩子", "周末一起去公园", "永远爱你的爸爸妈妈"), listOf(text.rise, text.content, text.inscribe))
        assertNotNull(text.inscribeTime)
    }

    @Test
    fun aLetterWithoutAHeadIsRefusedBeforeThePreview() {
        val edit = Robolectric.buildActivity(LetterTextEditAct::class.java).setup().get()
        edit.findViewById<EditText>(R.id.tv_rise).setText("")
        edit.findViewById<EditText>(R.id.tv_content).setText("周末一起去公园")

        edit.findViewById<View>(R.id.iv_nav_preview).performClick()

        // The looper runs until a toast exists, so the text check does not fire too early.
        LettersTestEnv.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("抬头不能为空", ShadowToast.getTextOfLatestToast())
        // Null means nothing was started for a result, so the refusal came before the preview.
        assertNull(shadowOf(edit).nextStartedActivityForResult)
    }
}
