/*
 * Binds each preview item to a list row by loading its photo path into the row's image view with
 * Glide.
 */
package com.xh.letterpar.modules.create.photo.preview

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.letterpar.R
import com.xh.letterpar.glide.SizeMaxTransformation

class PhotoPreviewAdapter : BaseQuickAdapter<PhotoPreviewItemContent, BaseViewHolder>(R.layout.letterpar_rcv_item_photo_preview) {

    override fun convert(holder: BaseViewHolder, item: PhotoPreviewItemContent) {
        val ivPhoto = holder.getView<ImageView>(R.id.iv_photo)
        // runCatching discards any exception thrown while the request is built. The image is
        // requested at its original size, passed through SizeMaxTransformation.SafeImageView and
        // kept out of the memory cache.
        kotlin.runCatching {
            Glide.with(context).load(item.photo)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .transform(SizeMaxTransformation.SafeImageView(ivPhoto.context))
                .skipMemoryCache(true)
                .into(holder.getView<ImageView>(R.id.iv_photo))
        }
    }
}
