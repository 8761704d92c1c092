/*
 * Checks ArcUtils.getArcDegree at three directions, in degrees, within 1e-4.
 */
package com.pelnotor.xh_handwriting.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArcUtilsTest {
    @Test
    fun arcDegreeIsTheDirectionFromTheFirstPointToTheSecond() {
        assertEquals(45f, ArcUtils.getArcDegree(1f, 1f), 1e-4f)
        // From (3, 2) to (2, 2) is one unit along negative x, which gives 180.
        assertEquals(180f, ArcUtils.getArcDegree(3f, 2f, 2f, 2f), 1e-4f)
        // A step straight along negative y gives -90, not 270.
        assertEquals(-90f, ArcUtils.getArcDegree(0f, 0f, 0f, -5f), 1e-4f)
    }
}
