/*
 * Drives a photo letter from the editor to the server. Opening the editor shows a popup of picture
 * sources, and choosing 相册 goes through the permission hint, a GET_CONTENT pick and then a uCrop
 * crop. The test answers each step by feeding results back into the editor with receiveResult. It
 * then taps 预览, sends from the preview to the preselected child and hands the preview's result
 * back to the editor. The editor must finish, and the server must hold one published photo letter
 * whose only image name ends with the cropped file's name.
 */
package com.xh.letterpar.modules.create.photo.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.google.gson.JsonObject
import com.xh.letterpar.LettersTestEnv
import com.xh.letterpar.R
import com.xh.letterpar.modules.create.photo.preview.PhotoPreviewAct
import com.zalnerex.response.ControlTestEnv
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A photo letter: a picture taken from the album and cropped is previewed and sent to the
 * child, with the picture uploaded to the file server.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoEditActTest {

    @Before
    fun setUp() {
        LettersTestEnv.start()
    }

    @After
    fun tearDown() {
        LettersTestEnv.stop()
    }

    @Test
    fun aPictureFromTheAlbumIsPreviewedAndSent() {
        val app = RuntimeEnvironment.getApplication()
        val edit = Robolectric.buildActivity(PhotoEditAct::class.java).setup().get()
        // The popup shows asynchronously, so the looper runs until the latest popup is showing
        // before its items are searched.
        LettersTestEnv.waitUntil("the picture choice") { shadowOf(app).latestPopupWindow?.isShowing == true }
        (shadowOf(app).latestPopupWindow.contentView as ViewGroup).children.first { (it as TextView).text == "相册" }.performClick()
        LettersTestEnv.acceptPermissionHint(edit)

        // The bytes only need to exist as a file so it can be copied to the crop's output below.
        val album = File(app.cacheDir, "album.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val pick = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(album)))
        val crop = shadowOf(edit).nextStartedActivityForResult.intent
        // The crop intent names where the cropped image must be written; no cropper runs, so the
        // test copies the album file there before reporting success.
        val cropped = crop.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!
        album.copyTo(File(cropped.path!!))
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped))

        ControlTestEnv.tap(edit, "预览")
        val preview = LettersTestEnv.next(edit, PhotoPreviewAct::class.java)
        preview.findViewById<View>(R.id.tvNavSend).performClick()
        LettersTestEnv.sendToTheChild(preview)
        // Robolectric does not deliver the preview's result by itself; passResult hands it to the
        // editor, which then finishes with its own result.
        LettersTestEnv.passResult(preview, edit)

        assertTrue(edit.isFinishing)
        assertEquals(17, shadowOf(edit).resultIntent.getIntExtra("letterModel", 0))
        val letter = LettersTestEnv.letters().single()
        // In order: word type 3, publish status 1 and the child as receiver.
        assertEquals(listOf<Any?>(3, 1, LettersTestEnv.CHILD), listOf(letter["wordType"], letter["publishStatus"], letter["receiverId"]))
        val images = (letter["content"] as JsonObject).getAsJsonArray("imgList")
        assertEquals(1, images.size())
        // Only the ending of the image path is compared: the cropped output's file name.
        assertTrue(images[0].asJsonObject["img"].asString.endsWith(File(cropped.path!!).name))
    }
}
