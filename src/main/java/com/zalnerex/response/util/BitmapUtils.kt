/*
 * Shrinks photos for upload and offers assorted bitmap helpers. compress checks the file size,
 * decodes the whole image, turns it upright from its EXIF orientation via readPictureDegree and
 * setRotateAngle, then writes a JPEG into the cache directory through compressQualityToFile.
 * Missing files and files under the size limit pass through unchanged, so callers get back either
 * the input path or a new cache path. The other helpers read image bounds, ask the media scanner
 * to index a saved file, encode a bitmap to PNG bytes, and draw a view onto a new bitmap.
 */
package com.zalnerex.response.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.common.LoginManagerUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class BitmapUtils {

    companion object {
        const val COMPRESS_QUALITY = 80     // 压缩图片的质量
        const val IMG_PREFIX = "IMG_XY_"    // 图片前缀
        /**
         * Compared against the file length divided by 1024 with integer truncation, so 614,399
         * bytes (599 KB) is left alone while 614,400 bytes (600 KB) is compressed.
         */
        const val UPLOAD_IMG_LIMIT_KB = 600    // 需要压缩图片的大小（单位KB）

        /**
         * 获取压缩图片路径
         */
        fun getCacheImagePath(): String {
            // The directory is derived from the current login's user id.
            return FileUtil.getCacheImagePath(LoginManagerUtils.getUserId())
        }

        /**
         * 压缩图片
         *
         * @param path 图片的绝对路径
         * @return 压缩后图片的路径
         */
        fun compress(path: String): String {
            return compress(path, COMPRESS_QUALITY)
        }

        /**
         * 压缩图片
         *
         * @param path 图片的绝对路径
         * @param quality     图片的质量 0~100 (该值越小，图片越模糊)
         * @return 压缩后图片的路径
         */
        fun compress(path: String, quality: Int): String {
            val file = File(path)
            if (!file.exists()) {
                // A missing file is returned as-is rather than reported, so the result is not
                // guaranteed to be a newly written file.
                return path
            }
            // 1.获取图片的大小
            val fileSize = file.length() / 1024
            // 2.当前图片大小少于设置的大小时 不进行压缩（不需要考虑质量，直接返回原图）
            if (fileSize < UPLOAD_IMG_LIMIT_KB) {
                return path
            }

            // 3.图片转bitmap
            val options = BitmapFactory.Options()
            // Decodes at full resolution. For an undecodable file decodeFile returns null, and the
            // input path is then returned.
            val bitmap = BitmapFactory.decodeFile(path, options)

            // 4.修正图片 防止旋转
            val degree = readPictureDegree(path)
            // Rotation is baked into the pixels here because the re-encoded JPEG is written
            // without the source's orientation tag.
            val newBm = setRotateAngle(degree, bitmap) ?: return path

            // 5. 保存压缩后的图片
            val sf = SimpleDateFormat("yyyyMMdd_HHmmss_SSS") // time format
            // The millisecond timestamp gives names shaped like IMG_XY_yyyyMMdd_HHmmss_SSS.jpg, so
            // successive calls write separate files.
            val filePath = getCacheImagePath() + File.separator + IMG_PREFIX + sf.format(Date()) + ".jpg"
            // Write errors are only logged inside compressQualityToFile, so filePath is returned
            // whether or not the file was written.
            compressQualityToFile(newBm, quality, File(filePath))
            return filePath
        }

        /**
         * 读取照片旋转角度
         *
         * @param path 照片路径
         * @return 角度
         */
        fun readPictureDegree(path: String?): Int {

            return try {
                var degree = 0
                // A null path throws NullPointerException here, which the IOException handler
                // below does not catch.
                val exifInterface = ExifInterface(path!!)
                // Only the three pure rotation tags map to angles; mirrored, transposed or unknown
                // orientations and a missing tag all yield 0.
                when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                }
                degree
            } catch (e: IOException) {
                e.printStackTrace()
                // An unreadable file is treated as not rotated.
                0
            }
        }

        /**
         * 把图片旋转为正的方向
         *
         * @param degree 旋转角度
         * @param bitmap 原图
         * @return 旋转后的图片
         */
        fun setRotateAngle(degree: Int, bitmap: Bitmap?): Bitmap? {

            if (bitmap != null) {
                val m = Matrix()
                m.postRotate(degree.toFloat())
                // createBitmap shifts the rotated result back into positive coordinates, so a
                // 4000x3000 image at 90 degrees comes out 3000x4000; the filter flag smooths the
                // resampled pixels.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m,
                        true)
            }
            // Null in gives null out, which compress uses to detect a failed decode.
            return bitmap
        }

        /**
         * 按质量压缩（压缩包大小抖动但是能保留更多的像素）
         *
         * @param bitmap
         * @param quality 质量 0~100
         * @param file
         */
        fun compressQualityToFile(bitmap: Bitmap, quality: Int, file: File?) {
            // The whole JPEG is encoded into memory first, then written with a single write call.
            val baos = ByteArrayOutputStream()
            // 把压缩后的数据存放到baos中 参数1：图片格式 参数2：0~100 的图片质量(该值越小，图片越模糊) 参数3：输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            var fos: FileOutputStream? = null
            try {
                // A missing directory or a permission problem surfaces as FileNotFoundException
                // and is only logged.
                fos = FileOutputStream(file)
                fos.write(baos.toByteArray())
                fos.flush()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    // Closed in finally so the file descriptor is released even when the write
                    // fails.
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        /**
         * 获取图片的宽高
         */
        fun getBitmapWidthHeight(path: String?): IntArray {
            val options = BitmapFactory.Options()
            // Only the header is parsed, so no pixel memory is allocated and decodeFile returns
            // null.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)

            // For a file that cannot be decoded, outWidth and outHeight are left at -1.
            return intArrayOf(options.outWidth, options.outHeight)
        }

        /**
         * 保存图片后，发送通知更新相册
         *
         * @param file
         */
        fun updateAlbum(file: File?) {
            // Null or missing files are silently ignored.
            if (file == null || !file.exists()) return
                // API 19 is Android 4.4; newer releases get a per-file scan request, older ones a
                // mounted broadcast for the parent directory.
                if (Build.VERSION.SDK_INT >= 19) {
                    val filePath = file.absolutePath
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = Uri.fromFile(File(filePath))
                    mediaScanIntent.setData(contentUri)
                    XhBaseApplication.mContext.sendBroadcast(mediaScanIntent)
                } else {
                    // 及时通知系统图库更新(4.4以前)
                    XhBaseApplication.mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED,
                            Uri.fromFile(file.parent.let { File(it).absoluteFile })))
                }
        }

        /**
         * 将Bitmap转换成PNG字节数组
         *
         * @return
         */
        fun bmpToByteArray(bitmap: Bitmap, needRecycle: Boolean): ByteArray {
            val output = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            if (needRecycle) {
                // Recycling happens only after encoding, since the bytes already sit in output;
                // with needRecycle true the caller must not touch the bitmap again.
                bitmap.recycle()
            }
            val result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        fun createBitmapFromView(view: View, config: Bitmap.Config?): Bitmap {
            // 获取宽高
            val mDisplayMetrics = DisplayMetrics()
            (view.context as Activity).windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
            // 实例化一张空白的bitmap,参数是bitmap的宽高和bitmap的配置信息
            // 实例化一个画布
            view.buildDrawingCache() // 启用DrawingCache并创建位图
            val measuredWidth = view.measuredWidth
            val measuredHeight = view.measuredHeight
            // The view must already be measured, because a zero width or height makes createBitmap
            // throw; config!! throws on null, and the one-argument overload supplies ARGB_8888.
            val lastbmp = Bitmap.createBitmap(measuredWidth, measuredHeight, config!!)
            view.draw(Canvas(lastbmp)) // 把一个View绘制到一个bitmap上
            return lastbmp
        }

        fun createBitmapFromView(view: View): Bitmap {
            return createBitmapFromView(view, Bitmap.Config.ARGB_8888)
        }
    }
}
