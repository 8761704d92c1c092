/*
 * Renders strings as QR code bitmaps using one BarcodeEncoder created when the object is first
 * used. An encoding error is printed and gives null instead of a bitmap.
 */
package com.zalnerex.response.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

object ZxingUtil {
    private var barcodeEncoder: BarcodeEncoder? = null
    private const val IMAGE_HALFWIDTH = 50

    init {
        barcodeEncoder = BarcodeEncoder()
    }

    /**
     * 二维码生成
     */
    fun createQRCode(contents: String?, width: Int = 500, height: Int = 500): Bitmap? {
        return try {
            // The size defaults to 500 by 500 pixels.
            barcodeEncoder!!.encodeBitmap(contents, BarcodeFormat.QR_CODE, width, height)
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }
}
