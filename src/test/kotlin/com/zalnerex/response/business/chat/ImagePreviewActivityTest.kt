/*
 * Builds the image preview from an intent carrying an image list and a current item, and checks
 * which page it opens on and when it finishes.
 */
package com.zalnerex.response.business.chat

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.adapter.ViewPagerAdapter.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Image preview opens on the tapped image of the conversation's images, and closes when it is
 * given no image.
 */
@RunWith(RobolectricTestRunner::class)
class ImagePreviewActivityTest {

    /**
     * Sets the list and the current item as extras, then runs the activity through setup.
     */
    private fun open(images: ArrayList<ImageItem>, current: ImageItem?) =
        Robolectric.buildActivity(ImagePreviewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity::class.java)
                .putExtra(ImagePreviewActivity.IMAGES, images)
                .putExtra(ImagePreviewActivity.CURRENT_ITEM, current)
        ).setup().get()

    @Test
    fun opensOnTheTappedImage() {
        val first = ImageItem(100, 100, "https://img.example/1.jpg", "t1")
        val second = ImageItem(100, 100, "https://img.example/2.jpg", "t2")

        val activity = open(arrayListOf(first, second), second)
        // The second item of two is page index 1.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)

        // A null current item finishes the activity during setup, even though the list holds an
        // image.
        assertTrue(open(arrayListOf(first), null).isFinishing)
    }
}
