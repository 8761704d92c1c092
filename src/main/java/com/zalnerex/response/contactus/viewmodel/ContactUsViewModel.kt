/*
 * Turns an ImageView's rendered content into a PNG file in a picture folder on external storage.
 * It then broadcasts a media scan for that file through CPVDProcess and reports the outcome with a
 * toast. Everything runs synchronously on the caller's thread, so compressing and writing happen
 * wherever save is invoked.
 */
package com.zalnerex.response.contactus.viewmodel

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.provider.core.CPVDProcess
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.ToastUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ContactUsViewModel:BaseViewModel() {
    /**
     * Writes the view's drawing cache to the picture folder in external storage, then asks the
     * media scanner to index it. If the file cannot be opened or written, a failure toast is
     * shown.
     */
    fun save(imageView : ImageView){
        AppMethodBeat.i(10138)
        // The cache is built first so that getDrawingCache below has a bitmap to return.
        imageView.buildDrawingCache();
        val bitmap = imageView.getDrawingCache()
        val fos: FileOutputStream
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        val file: File
        val folder: File = File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/picture")
        if (!folder.isFile())
            folder.mkdir()

        // The name embeds the current time in milliseconds, as IMG_<millis>.png, so saves made in
        // different milliseconds get distinct files.
        file = File(folder, "IMG_" + System.currentTimeMillis() + ".png")

        OLog.d("xhhyj", "保存图片：" + file.absolutePath)
        try {
            fos = FileOutputStream(file)
            // use closes the stream even if write or flush throws, and the exception then reaches
            // the catch blocks below.
            fos.use {
                fos.write(bytes, 0, bytes.size)
                fos.flush()
            }
            // The scan broadcast and the success toast are reached only after the write completes
            // without an exception.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.setData(Uri.fromFile(file))
            CPVDProcess.sendBroadcast(XhBaseApplication.mContext, intent)
            ToastUtil.showToastMessage("已保存到相册")
        } catch (e: FileNotFoundException) {
           e.printStackTrace()
            ToastUtil.showToastMessage("保存失败")
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.showToastMessage("保存失败")
        }
        AppMethodBeat.o(10138)

    }
}
