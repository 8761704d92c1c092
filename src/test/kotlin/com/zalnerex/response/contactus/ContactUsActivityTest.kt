/*
 * Opens ContactUsActivity from the About screen's contact row and calls save. It then checks for
 * the saved toast and for a non-empty file named IMG_… in the picture folder of external storage.
 */
package com.zalnerex.response.contactus

import android.os.Environment
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.R
import com.zalnerex.response.other.AboutUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Contact us: reached from About, its QR code saves to the pictures folder. */
@RunWith(RobolectricTestRunner::class)
class ContactUsActivityTest {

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
    fun contactUsSavesItsQrCode() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        HomeTestEnv.tap(about.findViewById(R.id.ll_contact))
        // next gives a controller whose get() is the ContactUsActivity that the About screen
        // started.
        val contactUs = next(about, ContactUsActivity::class.java).get()
        assertTrue(HomeTestEnv.onScreen(contactUs.findViewById(R.id.iv_center)))
        contactUs.save()
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // listFiles returns null when the folder does not exist. orEmpty turns that into an empty
        // array, so the assertion below fails instead of throwing.
        val saved = File(Environment.getExternalStorageDirectory(), "picture").listFiles().orEmpty()
        assertTrue(saved.any { it.name.startsWith("IMG_") && it.length() > 0 })
    }
}
