/*
 * Covers files shared into the app from outside. Each test marks consent and the first start as
 * done. It then starts either the confirmation with a send intent or the welcome screen with a
 * data uri, and follows the started activities with next until MsgForwardConfirmActivity shows the
 * file. The picture test continues through the forward picker and its dialog, then checks the
 * server store for the upload request and the stored message. The upload.server system property,
 * set in setUp and cleared in tearDown, points uploads at the test server. The last test checks
 * that a send without a file leaves nothing set and throws nothing.
 */
package com.zalnerex.response.share

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.onScreen
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.forward.MsgForWardSessionActivity
import com.zalnerex.response.forward.bean.SessionItem
import com.zalnerex.response.forward.widget.MsgForWardDialogFragment
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.share.bean.WebViewJsBean
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.welcome.WelComeActivity
import com.zalnerex.response.widget.RegularTitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ChatEndpoints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.job

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * Sharing into the app: a picture another app sends while the app is closed reaches the
 * forward confirmation once the app has started, and forwarded to a conversation it is uploaded and stored there.
 */
@RunWith(RobolectricTestRunner::class)
class MsgForwardConfirmActivityTest {

    /**
     * The rule gives the picture a real file on disk and removes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The signed-in parent's id, used later to read that parent's messages with the teacher.
     */
    private var parent = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
        System.setProperty("upload.server", HomeTestEnv.server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty("upload.server")
        HomeTestEnv.stop()
    }

