/*
 * Builds a Matrix that scales a bitmap uniformly until it covers a display area, then centers it
 * so any overflow is cropped equally on both sides.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.helper

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

object TextBitmapHelper {


    /**
     * 依据centerCrop的方式取得Matrix
     */
    fun centerCropMatrix(
        image:Bitmap,
        showWidth: Int,
        showHeight: Int,
    ): Matrix {
        val viewWidthF = showWidth.toFloat()
        val viewHeightF = showHeight.toFloat()

        val bitmapWidthF = image.width.toFloat()
        val bitmapHeightF = image.height.toFloat()

        // The larger ratio wins, so both sides cover; a 200x100 bitmap shown at 100x100 gives
        // max(0.5, 1.0) = 1.0.
        val scale = (viewWidthF /bitmapWidthF)
            .coerceAtLeast(viewHeightF /bitmapHeightF)

        // For that example, translateX = (100 - 200) * 0.5 = -50 and translateY = 0, hiding 50px
        // per side.
        val translateX = ((viewWidthF  - bitmapWidthF * scale) * 0.5f).roundToInt()
        val translateY = Math.round((viewHeightF  - bitmapHeightF * scale) * 0.5f)


        val centerCropMatrix =  Matrix()
        centerCropMatrix.postScale(scale, scale)
        //将图片继续按照展示宽高与缩放后宽高的差值来居中裁剪显示
        centerCropMatrix.postTranslate(translateX.toFloat(), translateY.toFloat())

        return centerCropMatrix
    }


}
