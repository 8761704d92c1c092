package com.zalnerex.response.share

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.main.MainActivity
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

/** Sharing into the app (job 10): a picture another app sends reaches the forward confirmation. */
@RunWith(RobolectricTestRunner::class)
class MsgForwardConfirmActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() {
        HomeTestEnv.start()
        HomeTestEnv.signIn()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun job10_aSharedPictureReachesTheForwardConfirmation() {
        val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A) + ByteArray(2040)
        val picture = folder.newFile("photo.png").apply { writeBytes(png) }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
        assertEquals(MsgForwardConfirmActivity::class.java.name,
            RuntimeEnvironment.getApplication().packageManager
                .resolveActivity(share, 0)?.activityInfo?.name)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val confirm = Robolectric.buildActivity(MsgForwardConfirmActivity::class.java, share).setup().get()
        val title = confirm.findViewById<TextView>(R.id.tv_title)
        waitUntil("the shared file") { title.text.endsWith(".png") }
        assertTrue(confirm.findViewById<TextView>(R.id.tv_content).text.startsWith("PNG "))
        assertEquals(png.size.toLong(), java.io.File(confirm.path).length())
    }
}
