/*
 * A Glide transformation that scales an image to cover the target size and crops the overflow.
 * percentX and percentY choose which part is kept: 0 keeps the left or top, and 1 keeps the right
 * or bottom. The companion factories wrap it for GIF-or-bitmap resources, centring horizontally
 * and anchoring to the top, centre or bottom. transform takes a bitmap from the pool and lets crop
 * draw into it. If crop returned a different bitmap, the pooled one is put back into the pool or
 * recycled.
 */
package com.xh.letterpar.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperTransformation

/**
 *TO: 图片裁剪
 */

class CropTransformation(context: Context, private val percentX: Float,  private val percentY: Float) : BitmapTransformation(context) {

    companion object {
        fun top(context: Context) = GifBitmapWrapperTransformation(Glide.get(context).bitmapPool, CropTransformation(context, 0.5f, 0f))
        fun center(context: Context) = GifBitmapWrapperTransformation(Glide.get(context).bitmapPool, CropTransformation(context, 0.5f, 0.5f))
        fun bottom(context: Context) = GifBitmapWrapperTransformation(Glide.get(context).bitmapPool, CropTransformation(context, 0.5f, 1f))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        val bitmap = pool.get(outWidth, outHeight, getSafeConfig(toTransform))
        val croppedBitmap = crop(bitmap, toTransform, outWidth, outHeight, percentX, percentY)
        if (bitmap != null && bitmap != croppedBitmap) {
            if (!pool.put(bitmap)) {
                bitmap.recycle()
            }
        }
        return croppedBitmap
    }

    private fun crop(recycledBitmap: Bitmap?, bitmapToCrop: Bitmap?, width: Int, height: Int, percentX: Float, percentY: Float): Bitmap? {
        val bm = bitmapToCrop
        if (bm == null) {
            return null
        } else if (bm.width == width && bm.height == height) {
            // When the source already has the target size, it is returned untouched, and transform
            // then releases the pooled bitmap.
            return bitmapToCrop
        }
        // Scale to fill the target, then shift the overflow by the given percentages.
        var dx = 0f
        var dy = 0f
        var scale: Float
        val matrix = Matrix()
        // Comparing cross products picks the axis to fit without dividing. For a 200x100 source
        // and a 100x100 target, 20000 > 10000, so scale = 1, dx = (100 - 200) * 0.5 = -50 and the
        // middle is kept.
        if (bm.width * height > width * bm.height) {
            scale = height.toFloat() / bm.height.toFloat()
            dx = (width - bm.width * scale) * percentX
        } else {
            scale = width.toFloat() / bm.width.toFloat()
            dy = (height - bm.height * scale) * percentY
        }
        matrix.setScale(scale, scale)
        matrix.postTranslate((dx + percentX).toInt().toFloat(), (dy + percentY).toInt().toFloat())
        // A new bitmap is created if the pool returned none.
        val result = recycledBitmap ?: Bitmap.createBitmap(width, height, getSafeConfig(bm))

        // Carries the source's alpha state over to the result.
        TransformationUtils.setAlpha(bm, result)

        Canvas(result).drawBitmap(bm, matrix, Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG))
        return result
    }

    private fun getSafeConfig(bitmap: Bitmap?): Bitmap.Config? {
        // ARGB_8888 is used when there is no bitmap or its config is null.
        return if (bitmap == null) Bitmap.Config.ARGB_8888 else if (bitmap.config != null) bitmap.config else Bitmap.Config.ARGB_8888
    }

    /**
     * The id includes both percentages, so each anchor gets its own cache key.
     */
    override fun getId(): String {
        return "Crop.com.xh.letterpar.glide($percentX,$percentY)"
    }
}