    @Test
    fun aSharedPictureIsUploadedAndForwardedToTheChosenConversation() {
        val picture = folder.newFile("photo.png")
        // A 40 by 30 RGB image is written as PNG, so the file has real content and a nonzero
        // length to compare with the copy.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture)
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
        // The manifest must route this send intent to MsgForwardConfirmActivity, as it would for
        // another app's share.
        assertEquals(MsgForwardConfirmActivity::class.java.name,
            RuntimeEnvironment.getApplication().packageManager
                .resolveActivity(share, 0)?.activityInfo?.name)

        // A session with the teacher gives the forward picker a recent conversation to choose.
        SessionDaoHelper().putSession(TEACHER, "SINGLE")
        // Stored before the welcome screen runs, these flags let the start go on to the home
        // screen, which the chain of next calls below depends on.
        MMKVManager.put("is_first_agree", true)
        MMKVManager.put("is_first_in", false)
        // The app is closed: the confirmation starts it first, and the home screen hands the file back.
        val redirect = Robolectric.buildActivity(MsgForwardConfirmActivity::class.java, share).setup().get()
        val main = next(next(redirect, WelComeActivity::class.java).get(), MainActivity::class.java).get()
        val confirm = next(main, MsgForwardConfirmActivity::class.java).get()
        val title = confirm.findViewById<TextView>(R.id.tv_title)
        // The title is filled only after the file is read, so the check polls until it ends with
        // the png suffix.
        waitUntil("the shared file") { title.text.endsWith(".png") }
        assertTrue(onScreen(title) && confirm.findViewById<TextView>(R.id.tv_content).text.startsWith("PNG "))
        // Equal lengths show that the confirmation holds a full copy of the picture at its own
        // path.
        assertEquals(picture.length(), File(confirm.path).length())

        HomeTestEnv.tap(confirm.findViewById(R.id.rl_forward))
        val sessions = next(confirm, MsgForWardSessionActivity::class.java).get()
        val list = sessions.findViewById<RecyclerView>(R.id.rv_forward)
        val adapter = list.adapter as MultiTypeAdapter
        // The session item must be in the data and a child must be laid out before
        // findViewHolderForAdapterPosition can return the row to click.
        waitUntil("the recent conversations") { adapter.items.any { it is SessionItem } && list.childCount > 0 }
        list.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it is SessionItem })!!.itemView.performClick()
        // The title bar's right text goes on with the chosen conversation and brings up the
        // confirm dialog.
        sessions.findViewById<RegularTitleBar>(R.id.title_bar).rightText.performClick()
        waitUntil("the confirm dialog") {
            sessions.supportFragmentManager.fragments.any { it is MsgForWardDialogFragment && it.view != null }
        }
        sessions.supportFragmentManager.fragments.filterIsInstance<MsgForWardDialogFragment>().single()
            .requireView().findViewById<View>(R.id.tv_confirm).performClick()

        // The wait below polls this list, so it has to reflect messages stored after this call.
        val forwarded = ChatEndpoints.messages(HomeTestEnv.server.store(), parent, TEACHER)
        waitUntil("the forwarded picture at the server") { forwarded.isNotEmpty() }
        // It went out with the address the upload gave the picture.
        val uploaded = HomeTestEnv.server.store().received.single { it.path.startsWith("/XHFileServer/file/upload/") }
        assertTrue(uploaded.body.contains(File(confirm.path).name))
        // Exactly one message is expected, and its content must hold a serverimg_url under
        // letters/.
        assertTrue(forwarded.single()["content"].toString().contains("\"serverimg_url\":\"letters/"))
    }

    @Test
    fun aFileSharedWithItsSendersNameShowsThatNameOnTheConfirmation() {
        // The content uri is served by the shadow content resolver from four bytes, so no provider
        // has to be installed.
        val receipt = Uri.parse("content://com.example.photos.files/shared/receipt.jpg")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerInputStream(receipt, ByteArrayInputStream(byteArrayOf(-1, -40, -1, -32)))
        MMKVManager.put("is_first_agree", true)
        MMKVManager.put("is_first_in", false)
        // The app is closed: the start hands the file and the sender's name on through the home screen.
        val start = Intent().setData(receipt).putExtra("SHARE_ACTION_APP_NAME", "学习相册")
        val welcome = Robolectric.buildActivity(WelComeActivity::class.java, start).setup().get()
        val confirm = next(next(welcome, MainActivity::class.java).get(), MsgForwardConfirmActivity::class.java).get()
        waitUntil("the shared file") { confirm.tvTitle.text == "receipt.jpg" }
        assertTrue(onScreen(confirm.titleBar.getTitleText()))
        assertEquals("学习相册", confirm.titleBar.getTitleText().text.toString())
    }

    @Test
    fun aDocumentATeacherSharesGoesToTheForwardScreenAsAFile() {
        // The teacher role is set both in the server's user record and in the locally saved user
        // info.
        HomeTestEnv.server.store().get<MutableMap<String, MutableMap<String, Any>>>("platform.users")[HomeTestEnv.PHONE]!!["roles"] = mutableListOf("teacher")
        LoginManagerUtils.saveUserInfo(LoginManagerUtils.getUserInfo()!!.apply { roles = listOf("teacher") })
        val lesson = Uri.parse("content://com.example.docs.files/shared/lesson.docx")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerInputStream(lesson, ByteArrayInputStream("PK lesson".toByteArray()))
        MMKVManager.put("is_first_agree", true)
        MMKVManager.put("is_first_in", false)
        val welcome = Robolectric.buildActivity(WelComeActivity::class.java, Intent().setData(lesson)).setup().get()
        val confirm = next(next(welcome, MainActivity::class.java).get(), MsgForwardConfirmActivity::class.java).get()
        waitUntil("the shared file") { confirm.tvTitle.text == "lesson.docx" }
        HomeTestEnv.tap(confirm.findViewById(R.id.rl_forward))
        val forward = next(confirm, MsgForWardSessionActivity::class.java).get()
        val body = GsonUtil.fromJson(WebViewJsBean::class.java, forward.intent.getStringExtra(MsgForWardSessionActivity.MSG_CONTENT))
        // The forward screen gets the file as a WebViewJsBean in JSON under MSG_CONTENT. Its name
        // must be the file name, its type 6, and its filePath the confirmation's copied path.
        assertEquals(listOf("lesson.docx", 6, confirm.path), listOf(body?.name, body?.type, body?.filePath))
    }

    @Test
    fun aShareWithoutAFileOpensNoFileAndDoesNotCrash() {
        // what would end the app on a phone reaches the main thread's handler here
        val main = Thread.currentThread()
        // The previous handler is kept so that the finally block can restore it whatever happens.
        val handler = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        // Exceptions that would end the thread are collected instead, and checked only after the
        // handler is restored.
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Here home is set up before the confirmation, unlike the tests above that start from
            // a closed app.
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val confirm = Robolectric.buildActivity(MsgForwardConfirmActivity::class.java,
                Intent(Intent.ACTION_SEND).setType("image/png")).setup().get()
            // The share is read in a coroutine on the activity's lifecycle scope; once that job
            // has no children left, reading has ended.
            waitUntil("the share read") { confirm.lifecycleScope.coroutineContext.job.children.none() }
            // With no EXTRA_STREAM, both the path and the title must stay empty.
            assertTrue(confirm.path.isEmpty() && confirm.tvTitle.text.isEmpty())
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
