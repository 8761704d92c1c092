/*
 * Saves a previewed chat image into the public Pictures directory. Glide fetches the item's
 * source, which is either a local path or an http URL, into its own cache file. The callback then
 * copies that file under a new timestamped name, refreshes the album, and shows a toast.
 */
package com.zalnerex.response.business.chat.viewmodel

import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.util.XHFileUtil
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.chat.adapter.ViewPagerAdapter
import com.zalnerex.response.util.BitmapUtils
import com.zalnerex.response.util.ToastUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImagePreviewViewModel : BaseViewModel() {

    fun saveImage(imageItem: ViewPagerAdapter.ImageItem) {
        // Launched on Main because Glide's target-based requests must be started on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            val url = imageItem.url
            val request = Glide.with(XhBaseApplication.mContext)
                    .load(if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                        Uri.fromFile(File(url))
                    } else {
                        url
                    })
            request.downloadOnly(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
                    if (resource != null) {
                        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        // The name is "IMG_" plus the current milliseconds with a .jpg suffix,
                        // whatever format the source has.
                        val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
                        LogUtils.d("保存图片：" + resource.absolutePath + " => " + file.absolutePath)
                        // The album refresh and the toast happen only when the copy succeeds; a
                        // failed copy or a null resource ends without any message.
                        if (XHFileUtil.copyFile(resource, file)) {
                            BitmapUtils.updateAlbum(file)
                            ToastUtil.showToastMessage("已保存到相册")
                        }
                    }
                }
            })
        }
    }
}
