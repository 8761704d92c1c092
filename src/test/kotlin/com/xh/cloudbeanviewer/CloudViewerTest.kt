/*
 * Robolectric tests of the cloud viewer against the local HomeTestEnv server, which is started and
 * signed in before each test and stopped after it. One test follows a teacher's card message from
 * the chat tab into CloudBeanViewerActivity and checks the drawn PDF page and the notes over it.
 * Others serve the PDF inside a 7z archive, load a damaged cached copy, check
 * CloudBeanViewPresenter's size header, and open a link with no url.
 */
package com.xh.cloudbeanviewer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R as AppR
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.business.chat.ChatScreens
import com.zalnerex.response.business.chat.MsgLink
import com.zalnerex.response.business.chat.ShadowViewUtils
import com.zalnerex.response.main.MainActivity
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.ChatEndpoints
import java.io.File
import java.net.InetSocketAddress
import java.net.URL

/** A teacher who sends the parent a lesson's notes. */
private const val TEACHER = "30001"

/** A cloud-viewer link in a teacher's message opens the PDF with the notes handwritten over it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowViewUtils::class])
class CloudViewerTest {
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

    /** Whether the view, drawn as it is laid out, shows a page: mostly white, with dark pixels (its text and rule). */
    private fun showsAPage(view: View): Boolean {
        // The bitmap takes the view's laid-out size, so the view must already be measured and laid
        // out; a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val ink = pixels.count { Color.alpha(it) == 255 && Color.red(it) < 100 && Color.green(it) < 100 && Color.blue(it) < 100 }
        // For a 100 x 100 view this means more than 5000 exactly white pixels and more than 500
        // ink pixels.
        return pixels.count { it == Color.WHITE } > pixels.size / 2 && ink > 500
    }

    @Test
    fun aCloudViewerLinkShowsThePdfWithTheNotesDrawnOverIt() {
        // The link's url query names bean 7 on the test server.
        val link = "component://cloudViewer?url=${HomeTestEnv.server.baseUrl()}/cloud/beans/7"
        // content is the text the chat row is found by, and linkName is the text the clickable
        // link is found by.
        val card = JsonObject().apply { addProperty("content", "今天的课堂笔记"); addProperty("link", link); addProperty("linkName", "查看笔记") }
        val message = JsonObject().apply {
            addProperty("msgType", "MODE")
            // msgContent holds JSON as a string, and its data is again the card as a string, so
            // the card is encoded twice.
            addProperty("msgContent", JsonObject().apply { addProperty("style", 1); addProperty("data", card.toString()) }.toString())
        }
        // The record that send returns gets fromId set to the teacher's id as a Long.
        ChatEndpoints.send(HomeTestEnv.server.store(), parent, TEACHER, message)["fromId"] = TEACHER.toLong()
        // The teacher's conversation, opened from its row on the chat tab.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ChatScreens.row(home.findViewById(AppR.id.rv_session_list), "今天的课堂笔记").performClick()
        val chat = HomeTestEnv.next(home, ChatDetailActivity::class.java).get()

        val links = ArrayList<View>()
        HomeTestEnv.waitUntil("the link in the conversation") {
            // The search is retried until a view with the link text turns up.
            chat.window.decorView.findViewsWithText(links, "查看笔记", View.FIND_VIEWS_WITH_TEXT)
            links.isNotEmpty()
        }
        links[0].performClick()
        val viewer = HomeTestEnv.next(chat, CloudBeanViewerActivity::class.java).get()

        // R here is the viewer module's R; the app's R is imported as AppR.
        val pdfView = viewer.findViewById<ZoomPDFView>(R.id.pdfView)
        HomeTestEnv.waitUntil("the PDF page drawn") { viewer.initZoom > 0 && showsAPage(pdfView) }
        assertEquals(1, pdfView.pageCount)
        assertEquals(1080, pdfView.width)
        // The notes are awaited after the page, on their own condition.
        HomeTestEnv.waitUntil("the notes on the page") { viewer.pdfHandWritingView.strokes.isNotEmpty() }
        assertEquals("课堂笔记", viewer.tvTitle.text.toString())
        assertTrue(viewer.tvTitle.height > 0)
        val pdf = File(viewer.getExternalFilesDir("pdf"), "lesson.pdf")
        assertTrue(pdf.readText().startsWith("%PDF-"))
        // Both paths of the notes are on the page: the blue curve and the red arc.
        val paths = viewer.pdfHandWritingView.strokes.substringAfter("=").split("=")
        // strokes is the header, then the paths, all joined by "="; dropping the header leaves one
        // piece per path.
        assertEquals(2, paths.size)
        assertTrue(paths[0].startsWith("0#-16776961#"))
        // Each path starts with its kind and colour; 13 is the arc kind used in
        // ScrollHandWritingCoreViewTest.
        assertTrue(paths[1].startsWith("13#-65536#"))
    }

    @Test
    fun aPdfPackedInA7zArchiveIsShownFromWhereItIsUnpacked() {
        // A temporary 7z archive that holds the lesson's PDF under the name lesson.pdf.
        val archive = File.createTempFile("lesson", ".7z")
        // use closes the SevenZOutputFile, which writes the archive's headers, so the archive is
        // complete before it is served.
        SevenZOutputFile(archive).use { out ->
            out.putArchiveEntry(SevenZArchiveEntry().apply { name = "lesson.pdf" })
            out.write(URL("${HomeTestEnv.server.baseUrl()}/cloud/files/7/lesson.pdf").readBytes())
            out.closeArchiveEntry()
        }
        // The file server hands out the archive as it is.
        val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        files.createContext("/lesson.7z") { exchange ->
            exchange.sendResponseHeaders(200, archive.length())
            exchange.responseBody.use { it.write(archive.readBytes()) }
        }
        files.start()
        try {
            // The bean a web page hands to the viewer, naming the archive.
            val answer = URL("${HomeTestEnv.server.baseUrl()}/cloud/beans/7").readText()
            // The server answers with a JSON string whose value is JSON text, so Gson unwraps the
            // string and JsonParser then reads the bean.
            val bean = JsonParser.parseString(Gson().fromJson(answer, String::class.java)).asJsonObject
            bean.getAsJsonObject("data").getAsJsonObject("dataCenterDTO")
                .addProperty("zipUrl", "http://127.0.0.1:${files.address.port}/lesson.7z")
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            CloudBeanViewerActivity.open(host, bean.toString())
            val viewer = HomeTestEnv.next(host, CloudBeanViewerActivity::class.java).get()

            val pdfView = viewer.findViewById<ZoomPDFView>(R.id.pdfView)
            HomeTestEnv.waitUntil("the PDF page drawn") { viewer.initZoom > 0 && showsAPage(pdfView) }
            assertEquals(1, pdfView.pageCount)
        } finally {
            files.stop(0)
        }
    }

    @Test
    fun aDamagedPdfSaysSoAndTakesItsLoadingBoxAway() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A copy of the lesson kept from an earlier visit, cut short.
        File(host.getExternalFilesDir("pdf"), "lesson.pdf").writeText("%PDF-1.4\n1 0 obj")
        // openWithUrl takes the bean url instead of the bean itself.
        CloudBeanViewerActivity.openWithUrl(host, "${HomeTestEnv.server.baseUrl()}/cloud/beans/7")
        val viewer = HomeTestEnv.next(host, CloudBeanViewerActivity::class.java).get()

        // Polls until the latest toast carries the failure text.
        HomeTestEnv.waitUntil("the failure to be told") { ShadowToast.getTextOfLatestToast() == "PDF加载失败" }
        // Running queued main-thread work lets a pending dismissal finish before the fragments are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewer.supportFragmentManager.fragments.none { it is LoadingDialog })
    }

    @Test
    fun notesAreScaledToTheViewWidthAndNeedASizeHeader() {
        val notes = "1000,1414&1.0@1.5@1.0=0#255#3#1,2,0.5;#1,2,1,2"
        // 500 over a width of 1000 gives 0.5.
        assertEquals(0.5f, CloudBeanViewPresenter.calScale(notes, 500, 2000), 0f)
        // A height of 100 leaves the scale at 0.5, so only the width counts in these cases.
        assertEquals(0.5f, CloudBeanViewPresenter.calScale(notes, 500, 100), 0f)
        // The header has two or four sizes; anything else is no header, and no scaling.
        assertEquals(1f, CloudBeanViewPresenter.calScale("1000,1414,5&1.0@1.5@1.0=", 500, 100), 0f)
        assertEquals(1f, CloudBeanViewPresenter.calScale("0#255#3#1,2,0.5;#1,2,1,2", 500, 100), 0f)
        // Four sizes map to width, height, stroke_width and stroke_height, in that order.
        assertEquals(mapOf("width" to 800, "height" to 600, "stroke_width" to 700, "stroke_height" to 900),
                CloudBeanViewPresenter.getWidthAndHeight("800,600,700,900&1.0@1.5@1.0="))
    }

    @Test
    fun aLinkWithoutAUrlOnlySaysThereIsNoHomework() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The link has the cloudViewer component but an empty url.
        MsgLink.parse("component://cloudViewer?url=", host)

        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals("此课程没有作业，可进入「正在学习」查看学习情况", ShadowToast.getTextOfLatestToast())
    }
}
