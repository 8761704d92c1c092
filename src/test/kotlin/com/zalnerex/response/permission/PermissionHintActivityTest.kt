/*
 * Opening the scan-to-bind screen as a signed-in parent must start PermissionHintActivity as the
 * next activity. Its title must state the camera request.
 */
package com.zalnerex.response.permission

import android.widget.TextView
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.R
import com.zalnerex.response.login.ScanBindActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen that needs the camera first explains why on PermissionHintActivity. */
@RunWith(RobolectricTestRunner::class)
class PermissionHintActivityTest {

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
    fun scanningAChildAsksForTheCameraWithItsReason() {
        val scan = Robolectric.buildActivity(ScanBindActivity::class.java).setup().get()
        val hint = next(scan, PermissionHintActivity::class.java).get()
        // TextView.text is a CharSequence, so it is turned into a String before the comparison.
        assertEquals("响应申请获取相机权限", hint.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
