package com.pelnotor.xh_handwriting

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The stroke string the cloud viewer's notes come in, as the handwriting core view reads and
 * draws it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScrollHandWritingCoreViewTest {

    private fun coreView(width: Int, height: Int, scale: Float): ScrollHandWritingCoreView {
        val view = ScrollHandWritingCoreView(RuntimeEnvironment.getApplication(), width, height)
        view.setStrokesScaleOffset(scale)
        return view
    }

    @Test
    fun strokesAreSplitIntoPathsPointsAndRangesAndWrittenBackTheSame() {
        val view = coreView(600, 800, 2f)
        // Stroke size 800 x 900 at scale 2; a stored threshold 2.5 and density 1.5.
        view.restoreToImage("1000,1414,800,900&1.1@2.5@1.5=0#-16776961#3#10,20,0.5;30,40,0.25;#10,20,30,40")

        // The header takes the view's own size; the stored threshold applied only while reading,
        // while the stored density stays.
        assertEquals("300,400,800,900&1.0@1.5@1.5=0#-16776961#3#10,20,0.5;30,40,0.25;#10,20,30,40",
                view.strokes)
    }

    @Test
    fun emptyPiecesAndPathsWithoutPointsAreLeftOut() {
        val view = coreView(100, 100, 1f)
        view.restoreToImage("100,100,100,100&1.0@1.5@1.0=" +
                "0#255#3#1,2,0.5;;3,4,0.5;#1,2,3,4" + // an empty point between two
                "==" + // empty paths
                "6#255#3##0,0,0,0=" + // a path with no points
                "0#255#3#5,6,0.5;#5,6,5,6")

        assertEquals("100,100,100,100&1.0@1.5@1.0=0#255#3#1,2,0.5;3,4,0.5;#1,2,3,4=0#255#3#5,6,0.5;#5,6,5,6",
                view.strokes)
    }

    @Test
    fun stringsOfAnotherVersionOrWithoutHeaderAreNotShown() {
        val view = coreView(100, 100, 1f)
        view.restoreToImage("100,100,100,100&2.0@1.5@1.0=0#255#3#1,2,0.5;#1,2,1,2")
        assertEquals("", view.strokes)
        view.restoreToImage("0#255#3#1,2,0.5;#1,2,1,2")
        assertEquals("", view.strokes)
    }

    private fun drawn(view: ScrollHandWritingCoreView, size: Int): Bitmap {
        view.measure(size, size)
        view.layout(0, 0, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Whether anything is drawn within 3 px of (x, y). */
    private fun inkNear(bitmap: Bitmap, x: Int, y: Int): Boolean {
        for (dx in -3..3) for (dy in -3..3) {
            if (Color.alpha(bitmap.getPixel(x + dx, y + dy)) != 0) return true
        }
        return false
    }

    @Test
    fun anArcRunsClockwiseFromItsSecondPointToTheAngleOfItsFourth() {
        // Centre (300, 300); the second point sets radius 100 at 0 degrees, the fourth 90 degrees.
        val quarter = coreView(600, 600, 1f)
        quarter.restoreToImage("600,600,600,600&1.0@1.5@1.0=13#-65536#3#300,300,0;400,300,0;300,400,0;300,400,0;#200,200,400,400")
        val shown = drawn(quarter, 600)
        assertTrue(inkNear(shown, 371, 371)) // 45 degrees
        assertFalse(inkNear(shown, 229, 229)) // 225 degrees

        // From 90 back to 0 degrees the sweep is kept positive: 270 degrees the long way round.
        val threeQuarters = coreView(600, 600, 1f)
        threeQuarters.restoreToImage("600,600,600,600&1.0@1.5@1.0=13#-65536#3#300,300,0;300,400,0;400,300,0;400,300,0;#200,200,400,400")
        val long = drawn(threeQuarters, 600)
        assertTrue(inkNear(long, 229, 229))
        assertTrue(inkNear(long, 229, 371))
        assertFalse(inkNear(long, 371, 371))
    }
}
