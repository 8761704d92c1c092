package com.xh.response.libcommon.utils

import android.graphics.Bitmap

object BitmapUtils {

    /**
     * [bitmap] scaled down, keeping its proportions, to fit [maxWidth] x [maxHeight]; a bitmap that
     * fits already is returned as it is.
     */
    fun zoomBitmapToMax(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (scale >= 1f) {
            return bitmap
        }
        val width = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
