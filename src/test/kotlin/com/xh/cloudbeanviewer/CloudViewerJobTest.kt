package com.xh.cloudbeanviewer

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.business.chat.MsgLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.io.File

/** Job 119: a cloud-viewer message link opens the PDF with the notes handwritten over it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudViewerJobTest {
    private lateinit var server: StandInServer
    private lateinit var host: Activity

    @Before
    fun setUp() {
        // The app's context, as the application sets it; the link's toasts are shown with it.
        XhBaseApplication.mContext = RuntimeEnvironment.getApplication()
        server = StandInServer.start(0)
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Runs the main looper until [done] holds; requests and downloads run on other threads. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    @Test
    fun aCloudViewerLinkShowsThePdfWithTheNotesDrawnOverIt() {
        MsgLink.parse("component://cloudViewer?url=${server.baseUrl()}/cloud/beans/7", host)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CloudBeanViewerActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(CloudBeanViewerActivity::class.java, intent).setup().get()

        waitUntil("the notes on the page") { viewer.pdfHandWritingView.strokes.isNotEmpty() }
        val pdfView = viewer.findViewById<ZoomPDFView>(R.id.pdfView)
        waitUntil("the PDF page") { pdfView.pageCount == 1 }
        assertEquals("课堂笔记", viewer.tvTitle.text.toString())
        val pdf = File(viewer.getExternalFilesDir("pdf"), "lesson.pdf")
        assertTrue(pdf.readText().startsWith("%PDF-"))
        // Both paths of the notes are on the page: the blue curve and the red arc.
        val paths = viewer.pdfHandWritingView.strokes.substringAfter("=").split("=")
        assertEquals(2, paths.size)
        assertTrue(paths[0].startsWith("0#-16776961#"))
        assertTrue(paths[1].startsWith("13#-65536#"))
    }

    @Test
    fun notesAreScaledToTheViewWidthAndNeedASizeHeader() {
        val notes = "1000,1414&1.0@1.5@1.0=0#255#3#1,2,0.5;#1,2,1,2"
        assertEquals(0.5f, CloudBeanViewPresenter.calScale(notes, 500, 2000), 0f)
        assertEquals(0.5f, CloudBeanViewPresenter.calScale(notes, 500, 100), 0f)
        // The header has two or four sizes; anything else is no header, and no scaling.
        assertEquals(1f, CloudBeanViewPresenter.calScale("1000,1414,5&1.0@1.5@1.0=", 500, 100), 0f)
        assertEquals(1f, CloudBeanViewPresenter.calScale("0#255#3#1,2,0.5;#1,2,1,2", 500, 100), 0f)
        assertEquals(mapOf("width" to 800, "height" to 600, "stroke_width" to 700, "stroke_height" to 900),
                CloudBeanViewPresenter.getWidthAndHeight("800,600,700,900&1.0@1.5@1.0="))
    }

    @Test
    fun aLinkWithoutAUrlOnlySaysThereIsNoHomework() {
        MsgLink.parse("component://cloudViewer?url=", host)

        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals("此课程没有作业，可进入「正在学习」查看学习情况", ShadowToast.getTextOfLatestToast())
    }
}
