/*
 * A Glide transformation that caps a bitmap's size by delegating to BitmapUtils.zoomBitmapToMax
 * with maxWidth and maxHeight, both of which are unbounded by default.
 */
package com.xh.letterpar.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.xh.response.libcommon.utils.BitmapUtils

/**
 *TO: 最大尺寸的图片
 */

class SizeMaxTransformation(
    context: Context,
    val maxWidth:Int = Int.MAX_VALUE,
    val maxHeight:Int = Int.MAX_VALUE
)
    : BitmapTransformation(context) {

    companion object {
        /**
         * A preset that limits only the height, to 4000, and leaves the width unbounded.
         */
        fun SafeImageView(context: Context) = SizeMaxTransformation(context,maxHeight = 4000)
    }
    override fun getId(): String = "SizeMax.com.xh.letterpar.glide"

    /**
     * outWidth, outHeight and the pool are not used; only the max bounds shape the result.
     */
    override fun transform(pool: BitmapPool?, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

        return BitmapUtils.zoomBitmapToMax(toTransform,maxWidth,maxHeight)
    }
}
